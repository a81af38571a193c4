/*
 * Shows village god entries as swipeable pages, one web-content fragment per entry, loaded from
 * the local database either for one title or for the saved favourites, depending on which intent
 * marker is set. A page-scroll callback copies the current entry's id, subtitle, content and image
 * into fields that the favourite, share and title code read later. The same callback refreshes the
 * page counter, the previous/next buttons and the favourite icons. Menu actions open a text-size
 * dialog, open a share picker built from apps that accept plain text, or add or remove the current
 * entry as a favourite. When online, the ad SDK is initialised and an interstitial may be loaded;
 * leaving the screen offers that ad before closing.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.ArrayList;
import java.util.List;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter.Content_Adapter;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter.Share_adapter_list;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.database.Village_Gods_db;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.ContentViewBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.ExitDialogBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.SettingsBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.fragment.Content_Webview;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo.Village_Gods;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.Utils;

public class Content_View extends AppCompatActivity implements View.OnClickListener {
    Content_Adapter content_adapter;
    ViewPager2 content_viewpager2;
    Button prev_btn, nxt_btn;
    TextView subtitle_content_count;
    RelativeLayout relativeLayout2, content_relative;
    LinearLayout prev_nxt_btn_lay;
    /**
     * position is the index of the page shown first, taken from the "position" extra and
     * defaulting to 0.
     */
    int retryAttempt, position;
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Static and replaced on every onCreate; here it stores only the "Content_ads_shown" counter
     * that decides when an interstitial is loaded.
     */
    static SharedPreference sp;
    Dialog dialog;
    /**
     * Entries in page order: index i of this list is also fragment i and pager item i, so every
     * lookup by getCurrentItem() relies on the three staying the same length.
     */
    List<Village_Gods> village_godsList;
    Village_Gods_db village_gods_db;
    /**
     * viewpager_position is the last position reported by the scroll callback; the settings dialog
     * uses it to return to the same page after rebuilding the pager.
     */
    int vg_title_id, viewpager_position;
    /**
     * content_share holds the URI-escaped text and is only used by the com.whatsapp branch of
     * share; vg_subtitle, vg_content and vg_image always describe the page currently shown.
     */
    String content_share, fav_content, vg_subtitle, vg_content, vg_title, vg_image;
    SeekBar seek_bar;
    ContentViewBinding contentViewBinding;
    private ExitDialogBinding exitDialogBinding;
    private SettingsBinding settingsBinding;
    private Menu menu;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentViewBinding = ContentViewBinding.inflate(getLayoutInflater());
        setContentView(contentViewBinding.getRoot());
        content_share = "";
        position = getIntent().getIntExtra("position", 0);
        // The "id" extra arrives as a string and must hold a decimal integer, because parseInt
        // throws NumberFormatException on anything else.
        vg_title_id = Integer.parseInt(getIntent().getStringExtra("id"));
        vg_title = getIntent().getStringExtra("title");
        vg_subtitle = getIntent().getStringExtra("sub_title");
        vg_content = getIntent().getStringExtra("vg_content");
        fav_content = getIntent().getStringExtra("fav_content");
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The title prefers the subtitle and falls back to the title when the subtitle extra is
        // absent.
        if (vg_content != null && vg_content.equalsIgnoreCase("vg_content")) {
            actionBar.setTitle(vg_subtitle == null ? vg_title : vg_subtitle);
        } else if (fav_content != null && fav_content.equalsIgnoreCase("fav_content")) {
            actionBar.setTitle(vg_subtitle == null ? vg_title : vg_subtitle);
        }
        village_gods_db = new Village_Gods_db(Content_View.this);
        village_godsList = new ArrayList<>();
        sp = new SharedPreference(Content_View.this);
        content_viewpager2 = contentViewBinding.content;
        subtitle_content_count = contentViewBinding.contentCount;
        prev_btn = contentViewBinding.previous;
        nxt_btn = contentViewBinding.next;
        prev_nxt_btn_lay = contentViewBinding.prevNxtbtnLay;
        // The vg_content marker loads the rows for vg_title, and the fav_content marker loads
        // every saved favourite. If neither marker matches, the list stays empty and
        // get_title_content builds no pages.
        if (vg_content != null && vg_content.equalsIgnoreCase("vg_content")) {
            village_godsList.clear();
            village_godsList = village_gods_db.get_content(vg_title);
        } else if (fav_content != null && fav_content.equalsIgnoreCase("fav_content")) {
            village_godsList.clear();
            village_godsList = village_gods_db.get_fav_content();
        }
        // This has to run after the list is loaded and after the pager view is bound, since it
        // creates one fragment per list row and attaches the adapter.
        get_title_content();
        content_viewpager2.setCurrentItem(content_viewpager2.getCurrentItem(), false);
        // The counter is one-based; starting at position 2 of a five-entry list shows "3/5".
        subtitle_content_count.setText(content_viewpager2.getCurrentItem() + 1 + "/" + village_godsList.size());
        // Entry fields are read by getCurrentItem() here, so the favourite, share and title code
        // always act on the page the pager considers current.
        content_viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                viewpager_position = position;
                subtitle_content_count.setText(position + 1 + "/" + village_godsList.size());
                vg_title_id = village_godsList.get(content_viewpager2.getCurrentItem()).getId();
                vg_subtitle = village_godsList.get(content_viewpager2.getCurrentItem()).getSubtitle();
                vg_content = village_godsList.get(content_viewpager2.getCurrentItem()).getContent();
                vg_image = village_godsList.get(content_viewpager2.getCurrentItem()).getImage();
                // The menu is null until onCreateOptionsMenu has run, and update_fav_icons indexes
                // into it.
                if (menu != null) {
                    update_fav_icons();
                }
                if (actionBar != null) {
                    actionBar.setTitle(vg_subtitle != null ? vg_subtitle : vg_title);
                }
                // With a single entry there is nowhere to move, so the whole button row is removed
                // from the layout.
                if (village_godsList.size() == 1) {
                    prev_nxt_btn_lay.setVisibility(View.GONE);
                } else {
                    prev_nxt_btn_lay.setVisibility(View.VISIBLE);
                }
                // INVISIBLE rather than GONE keeps the button's space, so the other button does
                // not shift; for example, on index 0 of five entries only "next" shows.
                if (content_viewpager2.getCurrentItem() > 0) {
                    prev_btn.setBackgroundResource(R.drawable.prev_nxt_btn_enable);
                    prev_btn.setTextColor(getResources().getColor(R.color.white));
                    prev_btn.setVisibility(View.VISIBLE);
                } else {
                    prev_btn.setVisibility(View.INVISIBLE);
                }
                // On the last page, for example index 4 of five entries, the next button is
                // hidden, so clicks can never ask for an index past the end.
                if (content_viewpager2.getCurrentItem() != village_godsList.size() - 1) {
                    nxt_btn.setBackgroundResource(R.drawable.prev_nxt_btn_enable);
                    nxt_btn.setTextColor(getResources().getColor(R.color.white));
                    nxt_btn.setVisibility(View.VISIBLE);
                } else {
                    nxt_btn.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        prev_btn.setOnClickListener(this);
        nxt_btn.setOnClickListener(this);

        // Offline, the SDK is never initialised, so interstitialAd stays null and the back path
        // closes the screen without the exit dialog.
        if (Utils.isNetworkAvailable(Content_View.this)) {
            AppLovinSdk.getInstance(this).setMediationProvider("max");
            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    // Runs once per SDK initialisation callback, so the ad counter advances once
                    // for each time this screen is opened while online.
                    load_ins_ad();

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Moves one page with animation; the scroll callback then updates the counter, buttons,
        // title and favourite icons for the new page.
        switch (view.getId()) {
            case R.id.next:
                content_viewpager2.setCurrentItem(content_viewpager2.getCurrentItem() + 1, true);
                break;
            case R.id.previous:
                content_viewpager2.setCurrentItem(content_viewpager2.getCurrentItem() - 1, true);
                break;
        }
    }

    /**
     * Builds one Content_Webview per entry, passing its content under "Content" and its image
     * under "image", then attaches the adapter and jumps to the starting page.
     */
    private void get_title_content() {
        try {
            for (int i = 0; i < village_godsList.size(); i++) {
                Content_Webview webview = new Content_Webview();
                Bundle bundle = new Bundle();
                bundle.putString("Content", village_godsList.get(i).getContent());
                bundle.putString("image", village_godsList.get(i).getImage());
                webview.setArguments(bundle);
                fragmentList.add(webview);
            }
            content_adapter = new Content_Adapter(this, fragmentList);
            content_viewpager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            content_adapter.notifyDataSetChanged();
            content_viewpager2.setAdapter(content_adapter);
            content_viewpager2.setUserInputEnabled(true);
            // Opens the page chosen by the caller without animation, so the user does not see the
            // pager scroll through the earlier pages.
            content_viewpager2.setCurrentItem(position, false);
        } catch (SQLiteException ignored) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so update_fav_icons and the favourite handlers can toggle its items.
        // Those rely on un_fav sitting at index 2 and fav at index 3 of content_view_menu.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.content_view_menu, menu);
        // Sets vg_subtitle from the starting entry so the favourite and share actions have a
        // subtitle even before any scroll callback has run.
        if (vg_content != null && vg_content.equalsIgnoreCase("vg_content")) {
            vg_subtitle = village_godsList.get(position).getSubtitle();
        }
        if (fav_content != null && fav_content.equalsIgnoreCase("fav_content")) {
            vg_subtitle = village_godsList.get(position).getSubtitle();
        }
        // Shows either the filled or the empty favourite icon depending on whether the current
        // entry is already saved.
        update_fav_icons();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                setting_dialogue();
                return true;
            case R.id.share:
                // Escape characters that would break the shared text inside a URI
                content_share = Html.fromHtml(vg_content).toString().trim();
                // "%" is escaped first so that the "%" added by later replacements is not escaped
                // again: "a&b" becomes "a%26b", whereas the reverse order would give "a%2526b".
                content_share = content_share.replaceAll("%", "%25");
                content_share = content_share.replaceAll("&", "%26");
                content_share = content_share.replaceAll("\\+", "%2B");
                content_share = content_share.replaceAll("#", "%23");
                // Each run of one or more apostrophes becomes exactly two apostrophes, so "it's"
                // becomes "it''s" and "''''" becomes "''".
                content_share = content_share.replaceAll("''*", "''");
                share_dialog_open();
                return true;
            case R.id.fav:
                // R.id.fav is the filled icon shown for saved entries, so tapping it removes the
                // entry. The icons swap only when delete_fav returns true; on false or an
                // exception they stay unchanged and no toast is shown.
                boolean fav_delete = false;
                try {
                    fav_delete = village_gods_db.delete_fav(new Village_Gods(vg_subtitle, vg_content, vg_image));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fav_delete) {
                    menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.un_fav)).setVisible(true);
                    menu.getItem(3).setIcon(getResources().getDrawable(R.drawable.fav)).setVisible(false);
                    Toast.makeText(Content_View.this, "விருப்பமானவற்றிலிருந்து நீக்கப்பட்டது", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.un_fav:
                // The mirror case: the empty icon saves the current entry, and the icons swap only
                // when save_fav reports success.
                boolean fav_ins = false;
                try {
                    fav_ins = village_gods_db.save_fav(new Village_Gods(vg_subtitle, vg_content, vg_image));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fav_ins) {
                    menu.getItem(3).setIcon(getResources().getDrawable(R.drawable.fav)).setVisible(true);
                    menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.un_fav)).setVisible(false);
                    Toast.makeText(this, "விருப்பமானவற்றில் சேர்க்கப்பட்டது", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    List<ResolveInfo> listApp;

    /**
     * Lists the apps that can receive plain text; tapping a row shares the current entry with that
     * app and closes the dialog.
     */
    private void share_dialog_open() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.share_dialog);
        final ListView listview = dialog.findViewById(R.id.share_list);
        listview.setVerticalScrollBarEnabled(false);
        // showAllShareApp also assigns packageManager, so it must run before Share_adapter_list is
        // built with that field.
        listApp = showAllShareApp();
        if (listApp != null) {
            Share_adapter_list share_adapter_list = new Share_adapter_list(Content_View.this, packageManager, listApp);
            listview.setAdapter(share_adapter_list);
            listview.setOnItemClickListener((adapterView, view, i, l) -> {
                // The click index refers to listApp, the same list handed to the adapter, so row i
                // maps to app i.
                share(listApp.get(i));
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    /**
     * Looks up the current page's subtitle in the favourites table. Index 3 (filled) is shown if
     * the subtitle is found, otherwise index 2 (empty); exactly one of the two is visible
     * afterwards.
     */
    private void update_fav_icons() {
        if (village_gods_db.fav_exist(village_godsList.get(content_viewpager2.getCurrentItem()).getSubtitle())) {
            menu.getItem(3).setIcon(getResources().getDrawable(R.drawable.fav)).setVisible(true);
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.un_fav)).setVisible(false);
        } else {
            menu.getItem(2).setIcon(getResources().getDrawable(R.drawable.un_fav)).setVisible(true);
            menu.getItem(3).setIcon(getResources().getDrawable(R.drawable.fav)).setVisible(false);
        }
    }


    int progress_value = 0;

    /**
     * Reads and writes "textsizewebview" through MainActivity.sp, not this class's sp field.
     */
    private void setting_dialogue() {
        settingsBinding = SettingsBinding.inflate(getLayoutInflater());
        dialog = new Dialog(Content_View.this, R.style.CustomDialoground);
        dialog.setContentView(settingsBinding.getRoot());
        final TextView count = settingsBinding.count;
        SeekBar seekbar = settingsBinding.seekbar;
        Button ok = settingsBinding.ok;
        // The bar runs from 0 to 16 and is offset by 14, covering sizes 14 to 30; a stored size of
        // 20 starts the bar at 6.
        seekbar.setMax(16);
        seekbar.setProgress(MainActivity.sp.getInt("textsizewebview") - 14);
        progress_value = MainActivity.sp.getInt("textsizewebview");
        count.setText(String.valueOf(MainActivity.sp.getInt("textsizewebview")));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging to progress 10 shows and holds 24; nothing is stored until OK is
                // pressed, so dismissing the dialog another way keeps the old size.
                progress_value = progress + 14;
                count.setText("" + progress_value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.sp.putInt("textsizewebview", progress_value);
                // Setting the same adapter again makes the pager rebuild its pages. The page is
                // then restored from viewpager_position, because resetting the adapter would
                // otherwise leave the pager on the first page.
                content_viewpager2.setAdapter(content_adapter);
                content_viewpager2.setCurrentItem(viewpager_position, false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar Up arrow through the same exit logic as the back key, including the ad
        // dialog and the favourites result.
        onBackPressed();
        return true;
    }

    PackageManager packageManager;

    /**
     * Queries every activity that handles ACTION_SEND with type text/plain; the placeholder
     * EXTRA_TEXT does not affect which activities match.
     */
    private List<ResolveInfo> showAllShareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND, null);
        intent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
        intent.setType("text/plain");
        packageManager = getApplicationContext().getPackageManager();
        return packageManager.queryIntentActivities(intent, 0);
    }

    private void share(ResolveInfo res) {
        if (res.activityInfo.packageName.equals("com.whatsapp")) {
            Intent sharei = new Intent();
            sharei.setAction(Intent.ACTION_SEND);
            sharei.setType("text/*");
            sharei.putExtra(Intent.EXTRA_SUBJECT, vg_subtitle);
            sharei.setPackage("com.whatsapp");
            Uri uri = Uri.parse("whatsapp://send?text= " + "எடுத்துக்காட்டு நிறுவனத்தின் கிராமத்து தெய்வங்கள் செயலி வாயிலாக இந்த தகவல் பகிரப்பட்டுள்ளது.செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யவும். " + "\nhttps://share.example/app " + "\n\n" + content_share + "\n\n" + getString(R.string.app_promo) + "\nhttps://share.example/app ");
            // This setAction replaces the ACTION_SEND set above, so the app is opened by viewing
            // the URI; the subject extra stays attached.
            sharei.setAction(Intent.ACTION_VIEW);
            sharei.setData(uri);
            startActivity(sharei);
        } else {
            Intent sharei = new Intent();
            sharei.setAction(Intent.ACTION_SEND);
            sharei.putExtra(Intent.EXTRA_SUBJECT, vg_subtitle);
            // Plain text goes into an extra rather than a URI, so the unescaped HTML-stripped
            // content is used here instead of content_share.
            sharei.putExtra(Intent.EXTRA_TEXT, "எடுத்துக்காட்டு நிறுவனத்தின் கிராமத்து தெய்வங்கள் செயலி வாயிலாக இந்த தகவல் பகிரப்பட்டுள்ளது.செயலியை தரவிறக்கம் செய்ய இங்கே கிளிக் செய்யவும். " + "\nhttps://share.example/app " + "\n\n" + Html.fromHtml(vg_content).toString().trim() + "\n\n" + getString(R.string.app_promo) + "\nhttps://share.example/app ");
            sharei.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            sharei.setType("text/*");
            startActivity(sharei);
        }

    }

    @Override
    public void onBackPressed() {
        exit_content_dia();
    }

    private MaxInterstitialAd interstitialAd;

    // Loads an interstitial only on every fifth call; otherwise just advances the counter
    public void load_ins_ad() {
        // Counter trace: calls starting from 0 store 1, 2, 3 and then 4; the next call sees 4,
        // resets it to 0 and loads the ad.
        if (sp.getInt("Content_ads_shown") == 4) {
            sp.putInt("Content_ads_shown", 0);
            interstitialAd = new MaxInterstitialAd(Utils.ins_ad, this);
            MaxAdListener maxAdListener = new MaxAdListener() {

                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e("Content_Ins_Ad", "interstitial_Ad_Loded");
                }


                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // The ad is only shown from the exit dialog's yes button, so closing it ends
                    // the screen.
                    finish();
                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e("Content_Ins_Ad_LoadFailed", "interstitial_ad_LoadFailed " + adUnitId);
                    Log.e("Content_Ins_AdLoadFailed", "interstitialLoadFailed" + error.getMessage());
                    Log.e("Content_Ins_Ad_Load_Failed", "interstitialLoadFailed" + error.getCode());
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e("Content_Ins_Ad_DisplayFailed", "interstitial_ad_DisplayFailed" + ad);
                    Log.e("Content_Ins_AdDisplayFailed", "interstitialDisplayFailed" + error);
                }
            };
            interstitialAd.setListener(maxAdListener);
            interstitialAd.loadAd();
        } else {
            sp.putInt("Content_ads_shown", sp.getInt("Content_ads_shown") + 1);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial if one was created; it is null when offline or on calls that
        // only advanced the counter.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void exit_content_dia() {
        // The confirmation dialog appears only when an interstitial has finished loading;
        // otherwise back closes the screen straight away.
        if (interstitialAd != null && interstitialAd.isReady()) {
            exitDialogBinding = ExitDialogBinding.inflate(getLayoutInflater());
            dialog = new Dialog(Content_View.this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(exitDialogBinding.getRoot());
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Not cancelable, so the dialog can only be closed with yes or no; no keeps the user
            // on the current page.
            dialog.setCancelable(false);
            TextView alertMsg = exitDialogBinding.alertMsg;
            Button yes = exitDialogBinding.yes;
            Button no = exitDialogBinding.no;
            dialog.show();
            alertMsg.setText(getResources().getString(R.string.exit_content));
            yes.setText(getResources().getString(R.string.yes));
            no.setText(getResources().getString(R.string.no));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the shown ad triggers onAdHidden, which finishes the activity.
                    interstitialAd.showAd();
                    dialog.dismiss();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // Only this path returns result code 78 with the boolean "result" true that Fav reads,
            // and only in favourites mode.
            if (fav_content != null && fav_content.equalsIgnoreCase("fav_content")) {
                Intent t = new Intent();
                t.putExtra("result", true);
                setResult(78, t);
                finish();
            }
            // Reached in both modes, so the screen always closes on this path.
            finish();
        }

    }
}
