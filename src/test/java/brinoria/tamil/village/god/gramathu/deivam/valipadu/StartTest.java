/*
 * Checks the app's start: the splash's delayed hop to MainActivity, the first copy of the bundled
 * database and its title list, the privacy dialog on first run, and the no-network path of the
 * policy link. Its static helpers are shared with ReaderTest. agreePrivacy must come before
 * startMain whenever a test wants the list without the dialog, and the offline test calls
 * goOffline before building MainActivity. startFirebase clears Firebase's statics and reruns its
 * init provider for any test that needs Firebase.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.MainActivity;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Opening_splash_screen;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Privacy_policy;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;

/** The start, the title list and the first-run privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** MainActivity's no-network toast, as the app writes it. */
    static final String NO_NETWORK = "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd";

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() does not run what the activity posts to the main looper, so idle() runs it
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void agreePrivacy() {
        // Written through the same preference wrapper the app reads, so the next MainActivity
        // finds the agreement already stored.
        new SharedPreference(RuntimeEnvironment.getApplication()).set_privacy_agreed(true);
    }

    /**
     * Firebase's own start at process start, which Robolectric leaves out. Firebase keeps its
     * instances in statics, which would still hold the application of an earlier test.
     */
    static void startFirebase() {
        // Drops FirebaseApp instances left from an earlier test's application, so the provider
        // below can create a new default app.
        FirebaseApp.clearInstancesForTest();
        // The class is loaded by name through the test's class loader; its cached weak reference
        // and FirebaseMessaging's store would otherwise keep the earlier application's objects.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(StartTest.class.getClassLoader(),
                "com.google.firebase.messaging.TopicsStore"), "topicsStoreWeakReference", null);
        ReflectionHelpers.setStaticField(FirebaseMessaging.class, "store", null);
        // Runs FirebaseInitProvider as at process start, which initialises the default FirebaseApp
        // for the current application.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static void goOffline() {
        // With no active network the app's connection check sees it as offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    @Test
    public void splashOpensMainAfterTwoSecondsAndFinishes() {
        ActivityController<Opening_splash_screen> splash = Robolectric.buildActivity(Opening_splash_screen.class).setup();
        // Nothing has started at 1.9 s; another 0.2 s, 2.1 s in all, passes the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash also finishes itself once MainActivity is started.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void bundledDatabaseIsCopiedAndItsTitlesListed() {
        Context context = RuntimeEnvironment.getApplication();
        // The database file is absent before the first MainActivity, which copies it from the
        // bundle.
        assertFalse(context.getDatabasePath("Village_Gods.db").exists());
        agreePrivacy();
        MainActivity main = startMain();
        assertTrue(context.getDatabasePath("Village_Gods.db").exists());
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Distinct titles, newest Title_id first.
        assertEquals(3, list.getChildCount());
        // Rows 0 and 2 are the two ends of that order; ReaderTest taps the same rows.
        assertEquals("கருப்பசாமி", ((TextView) list.getChildAt(0).findViewById(R.id.title_subtitles)).getText().toString());
        assertEquals("அய்யனார்", ((TextView) list.getChildAt(2).findViewById(R.id.title_subtitles)).getText().toString());
    }

    @Test
    public void privacyDialogShowsOnceAndStoresTheAgreement() {
        MainActivity main = startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so it only closes when the user agrees.
        assertFalse(shadowOf(dialog).isCancelable());

        // Robolectric reports a connected network by default, so the read link opens
        // Privacy_policy.
        dialog.findViewById(R.id.privacyread).performClick();
        assertEquals(Privacy_policy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        dialog.findViewById(R.id.privacyagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new SharedPreference(main).privacy_agreed());
        // Agreeing also requests the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Counted before a second start; an unchanged count shows that the stored agreement kept
        // the dialog from opening again.
        int shown = ShadowDialog.getShownDialogs().size();
        startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void privacyPolicyLinkToastsWithoutNetwork() {
        goOffline();
        MainActivity main = startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacyread).performClick();
        // Offline, the link starts nothing and shows MainActivity's no-network toast instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
    }
}
