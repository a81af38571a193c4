/*
 * Drives the main screen through Robolectric against the local AppServer and checks what the user
 * and the server see. Each test builds MainActivity, taps views or presses back, then reads
 * toasts, dialogs, started intents, stored preference keys and the JSON bodies the server
 * received. The posts helper polls the server while idling the main looper, because the app sends
 * its requests off the main thread and finishes on it. Play Store referrer and push-token helpers
 * put the services' answers in place before MainActivity starts, so the app reads them during
 * startup.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import appserver.AppServer;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Content_View;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.MainActivity;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Privacy_policy;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.Utils;

/** Drawer, feedback, sharing the app, rating, exit, daily keys, the server and the ads. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Exact toast texts of the feedback and exit flows, compared whole against ShadowToast, so any
     * change to the app's wording fails these tests.
     */
    static final String ENTER_FEEDBACK = "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b95\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bc8 \u0b89\u0bb3\u0bcd\u0bb3\u0bbf\u0b9f\u0bb5\u0bc1\u0bae\u0bcd";
    static final String FEEDBACK_SENT = "\u0b95\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0ba9\u0bc1\u0baa\u0bcd\u0baa\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1, \u0ba8\u0ba9\u0bcd\u0bb1\u0bbf...";
    static final String PRESS_AGAIN = "\u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0b85\u0bb4\u0bc1\u0ba4\u0bcd\u0ba4\u0bb5\u0bc1\u0bae\u0bcd";
    /**
     * The test reads and seeds the app's own keys through the same SharedPreference wrapper, for
     * example "Final", "review_time" and "fcm_update".
     */
    Context app = RuntimeEnvironment.getApplication();
    SharedPreference sp = new SharedPreference(app);

    /**
     * Runs before every test, so each activity starts with the server up, the consent step done
     * and notifications allowed.
     */
    @Before
    public void setUp() throws Exception {
        AppServer.start();
        StartTest.agreePrivacy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // A fixed ANDROID_ID lets the "model", "email" and referrer fields be compared exactly.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
    }

    /** The JSON bodies that reached the server stand-in at the path, waiting up to 10 s for count of them. */
    static List<String> posts(String path, int count) throws Exception {
        // Polls every 50 ms until count bodies arrive or 10 s pass, idling the main looper each
        // time so callbacks the app posts there can run.
        long end = System.currentTimeMillis() + 10000;
        List<String> posts = AppServer.posts(path);
        while (posts.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            posts = AppServer.posts(path);
        }
        // A final sleep and idle let a late extra post land, so a caller that asks for 2 and
        // expects 1 sees any duplicate.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return posts;
    }

    /**
     * Clicks the Toolbar's navigation button through its private mNavButtonView field, which is
     * what a user tap on the drawer toggle reaches.
     */
    static void tapToolbarToggle(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((View) ReflectionHelpers.getField(toolbar, "mNavButtonView")).performClick();
    }

    /**
     * Version name and code come from the package info, so "3.0" and "3" must match the build's
     * values.
     */
    @Test
    public void drawerOpensFromTheToggleAndClosesByOverlayAndHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View door = main.findViewById(R.id.door);
        assertEquals("3.0", ((TextView) main.findViewById(R.id.vname)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.vcode)).getText().toString());

        // An open drawer shows the door overlay and shifts door's parent to the right; closing
        // sets the shift back to exactly 0.
        tapToolbarToggle(main);
        assertEquals(View.VISIBLE, door.getVisibility());
        View content = (View) door.getParent();
        assertTrue(content.getTranslationX() > 0);
        door.performClick();
        assertEquals(View.GONE, door.getVisibility());
        assertEquals(0f, content.getTranslationX(), 0f);

        tapToolbarToggle(main);
        main.findViewById(R.id.home).performClick();
        assertEquals(View.GONE, door.getVisibility());
        // Two toggles in a row must end closed, so the toggle flips the state each time.
        tapToolbarToggle(main);
        tapToolbarToggle(main);
        assertEquals(View.GONE, door.getVisibility());

        // The drawer is left open before recreating; after the looper runs the new activity shows
        // the overlay again, so the open state is restored.
        tapToolbarToggle(main);
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.door).getVisibility());
    }

    @Test
    public void feedbackNeedsTextAndNetworkThenPostsItsJson() throws Exception {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.fb).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(ENTER_FEEDBACK, ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.feedbacktxt)).setText("Nice app & more");
        ((EditText) dialog.findViewById(R.id.mailid)).setText("reader@mail.example");
        // The current network info is saved before going offline so the same connection can be put
        // back later.
        NetworkInfo network = StartTest.connectivity().getActiveNetworkInfo();
        StartTest.goOffline();
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(StartTest.NO_NETWORK, ShadowToast.getTextOfLatestToast());
        // Without a network the dialog stays up and nothing reaches the feedback path.
        assertTrue(dialog.isShowing());
        assertEquals(0, AppServer.posts("/apps/appfeedback.php").size());

        shadowOf(StartTest.connectivity()).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(FEEDBACK_SENT, ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        JSONObject sent = new JSONObject(posts("/apps/appfeedback.php", 1).get(0));
        assertEquals("Gramathu_Deivam", sent.getString("type"));
        // The feedback value is form-encoded inside the JSON: "Nice app & more" becomes
        // "Nice+app+%26+more", a space giving '+' and '&' giving %26.
        assertEquals("Nice+app+%26+more", sent.getString("feedback"));
        assertEquals("reader@mail.example", sent.getString("email"));
        assertEquals("3", sent.getString("vcode"));
        // The model field is the device name, a newline, then ANDROID_ID.
        assertEquals(Utils.getDeviceName() + "\nandroid-id-1", sent.getString("model"));
    }

    @Test
    public void shareAppOpensAChooserWithTheAppText() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.shareapp).performClick();
        // The share is wrapped in a chooser; the inner ACTION_SEND text ends with a newline and
        // the app link.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://link.example/app"));
    }

    @Test
    public void rateOpensTheStorePageOnlyWithNetwork() {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.ratingus).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=brinoria.tamil.village.god.gramathu.deivam.valipadu", market.getDataString());

        // Offline, the rate button starts nothing and only shows the no-network toast.
        StartTest.goOffline();
        main.findViewById(R.id.ratingus).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(StartTest.NO_NETWORK, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyScreenLoadsThePolicyPage() throws Exception {
        MainActivity main = StartTest.startMain();
        main.findViewById(R.id.privacy).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Privacy_policy.class.getName(), intent.getComponent().getClassName());
        Privacy_policy policy = Robolectric.buildActivity(Privacy_policy.class, intent).setup().get();
        WebView page = policy.findViewById(R.id.webb);
        assertEquals("https://appserver.example/apps/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Fetching the loaded URL returns 200 and the policy heading, so the URL the page loads is
        // actually served during tests.
        HttpURLConnection get = (HttpURLConnection) new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h2>Privacy Policy</h2>"));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeAnythingElse() {
        MainActivity main = StartTest.startMain();
        tapToolbarToggle(main);
        int dialogs = ShadowDialog.getShownDialogs().size();
        // With the drawer open, back only closes it: no dialog is added and the activity keeps
        // running.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.door).getVisibility());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstBackAsksOnceAndYesLeadsToTheRateDialog() {
        MainActivity main = StartTest.startMain();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Both answers of the exit dialog set "Final" to 1, and yes then opens a second, different
        // dialog for rating.
        exit.findViewById(R.id.yes).performClick();
        assertEquals(1, sp.getInt("Final"));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotEquals(exit, rate);
        rate.findViewById(R.id.btnrates).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=brinoria.tamil.village.god.gramathu.deivam.valipadu",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Once "Final" is 1, back no longer asks: the first press shows the press-again toast and
        // the second shows a dialog.
        main.onBackPressed();
        assertEquals(PRESS_AGAIN, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        assertFalse(main.isFinishing());
        // Advancing the looper clock by 1500 ms runs the delayed finish that follows the last
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitDialogNoAndRateDialogFeedbackOpenTheFeedbackDialog() {
        MainActivity main = StartTest.startMain();
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertEquals(1, sp.getInt("Final"));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.feedbacktxt) != null);

        // Resetting "Final" to 0 makes back show the exit dialog again, so the rate dialog's
        // release button can be reached.
        sp.putInt("Final", 0);
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnrelease).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.feedbacktxt) != null);
    }

    @Test
    public void dailyKeysAreKeptPerDayAndTheReviewTimeOnce() {
        // Day keys are built with the JVM's default locale, so the month text follows that locale.
        SimpleDateFormat f = new SimpleDateFormat("dd/MMM/yyyy");
        Calendar day = Calendar.getInstance();
        String today = f.format(day.getTime());
        day.add(Calendar.DATE, -1);
        String yesterday = f.format(day.getTime());
        // Yesterday's key is seeded so the start can be seen clearing it to 0 while setting
        // today's to 1.
        sp.putInt(yesterday, 1);

        StartTest.startMain();
        assertEquals(1, sp.getInt(today));
        assertEquals(0, sp.getInt(yesterday));
        // The first start leaves review_time empty; only the second start stores a time in
        // milliseconds, not later than now.
        assertEquals("", sp.getString("review_time"));

        StartTest.startMain();
        String reviewTime = sp.getString("review_time");
        assertTrue(Long.parseLong(reviewTime) <= System.currentTimeMillis());
        assertEquals(1, sp.getInt("open" + Utils.get_curday()));

        // A third start leaves review_time unchanged, so it is written only once.
        StartTest.startMain();
        assertEquals(reviewTime, sp.getString("review_time"));
    }

    /** Plays the Play Store's part: an installed store whose referrer service answers the referrer. */
    static void installPlayStoreWithReferrer(String referrer) {
        // The store package is installed and its referrer service registered with the bind
        // action's intent filter, so the app's bind request resolves to this component.
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Both the legacy and the long version code are set to the same value.
        store.versionCode = 80837300;
        store.setLongVersionCode(80837300);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // The stub's method c is what the referrer client calls; it answers the referrer string
        // with fixed click and install times and the instant flag false.
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                details.putLong("referrer_click_timestamp_seconds", 1000);
                details.putLong("install_begin_timestamp_seconds", 2000);
                details.putBoolean("google_play_instant", false);
                return details;
            }
        };
        // Binding to the store's referrer component hands back this stub.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, binder);
        // As on a device, unbinding does not report a lost connection.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    @Test
    public void installReferrerIsSplitAndPosted() throws Exception {
        installPlayStoreWithReferrer("utm_source=news&utm_medium=banner&utm_campaign=aadi");
        StartTest.startMain();
        JSONObject sent = new JSONObject(posts("/apps/referrer.php", 1).get(0));
        assertEquals("Gramathu_Deivam", sent.getString("app"));
        // Each utm value is posted under its own field: utm_source as ref, utm_medium as mm,
        // utm_campaign as cn; "email" carries ANDROID_ID.
        assertEquals("news", sent.getString("ref"));
        assertEquals("banner", sent.getString("mm"));
        assertEquals("aadi", sent.getString("cn"));
        assertEquals("android-id-1", sent.getString("email"));
    }

    /** Plays Play services' part: the token it issued to the app, left in Firebase's own token store. */
    static void issueToken(String token) {
        // getInstance is called first so FirebaseMessaging's static store field exists before it
        // is read.
        FirebaseMessaging.getInstance();
        Object store = ReflectionHelpers.getStaticField(FirebaseMessaging.class, "store");
        String sender = FirebaseApp.getInstance().getOptions().getGcmSenderId();
        // The token is saved under this app's sender id and tagged with the current version code,
        // which the asserts rely on the app reading back.
        ReflectionHelpers.callInstanceMethod(store, "saveToken", ClassParameter.from(String.class, ""), ClassParameter.from(String.class, sender),
                ClassParameter.from(String.class, token), ClassParameter.from(String.class, "" + Utils.getversioncode(RuntimeEnvironment.getApplication())));
    }

    @Test
    public void pushTokenIsPostedWhileUnregisteredThenUpdatedOncePerVersion() throws Exception {
        StartTest.startFirebase();
        issueToken("issued-token");
        // A stored token different from the issued one makes the app post the issued token as a
        // registration.
        sp.putString("token", "stored-token");
        StartTest.startMain();
        JSONObject registered = new JSONObject(posts("/apps/gcmpost.php", 1).get(0));
        assertEquals("issued-token", registered.getString("token"));
        assertEquals("android-id-1", registered.getString("email"));
        assertEquals(3, registered.getInt("vcode"));
        assertEquals(1, sp.getInt("isvalid"));
        // After registering, isvalid is 1 and fcm_update holds the version code, 3.
        assertEquals(3, sp.getInt("fcm_update"));

        // An fcm_update below the version code, 2 against 3, triggers one update post with vname
        // and the token, then fcm_update goes back to 3.
        sp.putInt("fcm_update", 2);
        StartTest.startMain();
        JSONObject updated = new JSONObject(posts("/apps/gcmupdate.php", 1).get(0));
        assertEquals("3.0", updated.getString("vname"));
        assertEquals("issued-token", updated.getString("token"));
        assertEquals(3, sp.getInt("fcm_update"));
        StartTest.startMain();
        // Asking for 2 bodies waits the full 10 s; finding only 1 shows the third start sent no
        // second update.
        assertEquals(1, posts("/apps/gcmupdate.php", 2).size());
    }

    @Test
    public void contentViewLoadsAnInterstitialOnEveryFifthCallAndExitsWithoutOne() {
        MainActivity main = StartTest.startMain();
        Content_View reader = Robolectric.buildActivity(Content_View.class, new Intent(main, Content_View.class)
                .putExtra("id", "0").putExtra("title", "கருப்பசாமி").putExtra("vg_content", "vg_content")).setup().get();
        // The ad SDK may already have called load_ins_ad once; the count starts over here.
        sp.putInt("Content_ads_shown", 0);
        // Calls 1 to 4 only count up Content_ads_shown; the fifth resets it to 0 and sets
        // interstitialAd to a new object.
        for (int call = 1; call <= 4; call++) {
            reader.load_ins_ad();
            assertEquals(call, sp.getInt("Content_ads_shown"));
        }
        Object before = ReflectionHelpers.getField(reader, "interstitialAd");
        reader.load_ins_ad();
        assertEquals(0, sp.getInt("Content_ads_shown"));
        Object loading = ReflectionHelpers.getField(reader, "interstitialAd");
        assertTrue(loading != null && loading != before);

        // Back from the reader finishes it at once, without first showing an ad.
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }
}
