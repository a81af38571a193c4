/*
 * Shows one notification's content in a WebView, marks its row closed in a local SQLite table, and
 * offers sharing and AppLovin MAX ads around the exit. onCreate reads the id, title and message
 * from the intent extras, loads the message either as a URL or as inline HTML, and wires the share
 * button. The share path either strips the HTML and runs the text through CodetoTamilUtil, or, for
 * link messages, fetches the page on a background thread in link_data_get and passes it back to
 * the UI thread through a Handler. The fields message, str_title, page_text and listApp carry data
 * between these callbacks. Back navigation goes through exit_notify, which either shows a loaded
 * interstitial behind a confirm dialog or finishes, reopening MainActivity when the "Noti_add"
 * preference is 1.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.notification;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.MainActivity;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter.Share_adapter_list;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.CodetoTamilUtil;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.Utils;

public class St_Activity extends AppCompatActivity {
    /**
     * Created only by load_ins_ad when its counter allows a load, so it can stay null; exit_notify
     * and onDestroy both check for that.
     */
    private MaxInterstitialAd interstitialAd;
    SharedPreference sharedPreference;
    WebView content_view;
    String noti_table = "noti_cal";
    AppCompatButton btn_close;
    /**
     * title and message come from the intent extras and stay empty strings when there are none;
     * page_text is written by the fetch thread in link_data_get and read on the UI thread once the
     * Handler message arrives.
     */
    String title = "", message = "", str_title = "", page_text = "";

    Dialog dialog;
    /**
     * myDB holds noti_cal and notify_mark, and myDB1 holds notify_saved; both are opened in
     * onCreate and closed in onDestroy.
     */
    SQLiteDatabase myDB, myDB1;
    List<ResolveInfo> listApp;
    PackageManager pManager;


    RelativeLayout ads_layview;
    TextView adv_txt;
    LinearLayout ads_lay;

    /**
     * show_id is the noti_cal row to mark closed; show_ads is copied into the "Noti_add"
     * preference, which later decides whether leaving this screen opens MainActivity.
     */
    int show_id = 0, show_ads = 0;
    ArrayList<String> result = new ArrayList<>();


    /**
     * Draws bold, anti-aliased text into a bitmap sized to fit it exactly. The width is the
     * measured advance of the text, and the height is ascent plus descent with the baseline at
     * minus ascent, so glyph tops start at y 0; for example, ascent -15 and descent 4 give a
     * height of 19 and a baseline of 15.
     */
    public static Bitmap textAsBitmap(String text, float textSize, int textColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        float baseline = -paint.ascent(); // ascent() is negative
        // Adding 0.0f adds no padding, and the int cast truncates, so a width of 40.7 becomes 40;
        // empty text measures 0, and Bitmap.createBitmap throws on a zero width.
        int width = (int) (paint.measureText(text) + 0.0f);
        int height = (int) (baseline + paint.descent() + 0.0f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_lay);
        sharedPreference = new SharedPreference(St_Activity.this);
        // Both tables are created if missing before anything touches them, so the update below
        // finds noti_cal even on a first run.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        myDB1 = openOrCreateDatabase("myDB1", MODE_PRIVATE, null);
        pManager = getPackageManager();

        myDB.execSQL("CREATE TABLE IF NOT EXISTS " + noti_table + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) DEFAULT 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_mark (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,id integer);");
        myDB1.execSQL("CREATE TABLE IF NOT EXISTS notify_saved (uid integer NOT NULL PRIMARY KEY AUTOINCREMENT,id integer,title VARCHAR,message VARCHAR);");
        content_view = findViewById(R.id.web);

        ads_layview = findViewById(R.id.ads_layview);
        adv_txt = findViewById(R.id.adv_txt);
        ads_lay = findViewById(R.id.ads_lay);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a launch without "idd" or "Noti_add" behaves
            // as id 0 and flag 0.
            show_id = bundle.getInt("idd");
            show_ads = bundle.getInt("Noti_add");

            title = bundle.getString("title");
            message = bundle.getString("message");

            // Stored in preferences because the exit path and the ad-hidden callback read it
            // later, outside this method.
            sharedPreference.putInt("Noti_add", show_ads);
            str_title = title;
        }

        // Marks the shown notification as closed; with the default id 0 no AUTOINCREMENT row
        // matches, since those ids start at 1.
        myDB.execSQL("update " + noti_table + " set isclose='1' where id='" + show_id + "'");

        // Returning true consumes every long press, so the WebView never starts text selection or
        // its context menu.
        content_view.setOnLongClickListener(v -> true);

        ((TextView) findViewById(R.id.sticky)).setText("" + str_title);

        content_view.getSettings().setJavaScriptEnabled(true);

        // Inline messages are wrapped in this header, which sets the viewport and font size,
        // declares a font face loaded from the app assets, and adds three line breaks above the
        // content.
        String head = "<!DOCTYPE html><html><head><meta name='viewport' content='target-densityDpi=device-dpi'/><style> body { font-size:20px; } table { font-size:20px; <font face='bamini'> }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') }</style></head><body><br><br><br>";

        String foot = "</body></html>";

        if (message != null) {

            if (message.length() > 4) {
                String prefix = "" + message.substring(0, 4);
                if (prefix.equals("http")) {
                    content_view.loadUrl("" + message);
                } else {
                    content_view.loadDataWithBaseURL("", "" + head + "" + message + "" + foot, "text/html", "utf-8", null);
                }
            } else {
                content_view.loadDataWithBaseURL("", "" + head + "" + message + "" + foot, "text/html", "utf-8", null);
            }


        } else {
            content_view.loadDataWithBaseURL("", "" + head + "" + message + "" + foot, "text/html", "utf-8", null);
        }

        content_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    Intent myIntent = new Intent();
                    myIntent.setAction(Intent.ACTION_VIEW);
                    myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    myIntent.setData(Uri.parse("" + url));
                    startActivity(myIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                try {
                    // A progress dialog opens on each page start; onPageFinished closes it through
                    // Utils.mProgress, and failures on either side are only printed.
                    Utils.progress_dialog(St_Activity.this, "\u0b8f\u0bb1\u0bcd\u0bb1\u0bc1\u0b95\u0bbf\u0bb1\u0ba4\u0bc1. \u0b95\u0bbe\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd", true).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                try {
                    Utils.mProgress.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });


        btn_close = findViewById(R.id.btn_close);

        // The close button goes through onBackPressed so that it shares the same ad and exit
        // handling.
        btn_close.setOnClickListener(v -> {
            onBackPressed();
        });


        FloatingActionButton mFab = findViewById(R.id.fab_share);
        mFab.setOnClickListener(v -> {


            ListView share_list;
            // The message is rendered to plain text only to detect a link; a message starting with
            // "http" takes the fetch-and-share path with to_clipboard 0.
            final String message_text = Html.fromHtml(message).toString();

            if (message_text.startsWith("http")) {
                link_data_get(message_text, 0);
            } else {

                System.out.println("-------mFab result : " + message_text);
                System.out.println("-------mFab message : " + message);


                // This local dialog shadows the dialog field, which only exit_notify uses.
                Dialog dialog = new Dialog(St_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                dialog.setContentView(R.layout.share_dialog);
                share_list = dialog.findViewById(R.id.share_list);
                // Refreshed on every tap; the list adapter and the click handler both index this
                // same list, so a position maps to the app shown at that row.
                listApp = showAllShareApp();

                if (listApp != null) {
                    share_list.setAdapter(new Share_adapter_list(St_Activity.this, pManager, listApp));

                    share_list.setOnItemClickListener((parent, view, position, id) -> {

                        // The contents of each script and style block are replaced with a space
                        // before the tags themselves are removed, so code and CSS do not reach the
                        // shared text; String.replace also hits identical text elsewhere in the
                        // message.
                        String share_text = message;
                        String[] pieces = Utils.substringsBetween(share_text, "<script>", "</script>");
                        if (pieces != null) {
                            for (int i = 0; i < pieces.length; i++) {
                                share_text = share_text.replace(pieces[i], " ");
                            }
                        }

                        share_text = share_text.replace("<script>", "").replace("</script>", "");

                        pieces = Utils.substringsBetween(share_text, "<style>", "</style>");
                        if (pieces != null) {
                            for (int i = 0; i < pieces.length; i++) {
                                share_text = share_text.replace(pieces[i], " ");
                            }
                        }
                        share_text = share_text.replace("<style>", "").replace("</style>", "");


                        pieces = Utils.substringsBetween(share_text, "<a href=h", ">");

                        if (pieces != null && pieces.length > 0) {
                            for (int i = 0; i < pieces.length; i++) {
                                share_text = share_text.replace("<a href=h" + pieces[i] + ">", "<tt>h" + pieces[i] + "</tt>");
                            }
                        }
                        pieces = Utils.substringsBetween(share_text, "<tt>", "</tt>");
                        if (pieces != null) {
                            // swap links for numbered markers so the Tamil conversion leaves them untouched
                            for (int i = 0; i < pieces.length; i++) {
                                share_text = share_text.replace("<tt>" + pieces[i] + "</tt>", "<tt>((?))" + i + "((?))</tt>");
                            }

                            share_text = Html.fromHtml(share_text).toString();
                            share_text = CodetoTamilUtil.convertToTamil(0, share_text);
                            for (int i = 0; i < pieces.length; i++) {

                                // Restoring works only because the marker text comes through
                                // convertToTamil unchanged; each marker becomes the plain-text
                                // form of its original link.
                                share_text = share_text.replace("((?))" + i + "((?))", Html.fromHtml(pieces[i]).toString());
                            }

                            // Replaces entity text that is still present after fromHtml; both
                            // &#8242; and &#39; map to the prime character.
                            String[] entities = {"&#36;", "&#8242;", "&#39;"};
                            String[] entity_chars = {"$", "\u2032", "\u2032"};
                            for (int i = 0; i < entities.length; i++) {
                                share_text = share_text.replace(entities[i], entity_chars[i]);
                            }


                            // Appends the text after the first "data=" in the raw message, up to
                            // the first space, on a new line; for example, "... data=abc123
                            // class=x" adds " \nabc123".
                            String[] data = message.split("data=");
                            if (data != null && data.length > 1) {
                                String data_part = " \n" + data[1].split(" ")[0];
                                share_text = share_text + "" + data_part;
                            }

                            share(listApp.get(position), share_text);

                        } else {
                            share_text = Html.fromHtml(share_text).toString();
                            share_text = CodetoTamilUtil.convertToTamil(0, share_text);

                            String[] entities = {"&#36;", "&#8242;", "&#39;"};
                            String[] entity_chars = {"$", "\u2032", "\u2032"};
                            for (int i = 0; i < entities.length; i++) {
                                share_text = share_text.replace(entities[i], entity_chars[i]);
                            }

                            String[] data = message.split("data=");
                            if (data != null && data.length > 1) {
                                // Unlike the link branch, this cut ends at "class=", so spaces
                                // before it are kept; "data=abc class=x" appends " \nabc ".
                                String data_part = " \n" + data[1].split("class=")[0];
                                share_text = share_text + "" + data_part;
                            }
                            share(listApp.get(position), share_text);
                        }
                        // The dialog closes only after the share intent has been started.
                        dialog.dismiss();

                    });

                }

                dialog.show();
            }
        });

        // The ad SDK is initialised only when a network is available; its completion callback
        // starts the interstitial load (subject to the load_ins_ad counter) and the banner. With
        // no network the ad area is hidden.
        if (Utils.isNetworkAvailable(St_Activity.this)) {
            AppLovinSdk.getInstance(St_Activity.this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(St_Activity.this, configuration -> {
                // AppLovin SDK is initialized, start loading ads

                load_ins_ad();

                ads_layview.setVisibility(View.VISIBLE);
                Utils.load_banner_ad(St_Activity.this, adv_txt, ads_lay);

            });
        } else {
            ads_layview.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a progress dialog, downloads url on a new thread into page_text, then signals a
     * Handler on the calling thread's looper, which runs the processing on the UI thread. When
     * to_clipboard is 1 the result goes to the clipboard; any other value opens the share dialog.
     * The only caller here passes 0.
     */
    public void link_data_get(String url, int to_clipboard) {
        Utils.progress_dialog(this, "Loading... Please Wait...", false).show();
        // Bound to the looper of the calling thread; requireNonNull throws if link_data_get is
        // called from a thread without one. The call here comes from a click listener on the main
        // thread.
        @SuppressLint("HandlerLeak") Handler linkHandler = new Handler(Objects.requireNonNull(Looper.myLooper())) {

            @Override
            public void handleMessage(Message msg) {

                Runnable myRunnable = new Runnable() {

                    @Override
                    public void run() {

                        Utils.mProgress.dismiss();
                        try {
                            System.out.println("linkkkk : " + page_text);
                            // "<a href=tel:" is rewritten first so that the next replace, which
                            // blanks every other "<a href=", no longer matches it.
                            page_text = page_text.replace("<a href=tel:", "<a tel:");
                            page_text = page_text.replace("<a href=", " ");
                            System.out.println("linkkkkxyz : " + page_text);
                            // "&lang" is escaped so that fromHtml does not read it as an entity;
                            // it is restored after the conversion below.
                            page_text = page_text.replace("&lang", "%26lang");
                            String[] data = message.split("data=");
                            String data_part = "";
                            if (data != null && data.length > 1) {
                                data_part = " \n" + data[1].split(" ")[0];
                            }
                            if (page_text != null && to_clipboard == 1) {

                                page_text = Html.fromHtml(page_text).toString();
                                page_text = page_text.replace("%26lang", "&lang").replace(">", " ").replace("/>", " ");
                                // The share text is the title, a blank line, the page text, then
                                // the data part.
                                String share_text = str_title + "\n\n" + page_text + "" + data_part;

                                ClipboardManager myClipboard = (ClipboardManager) St_Activity.this.getSystemService(CLIPBOARD_SERVICE);
                                ClipData myClip = ClipData.newPlainText("\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd", "\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0bb1\u0bcd\u0bb1\u0bbf \u0ba4\u0bc6\u0bb0\u0bbf\u0ba8\u0bcd\u0ba4\u0bc1\u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3 \u0b85\u0b95\u0bcd\u0bae\u0bc7 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0b95\u0bc0\u0bb4\u0bcd\u0b95\u0bcd\u0b95\u0ba3\u0bcd\u0b9f \u0bb2\u0bbf\u0b99\u0bcd\u0b95\u0bc8 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b95\u0bc2\u0b95\u0bc1\u0bb3\u0bcd \u0baa\u0bbf\u0bb3\u0bc7 \u0bb8\u0bcd\u0b9f\u0bcb\u0bb0\u0bbf\u0bb2\u0bcd \u0b87\u0bb0\u0bc1\u0ba8\u0bcd\u0ba4\u0bc1 \u0b87\u0bb2\u0bb5\u0b9a\u0bae\u0bbe\u0b95 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0b95\u0bc6\u0bbe\u0bb3\u0bcd\u0bb3\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd!\nhttps://share.example/app");
                                myClipboard.setPrimaryClip(myClip);
                                Utils.toast_center(St_Activity.this.getApplicationContext(), "\u0ba8\u0b95\u0bb2\u0bc6\u0b9f\u0bc1\u0b95\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1");


                            } else if (page_text != null) {
                                page_text = Html.fromHtml(page_text).toString();
                                page_text = page_text.replace("%26lang", "&lang").replace(">", " ").replace("/>", " ");
                                final String share_text = str_title + "\n\n" + page_text + "" + data_part;

                                Dialog dialog = new Dialog(St_Activity.this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
                                dialog.setContentView(R.layout.share_dialog);
                                ListView share_list = dialog.findViewById(R.id.share_list);
                                listApp = showAllShareApp();

                                if (listApp != null) {
                                    share_list.setAdapter(new Share_adapter_list(St_Activity.this, pManager, listApp));
                                    share_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            share(listApp.get(position), share_text);
                                            dialog.dismiss();

                                        }
                                    });
                                }
                                dialog.show();

                            }
                        } catch (Exception e) {

                            System.out.println("linkkkk : " + e);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.toast_center(St_Activity.this, "Try again...");
                                }
                            });

                        }
                    }
                };
                runOnUiThread(myRunnable);
            }
        };

        Thread myThread = new Thread() {
            public void run() {
                StringBuffer buffer = new StringBuffer("");

                // try-with-resources closes the reader. An IOException leaves the buffer with
                // whatever was read, possibly nothing, and the Handler is still signalled.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
                    String read;
                    while ((read = br.readLine()) != null) {
                        // Blank lines are dropped, and the kept lines are joined without any
                        // separator, so "ab" and "cd" become "abcd".
                        if (read.trim().length() != 0)
                            buffer.append(read);
                        System.out.println("linkkkk : " + buffer.toString());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("linkkkk : " + e);
                }

                // Written on this worker thread; the Handler message below is what tells the UI
                // thread it can read it.
                page_text = buffer.toString();
                System.out.println("linkkk=== " + Html.fromHtml(page_text));
                System.out.println("linkkk123=== " + page_text);

                linkHandler.sendEmptyMessage(0);

            }
        };

        myThread.start();
    }

    /**
     * Chooses one of two share routes by package name. For the single package compared here, the
     * text is URL-encoded and embedded in a send URI opened with ACTION_VIEW. Every other app gets
     * an explicit ACTION_SEND to the chosen activity, with msg framed by fixed text.
     */
    private void share(ResolveInfo resolveInfo, String msg) {

        if (resolveInfo.activityInfo.packageName.equals("com.whatsapp")) {

            try {
                // UTF-8 is always supported in Java, so the catch does not trigger in practice; if
                // it did, msg would stay unencoded.
                msg = URLEncoder.encode(msg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            final Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/*");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, str_title);
            sendIntent.setPackage("com.whatsapp");

            Uri imageUri = Uri.parse("whatsapp://send?text=\u0b85\u0b95\u0bcd\u0bae\u0bc7\u0bb5\u0bbf\u0ba9\u0bcd \u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0bc6\u0baf\u0bb2\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1..! \u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd.\n\n" +
                    "https://share.example/app\n\n" + msg + "\n\n\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0bc6\u0baf\u0bb2\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1..!\n\nhttps://share.example/app");
            sendIntent.setAction(Intent.ACTION_VIEW);
            // setData clears the type set earlier, and the ACTION_VIEW set just before replaces
            // ACTION_SEND, so the URI and package decide which activity opens.
            sendIntent.setData(imageUri);

            startActivity(sendIntent);


        } else {

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_SUBJECT, str_title);
            share.putExtra(Intent.EXTRA_TEXT, "\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0bc6\u0baf\u0bb2\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1..!" +
                    "\u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd.\n\n" +
                    "https://share.example/app\n\n" + msg + "\n\n\u0b95\u0bbf\u0bb0\u0bbe\u0bae\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba4\u0bc6\u0baf\u0bcd\u0bb5\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b9a\u0bc6\u0baf\u0bb2\u0bbf \u0bb5\u0bb4\u0bbf\u0baf\u0bbe\u0b95 \u0baa\u0b95\u0bbf\u0bb0\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1..!" +
                    "\u0b9a\u0bc6\u0baf\u0bb2\u0bbf\u0baf\u0bc8 \u0ba4\u0bb0\u0bb5\u0bbf\u0bb1\u0b95\u0bcd\u0b95\u0bae\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf \u0b87\u0b99\u0bcd\u0b95\u0bc7 \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd.\n\nhttps://share.example/app");
            // Targets exactly the activity the user picked from the list, bypassing the system
            // chooser.
            share.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
            share.setType("text/*");
            startActivity(share);

        }

    }

    @Override
    public void onBackPressed() {

        // Back presses never reach the superclass; exit_notify decides whether to show an ad,
        // reopen MainActivity or finish.
        exit_notify();
    }

    /**
     * The probe intent finds every activity accepting ACTION_SEND of text/plain; the extra text
     * does not affect matching. It also refreshes pManager.
     */
    private List<ResolveInfo> showAllShareApp() {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND, null);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        sharingIntent.setType("text/plain");

        pManager = getPackageManager();
        return pManager.queryIntentActivities(sharingIntent, 0);
    }

    /**
     * Uses the "noti_ads_shown" counter to load an interstitial on the first call and then on
     * every third call. Tracing from 0: load and set 1, then 2, then 3, then load and set 1 again,
     * so loads happen on calls 1, 4, 7 and so on.
     */
    public void load_ins_ad() {

        int ads_shown = sharedPreference.getInt("noti_ads_shown");

        if (ads_shown == 0 || ads_shown == 3) {
            sharedPreference.putInt("noti_ads_shown", 1);

            interstitialAd = new MaxInterstitialAd(Utils.ins_ad, this);
            MaxAdListener adListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e("noti_Ins_Ad", "interstitial_Ad_Loded");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                // Closing the ad is the exit path after the yes button in exit_notify; it applies
                // the same "Noti_add" rule as the no-ad branch there.
                @Override
                public void onAdHidden(MaxAd ad) {

                    if (sharedPreference.getInt("Noti_add") == 1) {

                        // Cleared before MainActivity starts so that a later exit does not open it
                        // again.
                        sharedPreference.putInt("Noti_add", 0);

                        Intent intent = new Intent(St_Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e("noti_Ins_Ad_LoadFailed", "interstitial_ad_LoadFailed " + adUnitId);
                    Log.e("noti_Ins_AdLoadFailed", "interstitialLoadFailed" + error.getMessage());
                    Log.e("noti_Ins_Ad_Load_Failed", "interstitialLoadFailed" + error.getCode());
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e("noti_Ins_Ad_DisplayFailed", "interstitial_ad_DisplayFailed" + ad);
                    Log.e("noti_Ins_AdDisplayFailed", "interstitialDisplayFailed" + error);
                }
            };
            interstitialAd.setListener(adListener);
            interstitialAd.loadAd();
        } else {
            sharedPreference.putInt("noti_ads_shown", sharedPreference.getInt("noti_ads_shown") + 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sets today's "open" key to 1 on the first resume of the day and leaves it unchanged
        // after that.
        int ads = sharedPreference.getInt("open" + Utils.get_curday());

        if (ads == 0) {
            sharedPreference.putInt("open" + Utils.get_curday(), 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial if one was created and closes both databases opened in
        // onCreate.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        myDB.close();
        myDB1.close();
        super.onDestroy();
    }

    /**
     * With a ready interstitial, shows a non-cancelable confirm dialog: yes shows the ad, and
     * leaving then happens in onAdHidden, while no only closes the dialog and keeps this screen.
     * Without a ready ad, it leaves immediately, opening MainActivity first when "Noti_add" is 1.
     */
    private void exit_notify() {
        if (interstitialAd != null && interstitialAd.isReady()) {
            dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);

            dialog.setContentView(R.layout.exit_dialog);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.setCancelable(false);
            TextView alert_msg = dialog.findViewById(R.id.alert_msg);
            Button yes_button = dialog.findViewById(R.id.yes);
            Button no_button = dialog.findViewById(R.id.no);
            dialog.show();

            alert_msg.setText(getResources().getString(R.string.exit_content));
            yes_button.setText(getResources().getString(R.string.yes));
            no_button.setText(getResources().getString(R.string.no));

            yes_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    interstitialAd.showAd();
                    dialog.dismiss();
                }
            });

            no_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });
            dialog.show();
        } else {
            // The flag is read back from preferences rather than show_ads, because onCreate stored
            // it there and onAdHidden uses the same key.
            if (sharedPreference.getInt("Noti_add") == 1) {

                sharedPreference.putInt("Noti_add", 0);

                Intent intent = new Intent(St_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
    }

}
