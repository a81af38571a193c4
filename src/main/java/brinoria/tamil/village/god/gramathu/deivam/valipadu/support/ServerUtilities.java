package brinoria.tamil.village.god.gramathu.deivam.valipadu.support;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the push token with the app's server. Both calls do network I/O on the calling thread.
 */
public class ServerUtilities {
    static final String GCM_POST_URL = "https://appserver.example/apps/gcmpost.php";
    static final String GCM_UPDATE_URL = "https://appserver.example/apps/gcmupdate.php";

    /**
     * First registration of the token. A reply from the server sets isvalid, after which
     * MainActivity keeps the token up to date through gcmupdate.
     */
    public static void gcmpost(String token, String androidId, String versionName, int versionCode, Context context) {
        if (new HttpHandler().makeServiceCall(GCM_POST_URL, token_json(token, androidId, versionName, versionCode)) != null) {
            new SharedPreference(context).putInt("isvalid", 1);
        }
    }

    public static void gcmupdate(Context context, String versionName, int versionCode, String token) {
        new HttpHandler().makeServiceCall(GCM_UPDATE_URL, token_json(token, Utils.androidId(context), versionName, versionCode));
    }

    private static JSONObject token_json(String token, String androidId, String versionName, int versionCode) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("app", "Gramathu_Deivam");
            obj.put("token", token);
            obj.put("email", androidId);
            obj.put("vname", versionName);
            obj.put("vcode", versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
