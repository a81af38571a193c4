/*
 * Drives the reading flows under Robolectric: each test first stores the privacy agreement and
 * starts MainActivity, then taps rows and checks screens, database rows, the stored text size and
 * outgoing Intents. Robolectric records started activities instead of launching them, so every hop
 * pops the recorded Intent with getNextStartedActivity and builds the next activity from it by
 * hand. idle() follows each start or click so that work posted to the main looper has run before
 * anything is asserted. The helpers reach the reader's page WebView through its ViewPager2
 * fragment tag, and its options menu through a private field.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Content_View;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Fav;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.MainActivity;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Subtitle;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.database.Village_Gods_db;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo.Village_Gods;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;

/** Titles, subtitles, the reader, favourites, text size and sharing. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Rebuilt for each test; tapTitle and openFavourites click on this instance.
     */
    MainActivity main;

    @Before
    public void startApp() {
        // The agreement is stored before MainActivity starts, so the first-run privacy dialog,
        // which StartTest covers, does not open over the list.
        StartTest.agreePrivacy();
        main = StartTest.startMain();
    }

    static void idle() {
        // Runs every task that is due now on the paused main looper, such as adapter layout and
        // posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int i) {
        // getChildAt only counts rows that are laid out, so i must be a row on screen; the click
        // goes to the card inside the row.
        return list.getChildAt(i).findViewById(R.id.title_subtitles_card);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the title row i on the main screen and returns the screen it opens. */
    Intent tapTitle(int i) {
        // The started Intent is queued on the shadow rather than launched; getNextStartedActivity
        // pops it and returns null if the click started nothing.
        row(main.findViewById(R.id.recycler_view), i).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static ActivityController<Content_View> open(Intent intent) {
        // setup() runs the whole create-to-resume cycle, and the reader reads its extras then, so
        // the Intent must be the one that the tapping screen produced.
        ActivityController<Content_View> reader = Robolectric.buildActivity(Content_View.class, intent).setup();
        idle();
        return reader;
    }

    static String pageHtml(Content_View reader) {
        // The page is found by the tag "f" plus the pager's current item, and the page's root view
        // is taken as its WebView.
        Fragment page = reader.getSupportFragmentManager().findFragmentByTag("f" + ((androidx.viewpager2.widget.ViewPager2) reader.findViewById(R.id.content)).getCurrentItem());
        // The shadow keeps only the last loadDataWithBaseURL call, so this is the HTML of the most
        // recent load.
        return shadowOf((WebView) page.getView()).getLastLoadDataWithBaseURL().data;
    }

    /** The menu that the reader built in onCreateOptionsMenu. */
    static Menu menu(Content_View reader) {
        // Read by reflection from the reader's field named menu; renaming that field breaks every
        // menu helper below.
        return ReflectionHelpers.getField(reader, "menu");
    }

    static void select(Content_View reader, int id) {
        // Calls the handler directly, as a tap on the item would, then idles for whatever it
        // posts.
        reader.onOptionsItemSelected(menu(reader).findItem(id));
        idle();
    }

    @Test
    public void titleWithSeveralSubtitlesOpensSubtitleListWhoseRowOpensTheReader() {
        // Row 2 is the last of the three titles and has three subtitles in the bundled database.
        Intent intent = tapTitle(2);
        assertEquals(Subtitle.class.getName(), intent.getComponent().getClassName());
        Subtitle subtitle = Robolectric.buildActivity(Subtitle.class, intent).setup().get();
        idle();
        assertEquals("அய்யனார்", subtitle.getSupportActionBar().getTitle());
        RecyclerView list = subtitle.findViewById(R.id.recycler_view);
        assertEquals(3, list.getChildCount());
        assertEquals("அய்யனார் - வழிபாடு", text(list.getChildAt(1), R.id.title_subtitles));

        row(list, 1).performClick();
        Intent read = shadowOf(subtitle).getNextStartedActivity();
        assertEquals(Content_View.class.getName(), read.getComponent().getClassName());
        // position is the tapped row's index; the reader opens at that page, so position 1 is
        // shown as 2/3 in the next test.
        assertEquals(1, read.getIntExtra("position", -1));
        assertEquals("அய்யனார் - வழிபாடு", read.getStringExtra("sub_title"));
    }

    @Test
    public void titleWithOneEntryOpensTheReaderWithoutPaging() {
        // Row 0 has a single entry, so the tap skips the subtitle list and goes straight to the
        // reader.
        Intent intent = tapTitle(0);
        assertEquals(Content_View.class.getName(), intent.getComponent().getClassName());
        Content_View reader = open(intent).get();
        assertEquals("1/1", text(reader.getWindow().getDecorView(), R.id.content_count));
        // With one page the whole previous/next bar is GONE, not just its buttons.
        assertEquals(View.GONE, reader.findViewById(R.id.prev_nxtbtn_lay).getVisibility());
        assertEquals("கருப்பசாமி", reader.getSupportActionBar().getTitle());
    }

    @Test
    public void readerPagesThroughEntriesWithCountTitleAndButtons() {
        Intent intent = tapTitle(2);
        Subtitle subtitle = Robolectric.buildActivity(Subtitle.class, intent).setup().get();
        idle();
        row(subtitle.findViewById(R.id.recycler_view), 1).performClick();
        Content_View reader = open(shadowOf(subtitle).getNextStartedActivity()).get();
        View decor = reader.getWindow().getDecorView();
        assertEquals("2/3", text(decor, R.id.content_count));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.previous).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.next).getVisibility());
        assertTrue(pageHtml(reader).contains("pongal"));
        // No size is stored in this test, so the page is built at 20px.
        assertTrue(pageHtml(reader).contains("font-size:20px"));

        reader.findViewById(R.id.next).performClick();
        idle();
        assertEquals("3/3", text(decor, R.id.content_count));
        // On the last page next becomes INVISIBLE, keeping its space, and the action bar title
        // follows the shown page's subtitle.
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.next).getVisibility());
        assertEquals("அய்யனார் - திருவிழா", reader.getSupportActionBar().getTitle());

        reader.findViewById(R.id.previous).performClick();
        idle();
        reader.findViewById(R.id.previous).performClick();
        idle();
        // Two steps back from 3/3 reach the first page, where previous is hidden the same way.
        assertEquals("1/3", text(decor, R.id.content_count));
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.previous).getVisibility());
        assertTrue(pageHtml(reader).contains("<img src='god.png'/>"));
    }

    @Test
    public void favouriteIsAddedAndRemovedFromTheReaderMenu() {
        Content_View reader = open(tapTitle(0)).get();
        Menu menu = menu(reader);
        Village_Gods_db db = new Village_Gods_db(reader);
        // Item 2 adds and item 3 removes; in each state checked here exactly one of them is
        // visible, matching whether the title is in the favourites table.
        assertTrue(menu.getItem(2).isVisible());
        assertFalse(menu.getItem(3).isVisible());

        // un_fav adds the title and fav removes it; each toggles the two items and shows a toast.
        select(reader, R.id.un_fav);
        assertTrue(db.fav_exist("கருப்பசாமி"));
        assertEquals("விருப்பமானவற்றில் சேர்க்கப்பட்டது", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.getItem(2).isVisible());
        assertTrue(menu.getItem(3).isVisible());

        select(reader, R.id.fav);
        assertFalse(db.fav_exist("கருப்பசாமி"));
        assertEquals("விருப்பமானவற்றிலிருந்து நீக்கப்பட்டது", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.getItem(2).isVisible());
        assertFalse(menu.getItem(3).isVisible());
    }

    /** Opens the favourites screen from the drawer, as the app does. */
    Fav openFavourites() {
        main.findViewById(R.id.favorite).performClick();
        Fav fav = Robolectric.buildActivity(Fav.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return fav;
    }

    @Test
    public void favouritesScreenListsEntriesAndRefreshesOnTheReadersResult() {
        // With an empty favourites table the placeholder view is shown.
        assertEquals(View.VISIBLE, openFavourites().findViewById(R.id.no_fav).getVisibility());

        // Saved straight to the database; the Fav built next lists it.
        new Village_Gods_db(main).save_fav(new Village_Gods("கருப்பசாமி", "<p>watch</p>", ""));
        Fav fav = openFavourites();
        assertEquals(View.GONE, fav.findViewById(R.id.no_fav).getVisibility());
        RecyclerView list = fav.findViewById(R.id.recycler_view);
        assertEquals("கருப்பசாமி", text(list.getChildAt(0), R.id.title_subtitles));

        row(list, 0).performClick();
        Intent intent = shadowOf(fav).getNextStartedActivityForResult().intent;
        // The fav_content extra makes the reader show the saved HTML rather than a database page
        // by position.
        assertEquals("fav_content", intent.getStringExtra("fav_content"));
        ActivityController<Content_View> reader = open(intent);
        assertTrue(pageHtml(reader.get()).contains("watch"));
        // After the favourite is removed, back finishes the reader with result code 78 and result
        // set to true.
        select(reader.get(), R.id.fav);
        reader.get().onBackPressed();
        assertTrue(reader.get().isFinishing());
        assertEquals(78, shadowOf(reader.get()).getResultCode());
        Intent result = shadowOf(reader.get()).getResultIntent();
        assertTrue(result.getBooleanExtra("result", false));

        // Robolectric does not deliver results itself, so the reader's result is handed to Fav by
        // hand; Fav then reloads, finds the table empty and shows the placeholder with no rows.
        shadowOf(fav).receiveResult(intent, 78, result);
        idle();
        assertEquals(View.VISIBLE, fav.findViewById(R.id.no_fav).getVisibility());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void textSizeFromTheDrawerAndFromTheReader() {
        main.findViewById(R.id.sett_ings).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(16);
        assertEquals("30", text(dialog.getWindow().getDecorView(), R.id.count));
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(30, new SharedPreference(main).getInt("textsizewebview"));

        Content_View reader = open(tapTitle(0)).get();
        // The reader builds its page HTML with the stored size.
        assertTrue(pageHtml(reader).contains("font-size:30px"));
        select(reader, R.id.settings);
        dialog = ShadowDialog.getLatestDialog();
        SeekBar seekBar = dialog.findViewById(R.id.seekbar);
        // The reader's dialog opens at the stored size minus 14, here 30 - 14 = 16.
        assertEquals(16, seekBar.getProgress());
        seekBar.setProgress(0);
        dialog.findViewById(R.id.ok).performClick();
        idle();
        // OK stores the new size and reloads the current page, so pageHtml reads a fresh load at
        // 14px.
        assertEquals(14, new SharedPreference(main).getInt("textsizewebview"));
        assertTrue(pageHtml(reader).contains("font-size:14px"));
    }

    @Test
    public void okWithTheBarUntouchedKeepsTheSize() {
        // 24 sits at progress 10; an OK with the bar untouched must leave 24 stored, from the
        // drawer and from the reader alike.
        new SharedPreference(main).putInt("textsizewebview", 24);
        main.findViewById(R.id.sett_ings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(24, new SharedPreference(main).getInt("textsizewebview"));

        Content_View reader = open(tapTitle(0)).get();
        select(reader, R.id.settings);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals(24, new SharedPreference(main).getInt("textsizewebview"));
        assertTrue(pageHtml(reader).contains("font-size:24px"));
    }

    static void addShareTarget(String packageName) {
        // A stand-alone activity entry under the given package that accepts text/plain
        // ACTION_SEND, so a query for send targets resolves to it.
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The checked exception of addDataType is rethrown as a test failure.
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Opens the share dialog of the reader and picks the target whose package is given. */
    static Intent shareTo(Content_View reader, String packageName) {
        select(reader, R.id.share);
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        // Each adapter item is a ResolveInfo; the matching row is clicked with its position passed
        // as both position and id.
        for (int i = 0; i < targets.getAdapter().getCount(); i++) {
            if (((ResolveInfo) targets.getAdapter().getItem(i)).activityInfo.packageName.equals(packageName)) {
                targets.performItemClick(targets.getAdapter().getView(i, null, targets), i, i);
            }
        }
        // Null if no target matched, since nothing was started.
        return shadowOf(reader).getNextStartedActivity();
    }

    @Test
    public void sharingSendsThePageTextToThePickedTarget() {
        addShareTarget("com.example.notes");
        addShareTarget("com.whatsapp");
        // The text holds %, &, +, # and an apostrophe, which must reach plain text unchanged and
        // be escaped in a URI.
        new Village_Gods_db(main).save_fav(new Village_Gods("பகிர்வு", "<p>50% & more + #1 it's</p>", ""));
        Fav fav = openFavourites();
        row(fav.findViewById(R.id.recycler_view), 0).performClick();
        Content_View reader = open(shadowOf(fav).getNextStartedActivityForResult().intent).get();

        // A plain target gets an explicit ACTION_SEND to its own component, with the title as
        // subject and the page's HTML reduced to text between blank lines.
        Intent sent = shareTo(reader, "com.example.notes");
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.ShareActivity"), sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("பகிர்வு", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("\n\n50% & more + #1 it's\n\n"));

        // The second package gets ACTION_VIEW with a URI in its own scheme instead of ACTION_SEND.
        Intent whatsapp = shareTo(reader, "com.whatsapp");
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("whatsapp", whatsapp.getData().getScheme());
        // Escaped for the send URI, % first, so that the escapes made after it are not escaped again.
        assertTrue(whatsapp.getData().toString().contains("50%25 %26 more"));
    }
}
