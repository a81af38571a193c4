/*
 * Runs the app's home screen. It lists entries from a bundled database in a RecyclerView, hosts a
 * sliding side menu, and shows a bell badge counting rows of a local notifications table. onCreate
 * wires everything in a fixed order, then hands work off to callbacks: the Play update and review
 * checks, the install referrer listener, Firebase token reporting and AppLovin interstitial
 * loading each finish asynchronously. One SharedPreference instance holds the counters and flags
 * that decide whether the privacy prompt, update check, review prompt and exit dialogs appear.
 * Leaving the screen runs through onBackPressed, an optional interstitial ad and a timed splash
 * dialog that finishes the activity.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter.RVAdapter;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.database.Village_Gods_db;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.ActivityMainBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.ExitDialogBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.ExitSplshScreenBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.FeedbackBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.PrivacyAlertBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.RateusDialogueBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.SettingsBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.notification.Notification_list;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo.Village_Gods;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.HttpHandler;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.ServerUtilities;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick switch serves all side-menu rows, and
 * InstallReferrerStateListener so the referrer client reports back to this activity directly.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, InstallReferrerStateListener {

    /**
     * Static, and reassigned by every onCreate. Every preference key this screen uses goes through
     * it, including the day counters, review_time, textsizewebview, Final and fcm_update.
     */
    public static SharedPreference sp;
    private ActivityMainBinding activityMainBinding;
    RVAdapter rvAdapter;
    Village_Gods_db village_gods_db;
    List<Village_Gods> village_godsList;
    private SlidingRootNav slidingRootNav;
    LinearLayout home, fav, settings, fb, shareapp, privacy, rateus;
    RecyclerView recyclerView;
    BroadcastReceiver mRegistrationBroadcastReceiver;
    TextView privacytitle, privacyread, privacyagree;
    private PrivacyAlertBinding privacyAlertBinding;
    /**
     * One field is reused for every popup: settings, feedback, privacy, exit, rate and splash.
     * Each builder overwrites it, so a listener calling dialog.dismiss() closes whichever dialog
     * was assigned last.
     */
    Dialog dialog;
    /**
     * Back-press state once the one-time exit dialog is done. At 0, the next press only shows a
     * toast and sets this to 1; at 1, the next press calls exit_app().
     */
    int val = 0;
    /**
     * Passed unchanged to RVAdapter when the list is built; nothing in this class changes it from
     * 0.
     */
    int list_mode = 0;
    LinearLayout noti;
    TextView notifi_count;
    RelativeLayout door;
    /**
     * Private SQLite database holding the noti_cal table. It is opened in onCreate and queried by
     * visible() for the badge count.
     */
    SQLiteDatabase myDB;
    /**
     * Filled from the first three '&'-separated parts of the install referrer string and sent by
     * send(). A part missing from the referrer leaves its field at its previous value, which
     * starts as null.
     */
    String source, medium, comp;
    private FeedbackBinding feedbackBinding;
    /**
     * Text size picked in the settings dialog, shared between the seek bar callback and the OK
     * button. It is written to preferences only when OK is pressed.
     */
    int progress_value = 0;
    private SettingsBinding settingsBinding;
    private ExitSplshScreenBinding exitSplshScreenBinding;
    private RateusDialogueBinding rateusDialogueBinding;
    private ExitDialogBinding exitDialogBinding;
    /**
     * Stays null when there is no network at startup, because load_ins_ad() runs only from the SDK
     * init callback. exit_app() checks it for null and for readiness before offering the ad.
     */
    private MaxInterstitialAd interstitialAd;
    TextView v_code, v_name;
    private static final String TAG = "referrer";
    /**
     * Created only when the network is available in onCreate. Both referrer callbacks use it, and
     * it is disconnected at the end of onInstallReferrerSetupFinished.
     */
    InstallReferrerClient mReferrerClient;
    /**
     * Created in onCreate and replaced by app_update_manager(). The success lambdas read this
     * field when they start the update flow.
     */
    AppUpdateManager appUpdateManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before any binding view or findViewById
        // lookup below, since those views exist only after setContentView.
        activityMainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = activityMainBinding.getRoot();
        setContentView(view);

        // Created before anything reads preferences, because privacy_policy(), the day counters
        // and the settings dialog all depend on it.
        sp = new SharedPreference(MainActivity.this);

        setSupportActionBar(activityMainBinding.appBarLayout.toolbar);

        noti = activityMainBinding.appBarLayout.noti;
        notifi_count = activityMainBinding.appBarLayout.notifiCount;
        door = activityMainBinding.door;
        recyclerView = activityMainBinding.appBarLayout.recyclerView;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // The table is created with IF NOT EXISTS on every launch, so existing notification rows
        // survive. visible() counts the rows whose isclose is 0.
        myDB = this.openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        myDB.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0," +
                "type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR" + ");");

        // Subscribes to the "global" messaging topic whenever a local "registrationComplete"
        // broadcast arrives. It receives only while registered, between onResume and onPause.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                }

            }
        };

        // Asks Play for update info on every launch. If an immediate update is allowed, it starts
        // the blocking flow with request code 200, whose outcome is handled in onActivityResult.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, 200);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            }
        });

        // Day keys use the dd/MMM/yyyy pattern in the default locale. They count launches per day,
        // so the review and update logic below runs only on later launches of a day.
        Date date = Calendar.getInstance().getTime();
        System.out.println("Current time => " + date);
        SimpleDateFormat f = new SimpleDateFormat("dd/MMM/yyyy");
        String curr_date = f.format(date);
        System.out.println("current date==" + curr_date);

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        String yesterday_date = f.format(calendar.getTime());
        System.out.println("yesterday date==" + f.format(calendar.getTime()));

        // On the first launch of a day the key reads 0, so it is set to 1 and yesterday's key is
        // removed. Later launches that day take the else branch.
        if (sp.getInt(curr_date) == 0) {

            sp.putInt(curr_date, 1);

            if (sp.getInt(yesterday_date) != 0) {
                sp.removeInt(yesterday_date);
            }

        } else {
            // review_time is seeded once, on the first second-launch-of-a-day, and is never
            // overwritten here. app_update_manager() measures its 10-day wait from this value.
            if (sp.getString("review_time").equals("")) {
                long timeInMills = Calendar.getInstance().getTimeInMillis();
                sp.putString("review_time", "" + timeInMills);
            }


            // The second launch of a day sets the "open" key built from Utils.get_curday(). From
            // the third launch that day onward, app_update_manager() runs, which repeats the
            // update check and may ask for a review.
            if (sp.getInt("open" + Utils.get_curday()) == 0) {
                sp.putInt("open" + Utils.get_curday(), 1);
            } else {
                app_update_manager();
            }
        }


        // The nav_drawer layout is injected around the content here, so the menu rows looked up
        // later with findViewById exist only after inject().
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withToolbarMenuToggle(activityMainBinding.appBarLayout.toolbar)
                .withMenuOpened(false)
                .addDragStateListener(new DragStateListener() {
                    @Override
                    public void onDragStart() {

                    }

                    @Override
                    public void onDragEnd(boolean isMenuOpened) {

                        // The door overlay is visible only while the menu is open. Tapping it
                        // closes the menu, and onBackPressed uses its visibility as part of the
                        // open test.
                        if (isMenuOpened) {
                            door.setVisibility(View.VISIBLE);
                        } else {
                            door.setVisibility(View.GONE);
                        }
                    }
                })
                .withContentClickableWhenMenuOpened(true)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.nav_drawer)
                .inject();

        door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (slidingRootNav.isMenuOpened() && door.getVisibility() == View.VISIBLE) {
                    slidingRootNav.closeMenu();
                }
            }
        });

        // Opens the notification list. The badge count is refreshed when this activity resumes
        // afterwards.
        noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationactivity();
            }
        });

        // These ids live in the injected nav_drawer layout rather than in the binding, which is
        // why findViewById is used.
        home = findViewById(R.id.home);
        fav = findViewById(R.id.favorite);
        settings = findViewById(R.id.sett_ings);
        fb = findViewById(R.id.fb);
        shareapp = findViewById(R.id.shareapp);
        privacy = findViewById(R.id.privacy);
        rateus = findViewById(R.id.ratingus);

        v_code = findViewById(R.id.vcode);
        v_name = findViewById(R.id.vname);

        v_name.setText("" + Utils.getversionname(this));
        v_code.setText("" + Utils.getversioncode(this));

        home.setOnClickListener(this);
        fav.setOnClickListener(this);
        settings.setOnClickListener(this);
        fb.setOnClickListener(this);
        shareapp.setOnClickListener(this);
        privacy.setOnClickListener(this);
        rateus.setOnClickListener(this);

        // privacy_policy() may show a modal dialog but does not block. The list is built right
        // after, while that dialog is still on screen.
        privacy_policy();
        list_of_vg_title();


        // Defaults the text size to 20 when the stored value reads 0. That is the middle of the
        // 14..30 range the settings dialog offers.
        if (sp.getInt("textsizewebview") == 0) {
            sp.putInt("textsizewebview", 20);
        }
        // The referrer connection is attempted only with a network. Its result arrives in
        // onInstallReferrerSetupFinished.
        if (Utils.isNetworkAvailable(this)) {
            mReferrerClient = InstallReferrerClient.newBuilder(this).build();
            try {
                mReferrerClient.startConnection(this);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("RESPONSE ERROR " + e.getMessage());
            }
        } else {
            System.out.println("=== ReferrerDetails Referrer Already Detected");
        }

        // AppLovin is initialized with the "max" mediation provider. The interstitial is created
        // only once initialization reports back.
        if (Utils.isNetworkAvailable(this)) {
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(MainActivity.this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    load_ins_ad();
                }
            });
        }
        System.out.println("Android_ID " + Utils.androidId(this));

    }

    /**
     * Refreshes the bell badge from noti_cal. Zero rows hides it, 1 to 9 shows the count, and
     * anything higher shows "9+"; for example, 12 matching rows display "9+". The shake animation
     * runs whenever the count is non-zero.
     */
    public void visible() {

        // The cursor is closed right after reading the count, so no cursor is left open each time
        // the screen resumes.
        Cursor unread = myDB.rawQuery("select * from noti_cal where isclose=0", null);
        int n_cnt = unread.getCount();
        unread.close();
        if (n_cnt != 0) {
            notifi_count.setVisibility(View.VISIBLE);
            if (n_cnt <= 9) {
                notifi_count.setText("" + n_cnt);
            } else {
                notifi_count.setText("9+");
            }
        } else {
            notifi_count.setVisibility(View.INVISIBLE);
        }

        if (n_cnt != 0) {
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.noti_shake);
            notifi_count.startAnimation(shake);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs after every resume, so the badge picks up rows changed while Notification_list or
        // another screen was in front.
        visible();

    }

    @Override
    public void onClick(View v) {

        // Each side-menu row maps to one action. The privacy and rating rows check the network
        // first and otherwise show a centred toast.
        switch (v.getId()) {
            case R.id.home:
                slidingRootNav.closeMenu();
                break;
            case R.id.favorite:
                Intent fav = new Intent(MainActivity.this, Fav.class);
                startActivity(fav);
                break;
            case R.id.sett_ings:
                setting_dialogue();

                break;
            case R.id.fb:
                feedback();

                break;
            case R.id.shareapp:
                // Shares a fixed subject and message text with a store link; the chooser title
                // comes from R.string.share.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd");
                String app = "\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0bb1\u0bcd\u0bb1\u0bbf \u0ba4\u0bc6\u0bb0\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b87\u0ba8\u0bcd\u0ba4 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b95\u0bc2\u0b95\u0bc1\u0bb3\u0bcd \u0baa\u0bbf\u0bb3\u0bc7 \u0bb8\u0bcd\u0b9f\u0bcb\u0bb0\u0bbf\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd!\n" + "https://link.example/app";
                shareIntent.putExtra(Intent.EXTRA_TEXT, app);
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
                break;
            case R.id.privacy:
                if (Utils.isNetworkAvailable(this)) {
                    Showprivacy();
                } else {
                    Utils.toast_center(this, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
                }
                break;
            case R.id.ratingus:
                if (Utils.isNetworkAvailable(this)) {
                    rateapp();
                } else {
                    Utils.toast_center(this, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
                }
                break;
            // Reached by any other view registered with this listener. It sets the main content
            // again and closes the menu.
            default:
                setContentView(activityMainBinding.getRoot());
                slidingRootNav.closeMenu();
                break;
        }

    }

    private void notificationactivity() {
        Intent i = new Intent(MainActivity.this, Notification_list.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    /**
     * Copies the bundled database into place, opens it, then loads all titles. The adapter is
     * attached only when at least one row comes back, so an empty or failed load leaves the
     * RecyclerView without an adapter.
     */
    private void list_of_vg_title() {

        village_godsList = new ArrayList<>();
        village_gods_db = new Village_Gods_db(this);
        village_godsList.clear();

        // Failures while creating or opening the database are printed and ignored. A following
        // read error surfaces as the SQLiteException below, which is swallowed.
        try {
            village_gods_db.createDataBase();
            village_gods_db.openDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            village_godsList = village_gods_db.getAlltitle();
            if (village_godsList != null && village_godsList.size() > 0) {
                // The adapter receives the open database helper as well as the list, so it can run
                // its own queries on the same helper.
                rvAdapter = new RVAdapter(MainActivity.this, village_godsList, village_gods_db, list_mode);
                rvAdapter.notifyDataSetChanged();
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(rvAdapter);
            }
        } catch (SQLiteException sql) {

        }
    }

    /**
     * With a stored size of 20 the bar starts at 6; dragging to 10 shows 24, and OK stores 24
     * under textsizewebview. Closing by an outside tap discards the choice, since only OK writes
     * the preference.
     */
    private void setting_dialogue() {
        settingsBinding = SettingsBinding.inflate(getLayoutInflater());
        View v = settingsBinding.getRoot();
        dialog = new Dialog(MainActivity.this, R.style.CustomDialoground);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setContentView(v);

        dialog.setCanceledOnTouchOutside(true);
        final TextView count = settingsBinding.count;
        SeekBar seekbar = settingsBinding.seekbar;
        Button ok = settingsBinding.ok;

        seekbar.setMax(16);

        // The start position is set before the listener is attached, so this initial setProgress
        // does not trigger onProgressChanged.
        seekbar.setProgress(sp.getInt("textsizewebview") - 14);
        // Seeds progress_value so that pressing OK without moving the bar keeps the stored size.
        progress_value = sp.getInt("textsizewebview");
        count.setText("" + String.valueOf(sp.getInt("textsizewebview")));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seek bar range 0..16 maps to text sizes 14..30
                progress_value = 14 + progress;
                count.setText("" + progress_value);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.putInt("textsizewebview", progress_value);
                dialog.dismiss();
                slidingRootNav.closeMenu();
            }
        });

        dialog.show();
    }

    /**
     * Feedback dialog that outside taps cannot close. It sends the text and an optional email on a
     * separate thread.
     */
    private void feedback() {
        feedbackBinding = FeedbackBinding.inflate(getLayoutInflater());
        View v = feedbackBinding.getRoot();
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(false);

        final Button send_button = feedbackBinding.submit;
        final EditText edit_email = feedbackBinding.mailid;
        final EditText edit_feedback = feedbackBinding.feedbacktxt;
        TextView privacy = feedbackBinding.privecytxt;

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(MainActivity.this)) {
                    Showprivacy();
                } else {
                    Utils.toast_center(MainActivity.this, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
                }
            }
        });

        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only feedback is rejected with a toast, and the dialog stays
                // open.
                if (edit_feedback.getText().toString().trim().length() > 0) {
                    if (Utils.isNetworkAvailable(MainActivity.this)) {
                        final Handler handler = new Handler(Looper.myLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                Runnable r = new Runnable() {
                                    @Override
                                    public void run() {
                                    }

                                };
                                MainActivity.this.runOnUiThread(r);
                            }
                        };

                        // The request runs on its own thread, and any exception it throws is
                        // dropped. The handler message is sent after send_feedback returns or
                        // fails.
                        Thread t = new Thread() {
                            public void run() {
                                try {
                                    send_feedback(edit_feedback.getText().toString(), edit_email.getText().toString());
                                } catch (Exception e) {
                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        t.start();

                        // The keyboard is hidden, the confirmation toast shown and the dialog
                        // dismissed straight away, without waiting for the request to finish.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(send_button.getWindowToken(), 0);
                        Utils.toast_normal(MainActivity.this, "\u0b95\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0ba9\u0bc1\u0baa\u0bcd\u0baa\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1, \u0ba8\u0ba9\u0bcd\u0bb1\u0bbf...");
                        dialog.dismiss();
                    } else {
                        Utils.toast_normal(MainActivity.this, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
                    }
                } else {
                    Toast.makeText(MainActivity.this, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b95\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bc8 \u0b89\u0bb3\u0bcd\u0bb3\u0bbf\u0b9f\u0bb5\u0bc1\u0bae\u0bcd", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the JSON body posted to the feedback endpoint. The message is URL-encoded as UTF-8
     * before being stored, and the model field joins the device name and Android id with a
     * newline. In this class it is called only from the feedback dialog's worker thread.
     */
    public void send_feedback(String msg, String email) {
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {

            HttpHandler handler = new HttpHandler();
            String feedback = URLEncoder.encode(msg, "UTF-8");
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", "Gramathu_Deivam");
                obj.put("feedback", feedback);
                obj.put("email", email);
                obj.put("vcode", "" + Utils.getversioncode(this));
                obj.put("model", Utils.getDeviceName() + "\n" + Utils.androidId(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.makeServiceCall("https://www.appserver.example/apps/appfeedback.php", obj);

        } catch (IOException e) {
            System.err.println(e);
        }
    }

    /**
     * Opens the store page through the market: scheme. Any exception, such as no app handling that
     * scheme, is swallowed, so the tap then does nothing.
     */
    private void rateapp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(goToMarket);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the privacy consent dialog until the user agrees, then asks for notification
     * permission on Android 13 and later. Afterwards it decides whether to report the messaging
     * token to the server.
     */
    private void privacy_policy() {

        // While consent is missing, back press and outside taps cannot cancel the dialog, so the
        // agree button is the only way past it.
        if (!sp.privacy_agreed()) {

            privacyAlertBinding = PrivacyAlertBinding.inflate(getLayoutInflater());
            View v = privacyAlertBinding.getRoot();
            dialog = new Dialog(MainActivity.this, R.style.CustomDialoground);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(v);
            privacytitle = privacyAlertBinding.privacytitle;
            privacyread = privacyAlertBinding.privacyread;
            privacyagree = privacyAlertBinding.privacyagree;

            privacytitle.setText("Privacy & Terms");
            privacyread.setText("Privacy Policy");
            privacyagree.setText("Agree & Continue");

            privacyread.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkAvailable(MainActivity.this)) {
                        Showprivacy();
                    } else {
                        Utils.toast_center(MainActivity.this, "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0ba4\u0bc1 \u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd");
                    }
                }
            });
            privacyagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement is stored before the permission request, so the dialog does not
                    // return on the next launch even if the permission is refused.
                    sp.set_privacy_agreed(true);
                    dialog.dismiss();
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
                    // older versions skip the request; 101 is the request code used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                        }
                    }
                }
            });

            dialog.show();
        } else {
            // Once consent has been given, the permission is requested on each launch for as long
            // as it stays ungranted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                }
            }
        }

        // When isvalid reads 0 and a token is already stored, the current token is fetched and
        // sent as a full registration through gcmpost_update2. Otherwise, if fcm_update is below
        // the current version code, it is sent as an update through gcmpost_update1. Both paths
        // end by storing the version code in fcm_update; with fcm_update 5 and version code 6, the
        // update runs once and then stops.
        if (sp.getInt("isvalid") == 0) {
            if (sp.getString("token").length() > 0) {
                // One-element array so the anonymous listener can pass on the fetched token; it is
                // filled before the post method is called.
                final String[] newtoken = {""};
                FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String s) {
                        newtoken[0] = s;
                        gcmpost_update2(newtoken);
                    }
                });
            }
        } else if (sp.getInt("fcm_update") < Utils.getversioncode(this)) {
            final String[] newtoken = {""};
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    newtoken[0] = s;
                    gcmpost_update1(newtoken);
                }
            });
        }

    }


    /**
     * Sends a token update on a worker thread, then posts back through the handler to record the
     * current version code in fcm_update. The handler uses the calling thread's looper, which is
     * the main looper when called from the token success listener.
     */
    public void gcmpost_update1(final String[] newToken) {

        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        SharedPreference sp1 = new SharedPreference(MainActivity.this);
                        sp1.putInt("fcm_update", Utils.getversioncode(MainActivity.this));
                    }

                };
                MainActivity.this.runOnUiThread(r);
            }
        };

        Thread t = new Thread() {

            // The message is sent only after gcmupdate returns, so fcm_update is written only if
            // that call does not throw.
            public void run() {
                ServerUtilities.gcmupdate(MainActivity.this, Utils.getversionname(MainActivity.this), Utils.getversioncode(MainActivity.this), newToken[0]);
                handler.sendEmptyMessage(0);

            }

        };
        t.start();

    }

    /**
     * Same pattern as gcmpost_update1, but posts a full registration, including the Android id,
     * through ServerUtilities.gcmpost. Setting fcm_update afterwards skips the update path until
     * the version code rises.
     */
    public void gcmpost_update2(final String[] newToken) {

        final Handler handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {

                        SharedPreference sp1 = new SharedPreference(MainActivity.this);
                        sp1.putInt("fcm_update", Utils.getversioncode(MainActivity.this));

                    }

                };
                MainActivity.this.runOnUiThread(r);
            }
        };

        Thread t = new Thread() {

            public void run() {
                ServerUtilities.gcmpost(newToken[0], Utils.androidId(MainActivity.this), Utils.getversionname(MainActivity.this), Utils.getversioncode(MainActivity.this), MainActivity.this);
                handler.sendEmptyMessage(0);
            }

        };
        t.start();

    }

    /**
     * Opens the in-app Privacy_policy screen; every caller checks the network first.
     */
    private void Showprivacy() {
        Intent intent = new Intent(MainActivity.this, Privacy_policy.class);
        startActivity(intent);
    }

    /**
     * An open menu closes first. Otherwise, until Final is 1, a one-time exit dialog appears;
     * after that, the first press shows a toast and the next press calls exit_app().
     */
    @Override
    public void onBackPressed() {

        if (slidingRootNav.isMenuOpened() && door.getVisibility() == View.VISIBLE) {
            slidingRootNav.closeMenu();
        } else {

            if (sp.getInt("Final") == 0) {

                // Neither button of this dialog leaves the app: yes opens the rate dialog and no
                // opens feedback. Both set Final to 1, so this dialog never shows again.
                exitDialogBinding = ExitDialogBinding.inflate(getLayoutInflater());
                View v = exitDialogBinding.getRoot();
                dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(v);
                Button yes = exitDialogBinding.yes;
                Button no = exitDialogBinding.no;

                dialog.show();

                yes.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The first dialog is dismissed before the field is reused for the rate
                        // dialog, so the rate buttons then dismiss the new dialog.
                        dialog.dismiss();
                        sp.putInt("Final", 1);

                        rateusDialogueBinding = RateusDialogueBinding.inflate(getLayoutInflater());
                        View rateView = rateusDialogueBinding.getRoot();
                        dialog = new Dialog(MainActivity.this, R.style.CustomDialoground);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setSoftInputMode(-1);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContentView(rateView);

                        Button btnrates = rateusDialogueBinding.btnrates;
                        Button btnrelease = rateusDialogueBinding.btnrelease;

                        btnrates.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                rateapp();

                            }
                        });

                        btnrelease.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                                feedback();
                            }
                        });
                        dialog.show();

                    }
                });
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sp.putInt("Final", 1);
                        dialog.dismiss();
                        feedback();

                    }
                });
            } else {
                // val is set only here and never reset in this class, so after one toast every
                // later press of this kind exits.
                if (val == 0) {
                    val = 1;
                    Toast.makeText(MainActivity.this, "\u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc1 \u0bb5\u0bc6\u0bb3\u0bbf\u0baf\u0bc7\u0bb1 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0b85\u0bb4\u0bc1\u0ba4\u0bcd\u0ba4\u0bb5\u0bc1\u0bae\u0bcd", Toast.LENGTH_SHORT).show();
                } else {
                    exit_app();

                }
            }
        }
    }

    /**
     * Offers the ad only when the interstitial exists and has finished loading; otherwise it goes
     * straight to the exit splash.
     */
    public void exit_app() {

        if (interstitialAd != null && interstitialAd.isReady()) {
            alert_dia();
        } else {
            exit_splash();
        }
    }

    /**
     * Non-cancelable prompt. Yes shows the interstitial, and closing the ad triggers onAdHidden,
     * which calls exit_splash(); no only dismisses, leaving the user in the app.
     */
    private void alert_dia() {

        exitDialogBinding = ExitDialogBinding.inflate(getLayoutInflater());
        View v = exitDialogBinding.getRoot();
        dialog = new Dialog(MainActivity.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        final TextView alertMsg = exitDialogBinding.alertMsg;
        final Button yes = exitDialogBinding.yes;
        final Button no = exitDialogBinding.no;

        dialog.show();

        alertMsg.setText(getResources().getString(R.string.app_exit));
        yes.setText(getResources().getString(R.string.yes));
        no.setText(getResources().getString(R.string.no));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialAd.showAd();
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Full-screen dialog using the app theme and the exit image. The activity finishes 1500 ms
     * later whatever the user does, since the dialog cannot be cancelled.
     */
    public void exit_splash() {

        exitSplshScreenBinding = ExitSplshScreenBinding.inflate(getLayoutInflater());
        View view = exitSplshScreenBinding.getRoot();

        dialog = new Dialog(MainActivity.this, R.style.AppTheme);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        exitSplshScreenBinding.mainScreen.setBackgroundResource(R.drawable.exit_scrn);
        exitSplshScreenBinding.splashtxt.setVisibility(View.GONE);
        // Handler() binds to the calling thread's looper, and the delayed finish() runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
        // The dialog is shown only while the activity is not already finishing. A failure to show
        // is ignored, and the delayed finish still runs.
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Computes the smallest screen width in dp by dividing both pixel sizes by the density and
     * taking the smaller. For example, 1080 by 2340 pixels at density 2.75 gives 392.7 and 850.9,
     * so 392.7 is stored. The "density" key holds densityDpi, not the scale factor.
     */
    public void smallestWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float dens = dm.density;
        float smallest = Math.min(width / dens, height / dens);
        System.out.println("Width Pixels : " + width);
        System.out.println("Height Pixels : " + height);
        System.out.println("Dots per inch : " + dm.densityDpi);
        System.out.println("Scale Factor : " + dens);
        System.out.println("Smallest Width : " + smallest);

        sp.putString("smallestWidth", "" + smallest);
        sp.putString("widthPixels", "" + width);
        sp.putString("heightPixels", "" + height);
        sp.putString("density", "" + dm.densityDpi);


    }

    /**
     * Runs from the third launch of a day and after a failed update result. An available immediate
     * update takes priority; the review prompt is considered only when none is offered.
     */
    public void app_update_manager() {


        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, 200);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            } else {

                // The review prompt is skipped once review_complete is set, and also while
                // review_time is empty.
                if (sp.getString("review_complete").equals("")) {

                    if (!sp.getString("review_time").equals("")) {

                        // Both timestamps are formatted to dd/MM/yyyy and parsed back, which drops
                        // the time of day, so the difference counts calendar days. With
                        // review_time at 23:00 on day 1 and now at 01:00 on day 11 the result is
                        // 10, whereas the raw gap would round down to 9.
                        long review_millis = Long.parseLong(sp.getString("review_time"));

                        long timeInMills = Calendar.getInstance().getTimeInMillis();

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

                        String today = sdf.format(timeInMills);

                        String review_day = sdf.format(review_millis);

                        // Stays 0 if parsing fails, which keeps the prompt from showing.
                        long difference = 0;
                        try {

                            Date date1 = sdf.parse(today);
                            Date date2 = sdf.parse(review_day);
                            difference = TimeUnit.DAYS.convert(date1.getTime() - date2.getTime(), TimeUnit.MILLISECONDS);

                            System.out.println("new Version " + difference);
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }

                        // Ten or more calendar days after review_time was seeded, and only with a
                        // network, the in-app review flow is requested.
                        if (difference >= 10) {
                            System.out.println("new Version 1 " + difference);
                            if (Utils.isNetworkAvailable(this)) {
                                inapp_review_dialog();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests review info, then launches the Play review flow. Whatever the flow's outcome, its
     * completion stores review_complete, so app_update_manager() never asks again. If the request
     * itself fails, nothing is stored and the prompt can return on a later launch.
     */
    public void inapp_review_dialog() {

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    sp.putString("review_complete", "review_completed");

                });
            }
        });
    }

    /**
     * Only the OK response reads the referrer; every other code is just logged. The details are
     * read synchronously inside the OK case, so ending the connection afterwards loses nothing.
     */
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {

        System.out.println("onInstallReferrerSetupFinished");
        System.out.println("InstallReferrerClient responseCode " + responseCode);
        switch (responseCode) {

            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                Log.w(TAG, "InstallReferrer Response.SERVICE_DISCONNECTED");
                break;

            case InstallReferrerClient.InstallReferrerResponse.OK:

                System.out.println("Install Referrer conneceted... Successfully");
                System.out.println("Install Referrer conneceted..." + mReferrerClient.isReady());

                Log.e(TAG, "referrer " + responseCode);
                ReferrerDetails response = null;
                try {
                    response = mReferrerClient.getInstallReferrer();

                    if (response != null) {
                        String referrer_url = response.getInstallReferrer();
                        Log.e("referrerUrl", "referrerUrl " + referrer_url);
                        long referrer_click_time = response.getReferrerClickTimestampSeconds();
                        long ins_started_time = response.getInstallBeginTimestampSeconds();
                        boolean referrer_lauched = response.getGooglePlayInstantParam();
                        System.out.println("=== ReferrerDetails_url " + referrer_url);
                        System.out.println("=== ReferrerDetails_click_time " + referrer_click_time);
                        System.out.println("=== ReferrerDetails_ins_time " + ins_started_time);
                        System.out.println("=== ReferrerDetails_launch " + referrer_lauched);
                        if (referrer_url != null) {
                            if (referrer_url.length() > 0) {
                                // Each part contributes the text after its first '='. For
                                // "utm_source=abc&utm_medium=xyz", source becomes "abc", medium
                                // becomes "xyz", and comp keeps its previous value. A part without
                                // '=' gives indexOf -1, so start is 0 and the whole part is used;
                                // parts after the third are ignored.
                                String[] split = referrer_url.split("&");
                                System.out.println("referrerUrl_split " + Arrays.toString(split));
                                for (int i = 0; i < split.length; i++) {

                                    if (i == 0) {

                                        String data = split[i];
                                        int start = data.indexOf("=") + 1;
                                        source = data.substring(start);
                                        System.out.println("Referrer_source===" + source);

                                    } else if (i == 1) {
                                        String data = split[i];
                                        int start = data.indexOf("=") + 1;
                                        medium = data.substring(start);
                                        System.out.println("Referrer_medium===" + medium);

                                    } else if (i == 2) {
                                        String data = split[i];
                                        int start = data.indexOf("=") + 1;
                                        comp = data.substring(start);
                                        System.out.println("Referrer_comp===" + comp);

                                    }
                                }
                            }
                            // send() runs on its own thread. It also runs when the referrer string
                            // is empty, sending whatever the three fields currently hold.
                            Thread t = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        send(MainActivity.this, source, medium, comp);
                                    } catch (Exception e) {
                                        System.out.println(e.getMessage());
                                    }

                                }
                            };
                            t.start();

                        } else {
                            System.out.println("=== Referrer URL NULL");
                        }
                    } else {
                        System.out.println("=== Referrer Details NULL");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    System.out.println("=== error " + e.getMessage());
                }

                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:

                Log.w(TAG, "InstallReferrer Response.SERVICE_UNAVAILABLE");
                break;

            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:

                Log.w(TAG, "InstallReferrer Response.FEATURE_NOT_SUPPORTED");
                break;

            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:

                Log.w(TAG, "InstallReferrer Response.DEVELOPER_ERROR");
                break;
            default:

                Log.w(TAG, "Response Code not found.");
                break;
        }
        // Runs for every response code once handling is done; exceptions from ending the
        // connection are only printed.
        try {
            mReferrerClient.endConnection();
        } catch (Exception e) {
            System.out.println("RESPONSE ERROR " + e.getMessage());
        }
    }

    /**
     * Reconnects immediately when the service drops, and the result again arrives in
     * onInstallReferrerSetupFinished.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        Log.w(TAG, "InstallReferrer onInstallReferrerServiceDisconnected()");

        try {
            mReferrerClient.startConnection(this);
        } catch (Exception e) {
            System.out.println("RESPONSE ERROR " + e.getMessage());
        }
    }

    /**
     * Posts the three referrer parts with the app name and the Android id, stored under the email
     * key. In this class it is called only from the worker thread started in
     * onInstallReferrerSetupFinished.
     */
    public void send(Context act, String source, String medium, String comp) {
        HttpHandler handler = new HttpHandler();
        JSONObject obj = new JSONObject();
        try {
            obj.put("app", "Gramathu_Deivam");
            obj.put("ref", source);
            obj.put("mm", medium);
            obj.put("cn", comp);
            obj.put("email", Utils.androidId(act));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.makeServiceCall("https://appserver.example/apps/referrer.php", obj);
    }

    //#################################### Ins_Ad_Load_Start##############################

    public void load_ins_ad() {

        // Creates the interstitial for the ad unit in Utils.ins_ad and starts loading it.
        // exit_app() later checks isReady() before offering it.
        interstitialAd = new MaxInterstitialAd(Utils.ins_ad, this);

        MaxAdListener adListener = new MaxAdListener() {


            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.e("Mainactivity_Ins_Ad", "interstitial_Ad_Loded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            // Closing the shown ad leads straight into the exit splash, which finishes the
            // activity after 1500 ms.
            @Override
            public void onAdHidden(final MaxAd ad) {
                exit_splash();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {

            }

            // Load failures are only logged. interstitialAd stays non-null but not ready, so
            // exit_app() falls back to the splash.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                Log.e("Mainactivity_ins_ad_LoadFailed", "ins_ad_LoadFailed " + adUnitId);
                Log.e("Mainactivity_ins_LoadFailed", "ins_LoadFailed" + error.getMessage());
                Log.e("Mainactivity_ins_LoadFailed", "ins_Load_Failed" + error.getCode());

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                Log.e("Mainactivity_ins_ad_DisplayFailed", "ins_ad_DisplayFailed" + ad);
                Log.e("Mainactivity_ins_DisplayFailed", "ins_DisplayFailed" + error);

            }
        };

        interstitialAd.setListener(adListener);
        interstitialAd.loadAd();


    }

    //#################################### Ins_Ad_Load_END##############################

    //#################################### Ins_Ad_DestroyStart##############################

    @Override
    protected void onDestroy() {
        // Releases the interstitial before the activity goes away. It is null when the SDK was
        // never initialized.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    //#################################### Ins_Ad_DestroyEnd##############################

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the topic-subscription receiver listens only
        // while the screen is in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Handles the immediate update flow started with request code 200. Cancel and success only
     * show a toast; any other result shows a failure toast and runs app_update_manager() again,
     * which can restart the flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled ", Toast.LENGTH_LONG).show();

            } else if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "App Updated Successfully", Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(getApplicationContext(), "Update Failed!", Toast.LENGTH_LONG).show();
                app_update_manager();
            }
        }
    }

}
