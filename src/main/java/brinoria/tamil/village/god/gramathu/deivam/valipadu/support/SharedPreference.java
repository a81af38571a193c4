package brinoria.tamil.village.god.gramathu.deivam.valipadu.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and flags, kept in one preferences file. An unset int reads as 0 and an unset
 * string as "".
 */
public class SharedPreference {
    private static final String PREFS_NAME = "village_gods_prefs";
    private static final String PRIVACY_AGREED = "privacy_agreed";
    SharedPreferences settings;

    public SharedPreference(Context context) {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return settings.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        settings.edit().putInt(key, value).apply();
    }

    public void removeInt(String key) {
        settings.edit().remove(key).apply();
    }

    public String getString(String key) {
        return settings.getString(key, "");
    }

    public void putString(String key, String value) {
        settings.edit().putString(key, value).apply();
    }

    public void removeString(String key) {
        settings.edit().remove(key).apply();
    }

    /**
     * True once the user has agreed to the privacy terms.
     */
    public boolean privacy_agreed() {
        return settings.getBoolean(PRIVACY_AGREED, false);
    }

    public void set_privacy_agreed(boolean agreed) {
        settings.edit().putBoolean(PRIVACY_AGREED, agreed).apply();
    }
}
