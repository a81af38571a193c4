package brinoria.tamil.village.god.gramathu.deivam.valipadu.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by the screens: network state, version, device ids, toasts, the progress dialog,
 * time formatting and the ad units.
 */
public class Utils {
    public static String ins_ad = "INTERSTITIAL_AD_UNIT_ID";
    static String banner_ad = "BANNER_AD_UNIT_ID";
    public static ProgressDialog mProgress;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Today's date, the suffix of the once-per-day keys.
     */
    public static String get_curday() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    public static String getversionname(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getversioncode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String androidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        String model = Build.MODEL;
        return model.startsWith(Build.MANUFACTURER) ? model : Build.MANUFACTURER + " " + model;
    }

    public static void toast_center(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void toast_normal(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A banner from the ad SDK in ads_lay; adv_txt, the "advertisement" label, is shown with it.
     */
    public static void load_banner_ad(Activity activity, TextView adv_txt, LinearLayout ads_lay) {
        MaxAdView adView = new MaxAdView(banner_ad, activity);
        ads_lay.removeAllViews();
        ads_lay.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
        adv_txt.setVisibility(View.VISIBLE);
        adView.loadAd();
    }

    /**
     * Makes the progress dialog, keeps it in mProgress so that it can be dismissed later, and
     * returns it unshown.
     */
    public static ProgressDialog progress_dialog(Context context, String message, boolean cancelable) {
        mProgress = new ProgressDialog(context);
        mProgress.setMessage(message);
        mProgress.setCancelable(cancelable);
        return mProgress;
    }

    /**
     * 24-hour hour and minute as "hh:mm AM/PM", for example 13, 5 gives "01:05 PM".
     */
    public static String am_pm(int hour, int minute) {
        String suffix = hour < 12 ? "AM" : "PM";
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(Locale.ENGLISH, "%02d:%02d %s", hour12, minute, suffix);
    }

    /**
     * The pieces of text between each open and the next close, in order; null when the text has no
     * such pair.
     */
    public static String[] substringsBetween(String text, String open, String close) {
        if (text == null) {
            return null;
        }
        List<String> pieces = new ArrayList<>();
        int from = 0;
        while (true) {
            int start = text.indexOf(open, from);
            if (start < 0) {
                break;
            }
            start += open.length();
            int end = text.indexOf(close, start);
            if (end < 0) {
                break;
            }
            pieces.add(text.substring(start, end));
            from = end + close.length();
        }
        return pieces.isEmpty() ? null : pieces.toArray(new String[0]);
    }
}
