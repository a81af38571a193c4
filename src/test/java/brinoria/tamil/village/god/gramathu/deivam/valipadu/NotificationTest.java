/*
 * Exercises push handling and the notification screens under Robolectric. Pushes go straight to
 * MyFirebaseMessagingService.onMessageReceived, which stores a row in the myDB table noti_cal and
 * posts a system notification; the tests read both back. Other tests seed noti_cal rows directly,
 * then open MainActivity's bell, Notification_list or St_Activity and check counts, ordering,
 * selection mode, deletion, read marks and sharing. Local HttpServer instances on loopback serve
 * pictures and pages where the app downloads them, and the Bamini-to-Tamil converter is checked on
 * its own at the end.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.MainActivity;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.notification.MyFirebaseMessagingService;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.notification.Notification_list;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.notification.St_Activity;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.CodetoTamilUtil;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;

/** Receiving a push, the bell, the notification list, its page and its sharing. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    Context app = RuntimeEnvironment.getApplication();

    /**
     * No AppServer is started here; each test needs only the consent step and the notification
     * permission.
     */
    @Before
    public void setUp() {
        StartTest.agreePrivacy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Plays the push server's part: hands the service a message with this data. */
    static void push(String... keyValues) {
        // Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // reading keyValues[i + 1].
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        // The service is created by Robolectric and its handler is called directly, so storing and
        // posting finish before push returns.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message.build());
    }

    /** A stored notification row, as the service keeps one, at the given date and time. */
    void row(String bm, String message, String date, String time, int isclose) {
        // The table is created with the service's columns if absent, so rows can be seeded before
        // any push has run.
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,"
                + "date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR)");
        // bm is written both as title and bm, type is 'bt', ntype and url are empty; isclose 0
        // marks the row unread.
        db.execSQL("INSERT INTO noti_cal (title, message, date, time, isclose, type, bm, ntype, url) VALUES (?, ?, ?, ?, ?, 'bt', ?, '', '')",
                new Object[]{bm, message, date, time, isclose, bm});
        db.close();
    }

    /**
     * Reads one row's isclose by id; the row must exist, since an empty cursor makes getInt fail.
     */
    int isclose(int id) {
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT isclose FROM noti_cal WHERE id = ?", new String[]{"" + id});
        c.moveToFirst();
        int isclose = c.getInt(0);
        db.close();
        return isclose;
    }

    static void idle() {
        // Runs every task waiting on the main looper, such as list loading posted by the
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushIsStoredAndShownAndItsTapOpensTheNotificationPage() {
        push("title", "Festival", "message", "<p>Aadi festival on Friday</p>", "bm", "Aadi festival", "type", "bt", "ntype", "normal");
        Cursor c = app.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null).rawQuery("SELECT * FROM noti_cal", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Festival", c.getString(c.getColumnIndexOrThrow("title")));
        assertEquals("Aadi festival", c.getString(c.getColumnIndexOrThrow("bm")));
        assertEquals(0, c.getInt(c.getColumnIndexOrThrow("isclose")));
        // Stored time is 24-hour "HH:mm", two digits each side.
        assertTrue(c.getString(c.getColumnIndexOrThrow("time")).matches("\\d\\d:\\d\\d"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // In a fresh database the first push gets notification id 1, the same as its row id in the
        // tap intent's idd.
        Notification shown = shadowOf(manager).getNotification(1);
        assertEquals("Festival", shown.extras.getString(Notification.EXTRA_TITLE));
        // The tap carries two intents: MainActivity first, then St_Activity with the row id,
        // title, message and Noti_add 1, so closing the page lands on the main screen.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntents()[1];
        assertEquals(St_Activity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("idd", 0));
        assertEquals("Festival", tap.getStringExtra("title"));
        assertEquals("<p>Aadi festival on Friday</p>", tap.getStringExtra("message"));
        assertEquals(1, tap.getIntExtra("Noti_add", 0));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntents()[0].getComponent().getClassName());
    }

    /**
     * Plays Android's part: there, URLConnection.getContent() of an image answers the connection's
     * stream, where the JDK here has image handlers. A factory can be set only once in a JVM.
     */
    static void androidContentHandlers() {
        try {
            // mimeType is ignored: every type answers the raw stream, so image/png is not decoded
            // by the JDK's handlers.
            URLConnection.setContentHandlerFactory(mimeType -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier test of this JVM.
        }
    }

    @Test
    public void picturePushShowsTheDownloadedPicture() throws Exception {
        androidContentHandlers();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 PNG is served, so width and height identify the downloaded picture.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free loopback port, read back when building the URL.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/aadi.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        site.start();
        try {
            push("title", "Aadi", "message", "m", "bm", "Aadi line", "type", "picture", "ntype", "normal",
                    "url", "http://localhost:" + site.getAddress().getPort() + "/aadi.png");
        } finally {
            // The server stops right after push returns, so the asserts below hold only if the
            // picture was downloaded inside the push call.
            site.stop(0);
        }
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT type, url FROM noti_cal", null);
        c.moveToFirst();
        assertEquals("picture", c.getString(0));
        assertTrue(c.getString(1).endsWith("/aadi.png"));
        db.close();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        Bitmap picture = shown.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(7, picture.getWidth());
        assertEquals(5, picture.getHeight());
        // The same picture is used as the large icon.
        assertEquals(7, shown.getLargeIcon().getBitmap().getWidth());
    }

    @Test
    public void theMessageDataPicksTheLayout() {
        // ntype chooses the layout: custom gives a custom content view, bm gives big text from the
        // bm value, link gives a tap that views the url.
        push("title", "Custom", "message", "m", "bm", "Custom line", "type", "bt", "ntype", "custom");
        push("title", "Bm", "message", "m", "bm", "Bm line", "type", "bt", "ntype", "bm");
        push("title", "Link", "message", "m", "bm", "Link line", "type", "picture", "ntype", "link", "url", "https://site.example/page");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(1).contentView);
        assertEquals("Bm line", shadowOf(manager).getNotification(2).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent link = shadowOf(shadowOf(manager).getNotification(3).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://site.example/page", link.getDataString());
    }

    @Test
    public void bellBadgeCountsUnreadUpToNinePlus() {
        MainActivity main = StartTest.startMain();
        TextView badge = main.findViewById(R.id.notifi_count);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // A read row is stored first and is never counted; only isclose 0 rows are.
        row("read", "m", "01-01-2026", "10:00", 1);
        for (int i = 1; i <= 10; i++) {
            row("unread " + i, "m", "01-01-2026", "10:00", 0);
            // visible() recounts unread rows; 1 to 9 show the number and the tenth shows "9+".
            main.visible();
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(i <= 9 ? "" + i : "9+", badge.getText().toString());
        }
        main.findViewById(R.id.noti).performClick();
        assertEquals(Notification_list.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStoredAndItsBroadcastSubscribesToGlobal() throws Exception {
        StartTest.startFirebase();
        StartTest.startMain();
        // The new token is written to the "token" key; subscribing to the global topic is seen as
        // "S!global" in the queue Firebase keeps in its own preferences.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("new-token");
        assertEquals("new-token", new SharedPreference(app).getString("token"));
        String queue = "";
        // Polls up to 100 times, 50 ms apart, because the subscription is queued off the main
        // thread.
        for (int i = 0; i < 100 && !queue.contains("S!global"); i++) {
            Thread.sleep(50);
            idle();
            queue = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).getString("topic_operation_queue", "");
        }
        assertTrue(queue.contains("S!global"));
    }

    static Notification_list openList() {
        Notification_list list = Robolectric.buildActivity(Notification_list.class).setup().get();
        idle();
        return list;
    }

    static View listRow(Notification_list list, int i) {
        ListView view = list.findViewById(R.id.listView1);
        // Builds the row fresh from the adapter, with no view to reuse, so it shows the adapter's
        // state at that moment.
        return view.getAdapter().getView(i, null, view);
    }

    @Test
    public void listShowsRowsNewestFirstAndATapMarksReadAndOpensThePage() {
        // Seeded out of order in time; the list must still show the latest date and time first.
        row("Oldest", "<p>one</p>", "01-01-2026", "00:15", 0);
        row("Middle", "<p>two</p>", "02-01-2026", "12:30", 1);
        row("Newest", "<p>three</p>", "03-01-2026", "14:05", 0);
        Notification_list list = openList();
        View newest = listRow(list, 0);
        // The cunt view numbers rows from 1 in display order.
        assertEquals("1", ((TextView) newest.findViewById(R.id.cunt)).getText().toString());
        assertEquals("Newest", ((TextView) newest.findViewById(R.id.textView1)).getText().toString());
        // Times show in the same 12-hour form as Utils.am_pm: 14:05 becomes 02:05 PM, 00:15
        // becomes 12:15 AM and 12:30 stays 12:30 PM.
        assertEquals("03-01-2026, 02:05 PM", ((TextView) newest.findViewById(R.id.time_txt)).getText().toString());
        assertEquals("02-01-2026, 12:30 PM", ((TextView) listRow(list, 1).findViewById(R.id.time_txt)).getText().toString());
        assertEquals("01-01-2026, 12:15 AM", ((TextView) listRow(list, 2).findViewById(R.id.time_txt)).getText().toString());
        // Unread rows get the 0xFFB2DFDB background and read rows white.
        assertEquals(0xFFB2DFDB, ((ColorDrawable) newest.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) listRow(list, 1).getBackground()).getColor());

        newest.performClick();
        // The tap marks that row read in the database before the page opens.
        assertEquals(1, isclose(3));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(St_Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("Newest", page.getStringExtra("title"));
        assertEquals("<p>three</p>", page.getStringExtra("message"));
        assertEquals(3, page.getIntExtra("idd", 0));
        // From the list, Noti_add is 0, against 1 from a notification tap.
        assertEquals(0, page.getIntExtra("Noti_add", 1));
    }

    @Test
    public void emptyListShowsTheNoNotificationText() {
        Notification_list list = openList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoNotification).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.listView1).getVisibility());
    }

    static Menu menu(Notification_list list) {
        // The activity's options menu is read from its private _menu field, where it keeps the
        // menu it inflated.
        return ReflectionHelpers.getField(list, "_menu");
    }

    static void select(Notification_list list, int id) {
        // Calls the activity's menu handler directly with the item from that menu.
        list.onOptionsItemSelected(menu(list).findItem(id));
    }

    static void confirmDelete() {
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btnSet is the confirm button; the dialog must close after it.
        confirm.findViewById(R.id.btnSet).performClick();
        assertFalse(confirm.isShowing());
    }

    static boolean checked(Notification_list list, int i) {
        return ((CheckBox) listRow(list, i).findViewById(R.id.checkk)).isChecked();
    }

    int rows() {
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        int rows = db.rawQuery("SELECT * FROM noti_cal", null).getCount();
        db.close();
        return rows;
    }

    @Test
    public void selectionModeDeletesTheCheckedRowsAfterTheConfirmDialog() {
        for (int i = 1; i <= 3; i++) {
            row("Row " + i, "m", "01-01-2026", "10:00", 0);
        }
        Notification_list list = openList();
        ((ListView) list.findViewById(R.id.listView1)).getChildAt(0).performLongClick();
        assertTrue(menu(list).findItem(R.id.action_delete).isVisible());
        assertTrue(((CheckBox) listRow(list, 0).findViewById(R.id.checkk)).isChecked());
        View second = listRow(list, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.checkk).getVisibility());
        // In selection mode a plain click toggles the row's check instead of opening the page.
        second.performClick();
        assertTrue(((CheckBox) second.findViewById(R.id.checkk)).isChecked());

        select(list, R.id.action_delete);
        confirmDelete();
        assertEquals(1, rows());
        // All rows share date and time, and "Row 1" is left after deleting the first two, so equal
        // times list the later inserted rows first.
        assertEquals("Row 1", ((TextView) listRow(list, 0).findViewById(R.id.textView1)).getText().toString());
        // After deleting, selection mode ends and checkboxes are hidden again.
        assertEquals(View.GONE, listRow(list, 0).findViewById(R.id.checkk).getVisibility());
    }

    @Test
    public void longPressInSelectionModeLeavesOnlyThatRowToDelete() {
        for (int i = 1; i <= 3; i++) {
            row("Row " + i, "m", "01-01-2026", "10:00", 0);
        }
        Notification_list list = openList();
        // action_refresh enters selection mode with nothing checked.
        select(list, R.id.action_refresh);
        idle();
        ListView view = list.findViewById(R.id.listView1);
        view.getChildAt(0).performClick();
        assertTrue(checked(list, 0));
        // A long press while selecting clears the other checks and checks only the pressed row.
        view.getChildAt(2).performLongClick();
        assertFalse(checked(list, 0));
        assertTrue(checked(list, 2));

        select(list, R.id.action_delete);
        confirmDelete();
        assertEquals(2, rows());
        // The third list row, "Row 1", was the one deleted, leaving "Row 3" on top.
        assertEquals("Row 3", ((TextView) listRow(list, 0).findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void selectAllClearAndDeleteAllThenBackAndUpLeaveSelectionMode() {
        for (int i = 1; i <= 3; i++) {
            row("Row " + i, "m", "01-01-2026", "10:00", 0);
        }
        Notification_list list = openList();
        select(list, R.id.action_refresh);
        assertEquals(View.VISIBLE, listRow(list, 0).findViewById(R.id.checkk).getVisibility());
        // Back while selecting only leaves selection mode; the activity keeps running.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, listRow(list, 0).findViewById(R.id.checkk).getVisibility());
        assertFalse(list.isFinishing());

        select(list, R.id.action_refresh);
        // action_all checks every row and action_no clears them all.
        select(list, R.id.action_all);
        assertTrue(((CheckBox) listRow(list, 2).findViewById(R.id.checkk)).isChecked());
        select(list, R.id.action_no);
        assertFalse(((CheckBox) listRow(list, 2).findViewById(R.id.checkk)).isChecked());
        // Delete with nothing checked removes no row.
        select(list, R.id.action_delete);
        assertEquals(3, rows());

        select(list, R.id.action_all);
        select(list, R.id.action_delete);
        confirmDelete();
        assertEquals(0, rows());
        // Deleting every row switches the screen to the no-notification text.
        assertEquals(View.VISIBLE, list.findViewById(R.id.txtNoNotification).getVisibility());

        // The up button finishes the list.
        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    static St_Activity openPage(Intent intent) {
        St_Activity page = Robolectric.buildActivity(St_Activity.class, intent).setup().get();
        idle();
        return page;
    }

    @Test
    public void pageFromANotificationShowsTheMessageMarksItReadAndClosesToMain() {
        push("title", "Festival", "message", "<p>Aadi festival on Friday</p>", "bm", "Aadi festival", "type", "bt", "ntype", "normal");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        St_Activity page = openPage(shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntents()[1]);
        assertEquals("Festival", ((TextView) page.findViewById(R.id.sticky)).getText().toString());
        // The message is put inside the body after three line breaks and loaded as data.
        String html = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body><br><br><br><p>Aadi festival on Friday</p></body>"));
        // Opening the page marks its row, id 1, as read.
        assertEquals(1, isclose(1));

        page.findViewById(R.id.btn_close).performClick();
        assertTrue(page.isFinishing());
        // Closing a page opened from a notification also starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageOfALinkLoadsItAndFromTheListBackOnlyCloses() {
        St_Activity page = openPage(new Intent(app, St_Activity.class).putExtra("message", "https://site.example/news")
                .putExtra("title", "News").putExtra("idd", 5).putExtra("Noti_add", 0));
        // A message that is a URL is loaded as a page rather than as HTML data.
        assertEquals("https://site.example/news", shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Opened with Noti_add 0, back only finishes and starts nothing.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    /** Taps the page's share button and picks the target of that package, once the dialog is up. */
    static Intent shareFromPage(St_Activity page, String packageName) throws Exception {
        int dialogs = ShadowDialog.getShownDialogs().size();
        page.findViewById(R.id.fab_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls up to 200 times, 25 ms apart, because the share list is filled only after
        // background work.
        for (int i = 0; i < 200 && dialog.findViewById(R.id.share_list) == null; i++) {
            Thread.sleep(25);
            idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        ListView targets = dialog.findViewById(R.id.share_list);
        // Clicks each target of the named package; if none matches, the returned intent is
        // whatever was started last, possibly null.
        for (int i = 0; i < targets.getAdapter().getCount(); i++) {
            if (((ResolveInfo) targets.getAdapter().getItem(i)).activityInfo.packageName.equals(packageName)) {
                targets.performItemClick(targets.getAdapter().getView(i, null, targets), i, i);
            }
        }
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void sharingAPageDropsScriptAndStyleKeepsLinksAndTurnsBaminiIntoTamil() throws Exception {
        ReaderTest.addShareTarget("com.example.notes");
        ReaderTest.addShareTarget("com.whatsapp");
        // The link holds a query with & and + and a fragment, so keeping it whole shows the link
        // was not re-encoded.
        String link = "https://site.example/page?day=1&hour=2+3#top";
        St_Activity page = openPage(new Intent(app, St_Activity.class).putExtra("title", "Bamini").putExtra("idd", 1)
                .putExtra("message", "<style>p { color:red }</style><script>var x = 1;</script><p>jkpo; mk;kh</p><a href=" + link + "></a>"));
        Intent sent = shareFromPage(page, "com.example.notes");
        assertEquals("com.example.notes", sent.getComponent().getPackageName());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The Bamini paragraph must come out as this Tamil text, while style and script contents
        // are dropped.
        assertTrue(text, text.contains("தமிழ் அம்மா"));
        assertTrue(text, text.contains(link));
        assertFalse(text, text.contains("color") || text.contains("var x"));
        Uri whatsapp = shareFromPage(page, "com.whatsapp").getData();
        // For the second target the text goes in the URI's text query parameter, which must still
        // hold the full link.
        assertTrue(whatsapp.toString(), whatsapp.getQueryParameter("text").contains(link));
    }

    @Test
    public void sharingALinkPageFetchesThePageAndSharesItsText() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/news", exchange -> {
            byte[] body = "<html><body><p>Festival on Friday</p></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        try {
            ReaderTest.addShareTarget("com.example.notes");
            St_Activity page = openPage(new Intent(app, St_Activity.class).putExtra("title", "News").putExtra("idd", 1)
                    .putExtra("message", "http://localhost:" + site.getAddress().getPort() + "/news"));
            String text = shareFromPage(page, "com.example.notes").getStringExtra(Intent.EXTRA_TEXT);
            // A URL message is fetched and its body text shared after the title and a blank line.
            assertTrue(text, text.contains("News\n\nFestival on Friday"));
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void baminiSignsTypedBeforeTheirConsonantFollowItAndJoin() {
        // A first argument of 0 converts Bamini to Tamil and 1 returns the input unchanged; digits
        // and spaces pass through as typed.
        assertEquals("தமிழ்", CodetoTamilUtil.convertToTamil(0, "jkpo;"));
        assertEquals("பெ பே பை", CodetoTamilUtil.convertToTamil(0, "ng Ng ig"));
        assertEquals("பொ போ பௌ", CodetoTamilUtil.convertToTamil(0, "ngh Ngh ngs"));
        assertEquals("கோவில் 2026", CodetoTamilUtil.convertToTamil(0, "Nfhtpy; 2026"));
        assertEquals("jkpo;", CodetoTamilUtil.convertToTamil(1, "jkpo;"));
    }
}
