/*
 * Binds a list of Village_Gods rows to one card layout and turns a tap on a card into navigation
 * to another screen. The mode given at construction decides both the text shown (title or
 * subtitle) and where the tap leads. In title mode the tap first asks Village_Gods_db for that
 * title's subtitles, and the count picks between the Subtitle screen and Content_View. Every tap
 * builds its Intent and Bundle in shared fields, so each tap overwrites the last one's. The
 * favourites mode launches through a result launcher instead of startActivity.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Content_View;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Fav;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.activity.Subtitle;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.database.Village_Gods_db;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.AdaptersBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo.Village_Gods;

/**
 * Adapter for the title, subtitle and favourite lists, all using one row layout. list_mode picks
 * the mode: 0 lists titles, 1 lists the subtitles of one title, 2 lists favourites. Any other
 * value leaves rows unbound.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ViewHolder> {
    /**
     * Reassigned to the row being bound on every bind; the click handlers read the list by
     * position instead of using this.
     */
    Village_Gods village_gods;
    List<Village_Gods> village_godsList = new ArrayList<>();
    /**
     * Refilled from the database on every title-mode tap; only its size is used, to choose the
     * next screen.
     */
    List<Village_Gods> subtitle_list = new ArrayList<>();
    List<Village_Gods> fav_village_godsList = new ArrayList<>();
    Context context;
    int list_mode;
    Intent intent;
    Bundle bundle;
    Village_Gods_db village_gods_db;
    /**
     * Stays null unless the Fav constructor is used.
     */
    ActivityResultLauncher<Intent> content_launcher;
    /**
     * Only the second constructor sets this, so with the other constructors mode 1 would send a
     * null "title" extra.
     */
    String title;

    /**
     * Leaves title and content_launcher null, so it fits title mode, where neither is read.
     */
    public RVAdapter(Context context, List<Village_Gods> village_godsList, Village_Gods_db village_gods_db, int list_mode) {
        this.context = context;
        this.village_godsList = village_godsList;
        this.list_mode = list_mode;
        this.village_gods_db = village_gods_db;
    }

    /**
     * For the subtitle list: every row shares the parent title given here, which each tap forwards
     * to Content_View.
     */
    public RVAdapter(Context context, List<Village_Gods> village_godsList, Village_Gods_db village_gods_db, String title, int list_mode) {
        this.context = context;
        this.village_godsList = village_godsList;
        this.title = title;
        this.village_gods_db = village_gods_db;
        this.list_mode = list_mode;
    }

    /**
     * Mode 2 needs this constructor: only it sets content_launcher, and mode-2 clicks launch
     * through it.
     */
    public RVAdapter(Fav context, List<Village_Gods> village_godsList, Village_Gods_db village_gods_db, int list_mode, ActivityResultLauncher<Intent> content_launcher) {
        this.context = context;
        this.village_godsList = village_godsList;
        this.village_gods_db = village_gods_db;
        this.list_mode = list_mode;
        this.content_launcher = content_launcher;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach lets RecyclerView add the row to the parent itself.
        AdaptersBinding rvAdapterBinding = AdaptersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(rvAdapterBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        village_gods = village_godsList.get(position);
        if (list_mode == 0) {
            holder.rvAdapterBinding.titleSubtitles.setText(village_godsList.get(position).getTitle());
            holder.rvAdapterBinding.titleSubtitlesCard.setOnClickListener(view -> {
                // The query runs at tap time, not at bind time, so the choice follows the database
                // as it is when the card is tapped.
                subtitle_list = village_gods_db.getAll_sub_title(village_godsList.get(position).getTitle());
                // More than one subtitle row opens the Subtitle list; null, empty or a single row
                // goes straight to Content_View. Example: a title stored in 3 rows opens Subtitle,
                // while a title stored in 1 row opens its content directly.
                if (subtitle_list != null &&
                        subtitle_list.size() > 1) {
                    intent = new Intent(context, Subtitle.class);
                    bundle = new Bundle();
                    bundle.putString("title", village_godsList.get(position).getTitle());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    intent = new Intent(context, Content_View.class);
                    bundle = new Bundle();
                    bundle.putString("id", String.valueOf(village_godsList.get(position).getId()));
                    bundle.putString("title", village_godsList.get(position).getTitle() + "");
                    // The vg_content key marks a request from the main lists; mode 2 sends a
                    // fav_content key in its place.
                    bundle.putString("vg_content", "vg_content");
                    Log.e("titles", village_godsList.get(position).getTitle());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        } else if (list_mode == 1) {
            holder.rvAdapterBinding.titleSubtitles.setText(village_godsList.get(position).getSubtitle());
            holder.rvAdapterBinding.titleSubtitlesCard.setOnClickListener(view -> {
                intent = new Intent(context, Content_View.class);
                bundle = new Bundle();
                // position is the adapter index captured when this row was bound, and is sent
                // along with the row's id.
                bundle.putInt("position", position);
                bundle.putString("id", String.valueOf(village_godsList.get(position).getId()));
                bundle.putString("title", title);
                bundle.putString("sub_title", village_godsList.get(position).getSubtitle() + "");
                bundle.putString("vg_content", "vg_content");
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
        } else if (list_mode == 2) {
            holder.rvAdapterBinding.titleSubtitles.setText(village_godsList.get(position).getSubtitle());
            holder.rvAdapterBinding.titleSubtitlesCard.setOnClickListener(view -> {
                intent = new Intent(context, Content_View.class);
                bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("id", String.valueOf(village_godsList.get(position).getId()));
                // Here the "title" extra carries the subtitle, because favourite rows hold their
                // name in the subtitle field.
                bundle.putString("title", village_godsList.get(position).getSubtitle() + "");
                bundle.putString("fav_content", "fav_content");
                intent.putExtras(bundle);
                // Going through content_launcher instead of startActivity lets the screen that
                // registered it receive a result when Content_View finishes.
                content_launcher.launch(intent);
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of failing.
        return village_godsList == null ? 0 : village_godsList.size();
    }

    /**
     * Holds the inflated binding so onBindViewHolder can reach the text view and card directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AdaptersBinding rvAdapterBinding;

        public ViewHolder(AdaptersBinding rvAdapterBinding) {
            super(rvAdapterBinding.getRoot());
            this.rvAdapterBinding = rvAdapterBinding;
        }
    }
}
