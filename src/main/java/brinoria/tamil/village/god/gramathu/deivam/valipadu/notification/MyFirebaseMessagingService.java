package brinoria.tamil.village.god.gramathu.deivam.valipadu.notification;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;

/**
 * Receives the app's pushes. Each message is kept in noti_cal, where the bell badge, the
 * notification list and St_Activity read it, and is shown through NotificationHelper.
 * <p>
 * Data keys: title, message, bm (the line shown in the list), type ("bt" for text, anything else
 * for a picture), url (the picture, or the page of a link notification) and ntype, which picks the
 * layout: "bm", "link", "custom", or the normal one.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = value(data, "title"), message = value(data, "message"), bm = value(data, "bm");
        String type = value(data, "type"), ntype = value(data, "ntype"), url = value(data, "url");
        Date now = new Date();

        SQLiteDatabase myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        myDB.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
                "title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0," +
                "type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR" + ");");
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("date", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(now));
        // Notification_list reads the time as 24-hour "HH:mm".
        values.put("time", new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now));
        values.put("isclose", 0);
        values.put("type", type);
        values.put("bm", bm);
        values.put("ntype", ntype);
        values.put("url", url);
        int id = (int) myDB.insert("noti_cal", null, values);
        myDB.close();

        NotificationHelper helper = new NotificationHelper(this);
        switch (ntype) {
            case "bm":
                helper.Notification_bm(id, title, message, url, type, bm, 0, St_Activity.class);
                break;
            case "link":
                helper.Notification_link(id, title, message, url, type, url, 0, St_Activity.class);
                break;
            case "custom":
                helper.Notification_custom(id, title, message, url, type, bm, St_Activity.class);
                break;
            default:
                helper.Notification_normal(id, title, message, url, type, bm, 0, St_Activity.class);
                break;
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        new SharedPreference(this).putString("token", token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    private static String value(Map<String, String> data, String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }
}
