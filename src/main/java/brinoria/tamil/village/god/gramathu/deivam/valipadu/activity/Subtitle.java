/*
 * Lists the sub-entries of one title, read from the "title" Intent extra, in a vertical
 * RecyclerView. The same title is shown in the action bar and passed to
 * Village_Gods_db.getAll_sub_title and to RVAdapter with list mode 1. The list is loaded once in
 * onCreate. Unlike the favourites screen, it is not reloaded on resume, and no result launcher is
 * handed to the adapter.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.activity;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter.RVAdapter;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.database.Village_Gods_db;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.CategoryBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo.Village_Gods;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.support.SharedPreference;

public class Subtitle extends AppCompatActivity {
    String vg_title;
    CategoryBinding categoryBinding;
    RecyclerView recyclerView;
    Village_Gods_db village_gods_db;
    List<Village_Gods> village_godsList;
    TextView no_fav;
    ActionBar actionBar;
    int list_mode = 1;
    RVAdapter rvAdapter;
    String vg_subtitle;

    public static SharedPreference sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryBinding = CategoryBinding.inflate(getLayoutInflater());
        setContentView(categoryBinding.getRoot());

        village_gods_db = new Village_Gods_db(this);
        village_godsList = new ArrayList<>();
        recyclerView = categoryBinding.recyclerView;
        no_fav = categoryBinding.noFav;

        // A missing "title" extra leaves vg_title null, and that null goes to both the action bar
        // title and the query.
        if (getIntent() != null) {
            vg_title = getIntent().getStringExtra("title");
        }

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(vg_title);
        }

        list_of_subtitle();
    }

    /**
     * When the query returns null or an empty list, nothing is set and the RecyclerView keeps no
     * adapter. A SQLiteException is swallowed with the same effect.
     */
    private void list_of_subtitle() {
        village_godsList.clear();
        try {
            village_godsList = village_gods_db.getAll_sub_title(vg_title);
            if (village_godsList != null && village_godsList.size() > 0) {
                // This overload takes the title and no launcher, so this activity registers
                // nothing to receive results from item screens.
                rvAdapter = new RVAdapter(Subtitle.this, village_godsList, village_gods_db, vg_title, list_mode);
                rvAdapter.notifyDataSetChanged();
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(Subtitle.this, LinearLayoutManager.VERTICAL, false));
                // DefaultItemAnimator is already RecyclerView's default, so this only makes the
                // choice explicit.
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(rvAdapter);
            }
        } catch (SQLiteException e) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled as Back, finishing this screen and returning to whichever activity started
        // it.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
