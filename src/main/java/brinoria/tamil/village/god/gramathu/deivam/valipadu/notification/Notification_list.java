/*
 * Lists notifications stored in a local SQLite table, newest first, and lets the user open one or
 * select rows and delete them. set_adapter reads every row into parallel arrays and a list of
 * maps, and CustomAdapter binds those maps, so the screen only shows database changes after
 * set_adapter runs again. Selection lives in shared fields (select_mode, long_pressed,
 * all_selected, checkBoxState and the SQL condition string selected_conditions), which the menu
 * handlers, row taps and back handling change together with menu item visibility. confirm_delete
 * runs the delete after a yes/no dialog, then clears the selection and reloads. Menu handlers find
 * items through _menu, so they rely on onCreateOptionsMenu having run first.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.Utils;

/**
 * Activity that owns the database handle, the loaded rows and all selection state; the inner
 * adapter, menu handlers and key handler read and write these fields directly instead of passing
 * values around.
 */
public class Notification_list extends AppCompatActivity {

    LayoutInflater inflater;
    /**
     * One map per row in newest-first order, keyed by idd, title, isclose, msgTime, message, bm,
     * msgType, ntype, urll and ismarkk; list positions match the parallel arrays and
     * checkBoxState.
     */
    ArrayList<HashMap<String, Object>> notifications;
    /**
     * Parallel arrays rebuilt by set_adapter, where index i holds row i of the query; isclose is
     * also changed in place when a row is opened, so its background updates without a reload.
     */
    String[] title, message, msgType, msgTime,bm,url,ntype;
    int[] ids, ismarkk,isclose,ads_view;
    CustomAdapter adapter;
    /**
     * Table name that every query here concatenates straight into its SQL text.
     */
    String noti_table = "noti_cal";
    // " or id='<id>'" conditions of the selected rows, joined together
    String selected_conditions = "";
    /**
     * Lookups of the toolbar menu items, taken again from _menu before each use.
     */
    MenuItem delete_item, select_item, select_none_item, select_all_item;
    /**
     * Set in onCreateOptionsMenu and read by every handler that shows or hides menu items.
     */
    private Menu _menu = null;
    TextView adv_txt;

    /**
     * select_mode shows checkboxes and turns row taps into selection; long_pressed marks a
     * selection started by a long press; all_selected marks a select-all, which makes delete clear
     * the whole table.
     */
    Boolean select_mode = false, long_pressed = false,all_selected=false;
    ListView listView;
    Dialog no_datefun;
    /**
     * Starts with length 1 so the scan in set_adapter works on the first load. After that it holds
     * one entry per row.
     */
    boolean[] checkBoxState = new boolean[1];
    SharedPreference sharedPreference;
    RelativeLayout txtNoNotification, ads_layview;
    /**
     * pressed_row is the row picked by a long press. val is 0 when rows exist and 1 when the table
     * is empty.
     */
    int pressed_row = 0, val = 0;
    LinearLayout ads_lay;
    /**
     * Opened once in onCreate and shared by every query and update in this activity.
     */
    SQLiteDatabase myDB;
    /**
     * Written by getView as position + 1 and shown as the row's number.
     */
    int row_number=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_view);

        inflater = (LayoutInflater) Notification_list.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Permits all thread-policy operations, so the database queries this activity runs on the
        // UI thread raise no StrictMode reports.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        FirebaseApp.initializeApp(Notification_list.this);

        sharedPreference = new SharedPreference(Notification_list.this);
        // Opens or creates the app-private database. The CREATE TABLE IF NOT EXISTS below makes
        // the table exist even before any notification is stored, so the first query in
        // set_adapter has a table to read.
        myDB = Notification_list.this.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

        myDB.execSQL("CREATE TABLE IF NOT EXISTS " + noti_table
                + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");

        Toolbar toolbar = findViewById(R.id.app_bar);
        toolbar.setTitle(Html.fromHtml("<b>அறிவிப்புகள்</b>"));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);

        // Calls onBackPressed directly, which does not pass through the onKeyDown handler further
        // down.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                all_selected=false;
                onBackPressed();
            }
        });

        setSupportActionBar(toolbar);

        txtNoNotification = findViewById(R.id.txtNoNotification);
        listView = findViewById(R.id.listView1);
        ads_layview = findViewById(R.id.ads_layview);
        adv_txt = findViewById(R.id.adv_txt);
        ads_lay = findViewById(R.id.ads_lay);
        // Loads rows before the options menu exists; set_adapter itself never touches _menu, so
        // this order works.
        set_adapter();


    }

    /**
     * Asks for confirmation and then deletes. s is the joined condition string: pos 0 deletes only
     * rows matching s, any other pos deletes every row. setCancelable(false) means back or an
     * outside touch cannot close the dialog, so one of the two buttons must be used.
     */
    public void confirm_delete(String s, int pos) {

        final Dialog dialog = new Dialog(Notification_list.this,
                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.nodate_dia);
        dialog.setCancelable(false);

        Button yes_button, no_button;
        TextView no_head, msg_txt;
        msg_txt = dialog.findViewById(R.id.editText1);

        yes_button = dialog.findViewById(R.id.btnSet);
        no_button = dialog.findViewById(R.id.btnok);

        no_head = dialog.findViewById(R.id.head_txt);
        yes_button.setText("ஆம்");
        no_button.setText("இல்லை");

        no_head.setVisibility(View.GONE);

        if (pos == 0) {
            msg_txt.setText("தேர்வு செய்யப்பட்ட பதிவை  நீக்க வேண்டுமா?");
        } else {
            msg_txt.setText("அனைத்து அறிவிப்புகளையும் நீக்க வேண்டுமா?");
        }
        yes_button.setOnClickListener(view -> {

            sharedPreference.removeString("imgURL" + s);

            // For example, s = " or id='7' or id='4'" becomes the clause id='7' or id='4'.
            if (pos == 0) {
                // drop the leading " or " of the joined conditions
                myDB.execSQL("delete from " + noti_table + " where " + s.substring(4));
            } else {
                myDB.execSQL("delete from " + noti_table + " ");
            }
            // After the delete the menu goes back to normal mode. Only the select item is shown,
            // and all selection fields are reset before the list is reloaded.
            delete_item = _menu.findItem(R.id.action_delete);
            select_item = _menu.findItem(R.id.action_refresh);
            select_none_item = _menu.findItem(R.id.action_no);
            select_all_item = _menu.findItem(R.id.action_all);
            delete_item.setVisible(false);
            select_none_item.setVisible(false);
            select_all_item.setVisible(false);
            select_item.setVisible(true);
            selected_conditions = "";
            select_mode = false;
            long_pressed = false;
            all_selected = false;
            pressed_row = 0;
            // Reloads so the list matches the table; if the table is now empty, set_adapter
            // switches to the empty view.
            set_adapter();
            dialog.dismiss();
        });
        // No only closes the dialog, so the selection and selection mode stay as they were.
        no_button.setOnClickListener(view -> {

            dialog.dismiss();

        });
        dialog.show();
    }

    /**
     * Reads every row newest first, rebuilds the arrays, the maps and a new adapter, and toggles
     * the empty-state view. val records which case applied; the select action checks it.
     */
    public void set_adapter() {

        Cursor getvalues = myDB.rawQuery("select * from " + noti_table + " order by id desc ", null);
        if (getvalues.getCount() != 0) {

            // The ad area is shown and the ad SDK started only when rows exist and a network is
            // available; the banner loads inside the SDK's init callback.
            if (Utils.isNetworkAvailable(Notification_list.this)) {
                ads_layview.setVisibility(View.VISIBLE);
                AppLovinSdk.getInstance(Notification_list.this).setMediationProvider("max");
                AppLovinSdk.initializeSdk(Notification_list.this, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        Utils.load_banner_ad(Notification_list.this, adv_txt, ads_lay);
                    }
                });
            }

            val = 0;
            txtNoNotification.setVisibility(View.GONE);
            notifications = new ArrayList<>();
            // Every array is sized to the row count so that index i matches cursor position i.
            ids = new int[getvalues.getCount()];

            ismarkk = new int[getvalues.getCount()];
            isclose = new int[getvalues.getCount()];
            title = new String[getvalues.getCount()];
            message = new String[getvalues.getCount()];
            msgType = new String[getvalues.getCount()];
            msgTime = new String[getvalues.getCount()];
            bm = new String[getvalues.getCount()];
            url = new String[getvalues.getCount()];
            ntype = new String[getvalues.getCount()];
            ads_view = new int[getvalues.getCount()];

            for (int i = 0; i < getvalues.getCount(); i++) {

                getvalues.moveToPosition(i);
                ids[i] = getvalues.getInt(getvalues.getColumnIndexOrThrow("id"));


                Cursor cursor = myDB.rawQuery("select * from " + noti_table + " where id =" + ids[i] + " ", null);
                if (cursor.getCount() == 0) {
                    ismarkk[i] = 0;
                } else {
                    ismarkk[i] = 1;
                }
                cursor.close();

                title[i] = getvalues.getString(getvalues.getColumnIndexOrThrow("title"));
                message[i] = getvalues.getString(getvalues.getColumnIndexOrThrow("message"));
                msgType[i] = getvalues.getString(getvalues.getColumnIndexOrThrow("type"));
                isclose[i] = getvalues.getInt(getvalues.getColumnIndexOrThrow("isclose"));
                bm[i] = getvalues.getString(getvalues.getColumnIndexOrThrow("bm"));
                url[i] = getvalues.getString(getvalues.getColumnIndexOrThrow("url"));
                ntype[i] = getvalues.getString(getvalues.getColumnIndexOrThrow("ntype"));

                // Date and time are joined with a comma; getView splits on that comma and takes
                // parts 0 and 1.
                msgTime[i] = getvalues.getString(getvalues.getColumnIndexOrThrow("date")) + "," + getvalues.getString(getvalues.getColumnIndexOrThrow("time"));

                HashMap<String, Object> hashMap = new HashMap<>();

                hashMap.put("idd", ids[i]);
                hashMap.put("title", title[i]);
                hashMap.put("isclose", isclose[i]);
                hashMap.put("msgTime", msgTime[i]);
                hashMap.put("message", message[i]);
                hashMap.put("bm", bm[i]);
                hashMap.put("msgType", msgType[i]);
                hashMap.put("ntype", ntype[i]);
                hashMap.put("urll", url[i]);
                hashMap.put("ismarkk", ismarkk[i]);

                notifications.add(hashMap);


            }
            // keep the current selection if any row is checked
            int look = 0;
            for (boolean b : checkBoxState) {

                if (b) {
                    look = 1;
                    break;
                }
            }
            // Otherwise the earlier array is kept unchanged, with its old length.
            if (look == 0) {
                checkBoxState = new boolean[notifications.size()];
            }


            // Each reload replaces the old adapter with a fresh one over the new list.
            adapter = new CustomAdapter(Notification_list.this, R.layout.notify_item, notifications);
            listView.setAdapter(adapter);
        } else {
            // Empty table: val = 1 makes the select action do nothing, and onDelete hides that
            // action.
            txtNoNotification.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            ads_layview.setVisibility(View.GONE);
            val = 1;
        }
        getvalues.close();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        _menu = menu;
        getMenuInflater().inflate(R.menu.toolbar, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_refresh:
                // Enters selection mode only when rows exist. All boxes start unchecked, because
                // long_pressed is false and all_selected follows its current value.
                if (val == 0) {
                    item.setVisible(false);
                    delete_item = _menu.findItem(R.id.action_delete);
                    select_all_item = _menu.findItem(R.id.action_all);
                    select_none_item = _menu.findItem(R.id.action_no);
                    delete_item.setVisible(true);
                    select_all_item.setVisible(true);
                    select_none_item.setVisible(false);
                    selected_conditions = "";
                    select_mode = true;
                    long_pressed = false;
                    pressed_row = 0;

                    if (select_mode) {
                        checkBoxState = new boolean[notifications.size()];
                        for (int i = 0; i < notifications.size(); i++) {

                            if (long_pressed) {
                                if (pressed_row == i) {
                                    checkBoxState[i] = true;
                                } else {
                                    checkBoxState[i] = false;
                                }
                            } else {
                                if (all_selected) {
                                    checkBoxState[i] = true;
                                } else {
                                    checkBoxState[i] = false;
                                }
                            }
                        }
                    } else {
                        checkBoxState = new boolean[notifications.size()];
                    }

                    // Rebinding makes getView show the checkboxes, because it reads select_mode.
                    adapter.notifyDataSetChanged();
                }
                return true;
            // Select all shows delete and select-none, hides select-all and the select item, and
            // checks every row.
            case R.id.action_all:
                delete_item = _menu.findItem(R.id.action_delete);
                select_item = _menu.findItem(R.id.action_refresh);
                select_all_item = _menu.findItem(R.id.action_all);
                select_none_item = _menu.findItem(R.id.action_no);
                delete_item.setVisible(true);
                select_none_item.setVisible(true);
                select_all_item.setVisible(false);
                select_item.setVisible(false);
                selected_conditions = "";

                // Builds one condition per loaded id. Deleting with all_selected set still clears
                // the whole table instead of using this string.
                for (int j = 0; j < ids.length; j++) {
                    selected_conditions = selected_conditions + " or id='" + ids[j] + "'";
                }

                all_selected = true;
                select_mode = true;
                long_pressed = false;

                checkBoxState = new boolean[notifications.size()];
                for (int i = 0; i < notifications.size(); i++) {

                    checkBoxState[i] = true;
                }

                adapter.notifyDataSetChanged();
                return true;
            // Select none unchecks every row and empties the conditions but stays in selection
            // mode. Delete stays visible but does nothing until a row is picked again.
            case R.id.action_no:
                delete_item = _menu.findItem(R.id.action_delete);
                select_item = _menu.findItem(R.id.action_refresh);
                select_none_item = _menu.findItem(R.id.action_no);
                select_all_item = _menu.findItem(R.id.action_all);
                delete_item.setVisible(true);
                select_all_item.setVisible(true);
                select_none_item.setVisible(false);
                select_item.setVisible(false);
                selected_conditions = "";

                all_selected = false;
                select_mode = true;
                long_pressed = false;

                checkBoxState = new boolean[notifications.size()];
                for (int i = 0; i < notifications.size(); i++) {

                    checkBoxState[i] = false;
                }

                adapter.notifyDataSetChanged();
                return true;
            case R.id.action_delete:
                // With an empty condition string nothing happens, so delete needs at least one
                // checked row or a select-all.
                if (!selected_conditions.equals("")) {

                    // all_selected is cleared by any single checkbox or row tap, so changing a
                    // select-all by hand falls back to deleting by conditions.
                    if (all_selected) {
                        confirm_delete(selected_conditions, 1);
                    } else {
                        confirm_delete(selected_conditions, 0);
                    }

                }
                return true;

            // Toolbar home/up: in selection mode it leaves the mode and unchecks every row instead
            // of closing the screen; otherwise the activity finishes.
            case android.R.id.home:
                if (select_mode) {
                    MenuItem action_del = _menu.findItem(R.id.action_delete);
                    MenuItem action_refre = _menu.findItem(R.id.action_refresh);
                    MenuItem action_alls = _menu.findItem(R.id.action_all);
                    MenuItem action_nos = _menu.findItem(R.id.action_no);
                    action_del.setVisible(false);
                    action_nos.setVisible(false);
                    action_alls.setVisible(false);
                    action_refre.setVisible(true);
                    selected_conditions = "";
                    select_mode = false;
                    long_pressed = false;
                    all_selected = false;
                    pressed_row = 0;

                    checkBoxState = new boolean[notifications.size()];
                    for (int i = 0; i < notifications.size(); i++) {
                        checkBoxState[i] = false;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Back follows the same rule as home: the first press leaves selection mode, the next
            // one finishes. Returning true stops the default back handling.
            case KeyEvent.KEYCODE_BACK:

                if (select_mode) {
                    MenuItem action_del = _menu.findItem(R.id.action_delete);
                    MenuItem action_refre = _menu.findItem(R.id.action_refresh);
                    MenuItem action_alls = _menu.findItem(R.id.action_all);
                    MenuItem action_nos = _menu.findItem(R.id.action_no);
                    action_del.setVisible(false);
                    action_nos.setVisible(false);
                    action_alls.setVisible(false);
                    action_refre.setVisible(true);
                    selected_conditions = "";
                    select_mode = false;
                    long_pressed = false;
                    pressed_row = 0;
                    all_selected = false;
                    checkBoxState = new boolean[notifications.size()];
                    for (int i = 0; i < notifications.size(); i++) {
                        checkBoxState[i] = false;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
                return true;
            default:
                break;

        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Converts a 24-hour "HH:mm" time to a 12-hour "hh:mm AM/PM" string.
     */
    public String convert_str(String time) {
        String[] time_con = time.split(":");

        int hour = Integer.parseInt(time_con[0].trim());
        // The minute text is kept exactly as split, including any spaces after the colon.
        String minute = time_con[1];

        String timeSet = time_con[0];
        // Example: "14:05" gives hour 2 with PM, padded to "02:05 PM"; "00:30" gives "12:30 AM";
        // "12:10" keeps 12 with PM.
        if (hour > 12) {
            hour -= 12;
            timeSet = "PM";
        } else if (hour == 12) {
            timeSet = "PM";
        } else if (hour == 0) {
            hour += 12;
            timeSet = "AM";
        } else {
            timeSet = "AM";
        }
        String hour_txt = String.valueOf(hour);
        // Pads single-digit hours to two digits, so 9 becomes "09".
        if (hour_txt.length() == 1) {
            hour_txt = "0" + hour;
        }
        return hour_txt + ":" + minute + " " + timeSet;
    }

    /**
     * Builds a relative label for a past moment. Elapsed seconds are divided into minutes, hours,
     * 30-day months and 12-month years, and the largest non-zero unit among years, months and days
     * picks the text. Anything under one day falls back to the today prefix followed by the given
     * time passed through time_convert.
     */
    public static String getFriendlyTime(Date dateFormatObject, String time) {

        StringBuffer timeTaken = new StringBuffer();

        Calendar currentDate = Calendar.getInstance();

        Date today = currentDate.getTime();

        long[] endTimeMillis = new long[1];
        endTimeMillis[0] = today.getTime();


        // diff starts as whole seconds elapsed. A future date makes it negative, every unit below
        // then stays zero or negative, and the today branch is chosen.
        long diff = ((endTimeMillis[0] - dateFormatObject.getTime()) / 1000);
        long sec = 0, min = 0, hrs = 0, days = 0, month = 0, year = 0, monthremain = 0;

        if (diff >= 60) {
            sec = (diff % 60);
        }
        // Example: 90000 seconds gives 1500 minutes, then 25 hours (hrs 1), then 1 day, so days is
        // 1 and the one-day text is chosen.
        diff = (diff / 60);

        if (diff >= 60) {
            min = (diff % 60);
        } else {
            min = diff;
        }
        diff = (diff / 60);

        if (diff >= 24) {
            hrs = (diff % 24);
        } else {
            hrs = diff;
        }
        diff = (diff / 24);

        if (diff >= 30) {
            days = (diff % 30);
        } else {
            days = diff;
        }
        // Months count as 30 days, so 45 days gives days 15 and one month, and the month text wins
        // because months are checked first.
        diff = (diff / 30);

        if (diff >= 12) {
            monthremain = (diff % 12);
        } else {
            monthremain = diff;
        }
        diff = (diff / 12);

        // Checks run from years downward, so only the largest unit appears; when a unit's count is
        // exactly one, a word form is used instead of the number.
        if (diff > 0) {
            if (diff == 1) {
                timeTaken.append(" ஒரு வருடத்திற்கு முன்பு");
            } else {
                timeTaken.append(diff + " வருடத்திற்கு முன்பு");
            }
        } else if (monthremain > 0) {
            if (monthremain == 1) {
                timeTaken.append(" ஒரு மாதத்திற்கு முன்பு");
            } else {
                timeTaken.append(monthremain + " மாதத்திற்கு முன்பு");
            }
        } else if (days > 0) {
            if (days == 1) {
                timeTaken.append(" ஒரு நாள் முன்பு");
            } else {
                timeTaken.append(days + " நாட்களுக்கு முன்பு");
            }
        } else if (hrs > 0) {

            // The hour, minute and remaining branches all produce the same today text.
            timeTaken.append("இன்று " + time_convert(time));

        } else if (min > 0) {
            timeTaken.append("இன்று " + time_convert(time));
        } else {
            timeTaken.append("இன்று " + time_convert(time));
        }

        return timeTaken.toString();
    }


    /**
     * Removes spaces and lower-case am/pm, splits on the colon, and passes the hour and minute
     * numbers to Utils.am_pm for the final text. Integer.parseInt throws NumberFormatException if
     * either part is not a plain number, and input without a colon throws on times[1].
     */
    public static String time_convert(String atime) {

        String[] times = atime.replaceAll(" ", "").replaceAll("am", "").replaceAll("pm", "").split("\\:");

        int hour = Integer.parseInt(times[0]);
        int mins = Integer.parseInt(times[1]);

        String ntime = Utils.am_pm(hour,mins);
        return ntime + "";

    }

    /**
     * Binds each row from the notifications maps. It reads the activity's selection fields and
     * checkBoxState directly, so those must match the row count.
     */
    private class CustomAdapter extends ArrayAdapter<HashMap<String, Object>> {

        public CustomAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, Object>> objects) {
            super(context, textViewResourceId, objects);

        }

        /**
         * Holder of the row most recently bound, set on each getView call.
         */
        ViewHolder viewHolder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            row_number=position + 1;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.notify_item, null);
                viewHolder = new ViewHolder();

                viewHolder.textView1 = convertView.findViewById(R.id.textView1);
                viewHolder.time_txt = convertView.findViewById(R.id.time_txt);
                viewHolder.count = convertView.findViewById(R.id.cunt);
                viewHolder.checkbox = convertView.findViewById(R.id.checkk);


                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Checkbox visibility follows select_mode, and the row click handler below uses that
            // visibility to choose between selecting and opening.
            if (!select_mode) {
                viewHolder.checkbox.setVisibility(View.GONE);
            } else {
                viewHolder.checkbox.setVisibility(View.VISIBLE);
            }

            // A new random badge color is picked on every bind, so a row's color changes when it
            // scrolls back into view.
            Random random = new Random();
            int color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            ((GradientDrawable)viewHolder.count.getBackground().getCurrent()).setColor(color);

            // checkBoxState needs an entry for this position, or this throws.
            viewHolder.checkbox.setChecked(checkBoxState[position]);

            viewHolder.count.setText(""+row_number);
            // The row shows the bm value as its title text.
            viewHolder.textView1.setText(notifications.get(position).get("bm") + "");
            final String[] date_time = notifications.get(position).get("msgTime").toString().split(",");
            String ndate = date_time[0] + "";

            // Part 1 of the stored "date,time" pair is converted to 12-hour form.
            String ntime = convert_str(date_time[1]);

            viewHolder.time_txt.setText(ndate + ", " + ntime);


            // Checkbox tap drops any select-all, shows delete and select-all, and adds or removes
            // this row's id condition. Adding appends text; removing strips that exact text, so "
            // or id='3'" taken out of " or id='5' or id='3'" leaves " or id='5'".
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    all_selected=false;
                    MenuItem action_del = _menu.findItem(R.id.action_delete);
                    MenuItem action_refre = _menu.findItem(R.id.action_refresh);
                    MenuItem action_alls = _menu.findItem(R.id.action_all);
                    MenuItem action_nos = _menu.findItem(R.id.action_no);
                    action_del.setVisible(true);
                    action_nos.setVisible(false);
                    action_alls.setVisible(true);
                    action_refre.setVisible(false);

                    if (((CheckBox) view).isChecked()) {

                        checkBoxState[position] = true;
                        selected_conditions = selected_conditions + " or id='" + notifications.get(position).get("idd") + "'";
                    } else {

                        checkBoxState[position] = false;
                        selected_conditions = selected_conditions.replace(" or id='" + notifications.get(position).get("idd") + "'", "");
                    }


                }
            });

            // isclose 1 means the row has been opened (set in the click handler below) and gets a
            // white background; other rows get the tinted one.
            if (isclose[position] == 1) {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#B2DFDB"));
            }


            // In selection mode a row tap toggles the checkbox and condition the same way a
            // checkbox tap does; otherwise it marks the row opened and launches St_Activity.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    all_selected=false;

                    if (viewHolder.checkbox.getVisibility() == View.VISIBLE) {
                        MenuItem action_del = _menu.findItem(R.id.action_delete);
                        MenuItem action_ref = _menu.findItem(R.id.action_refresh);
                        MenuItem action_all = _menu.findItem(R.id.action_all);
                        MenuItem action_nos = _menu.findItem(R.id.action_no);
                        action_del.setVisible(true);
                        action_nos.setVisible(false);
                        action_all.setVisible(true);
                        action_ref.setVisible(false);

                        AppCompatCheckBox box = view.findViewById(R.id.checkk);

                        if (!box.isChecked()) {

                            box.setChecked(true);
                            checkBoxState[position] = true;
                            selected_conditions = selected_conditions + " or id='" + notifications.get(position).get("idd") + "'";

                        } else {

                            box.setChecked(false);
                            checkBoxState[position] = false;
                            selected_conditions = selected_conditions.replace(" or id='" + notifications.get(position).get("idd") + "'", "");
                        }


                    } else {

                        // The row is marked both in memory and in the table, so the white
                        // background shows at once and is still there after the next reload.
                        isclose[position]=1;
                        myDB.execSQL("update " + noti_table + " set isclose='1' where id='" + notifications.get(position).get("idd")+"'");
                        adapter.notifyDataSetChanged();

                        // The detail screen receives the message, the bm value as its title, the
                        // row id and Noti_add 0.
                        Intent a = new Intent(Notification_list.this, St_Activity.class);
                        a.putExtra("message", (String) notifications.get(position).get("message"));
                        a.putExtra("title", (String) notifications.get(position).get("bm"));
                        a.putExtra("idd", (int) notifications.get(position).get("idd"));
                        a.putExtra("Noti_add",0);
                        startActivity(a);
                    }

                }
            });

            // A long press starts selection with only this row. The condition string is replaced,
            // not appended, so earlier picks are dropped. Returning true keeps the tap listener
            // from also firing.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    MenuItem action_ref = _menu.findItem(R.id.action_refresh);
                    MenuItem action_del = _menu.findItem(R.id.action_delete);
                    MenuItem action_no = _menu.findItem(R.id.action_no);
                    MenuItem action_all = _menu.findItem(R.id.action_all);

                    action_del.setVisible(true);
                    action_all.setVisible(true);
                    action_ref.setVisible(false);
                    action_no.setVisible(false);

                    // Shows the up arrow so the home action can leave selection mode.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowHomeEnabled(true);

                    selected_conditions = " or id='" + notifications.get(position).get("idd") + "'";

                    select_mode = true;
                    long_pressed = true;
                    all_selected = false;
                    pressed_row = position;
                    checkBoxState[position] = true;

                    // select_mode and long_pressed are both true here, so only the pressed position
                    // stays checked.
                    if (select_mode) {
                        checkBoxState = new boolean[notifications.size()];
                        for (int i = 0; i < notifications.size(); i++) {

                            if (long_pressed) {
                                if (pressed_row == i) {
                                    checkBoxState[i] = true;
                                } else {
                                    checkBoxState[i] = false;
                                }
                            } else {
                                if (all_selected) {
                                    checkBoxState[i] = true;
                                } else {
                                    checkBoxState[i] = false;
                                }
                            }
                        }
                    } else {
                        checkBoxState = new boolean[notifications.size()];
                    }

                    adapter.notifyDataSetChanged();

                    return true;
                }
            });
            return convertView;
        }

        /**
         * Caches a row's views so a recycled row skips findViewById.
         */
        private class ViewHolder {
            TextView textView1, time_txt, count;
            AppCompatCheckBox checkbox;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        onDelete();
        return true;
    }

    /**
     * Counts the table's rows again and hides the select item when there are none. It never makes
     * the item visible; the other handlers do that.
     */
    public void onDelete() {

        Cursor rows = myDB.rawQuery("SELECT * FROM " + noti_table + " ORDER BY id DESC", null);
        int count = rows.getCount();
        rows.close();

        MenuItem action_delete_de = _menu.findItem(R.id.action_refresh);

        if (count == 0) {
            action_delete_de.setVisible(false);
        }
    }
}
