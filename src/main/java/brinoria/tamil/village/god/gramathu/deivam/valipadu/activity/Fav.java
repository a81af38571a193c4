/*
 * Shows the user's favourite entries from Village_Gods_db in a vertical RecyclerView, or a "no
 * favourites" message when the database reports none. check_isfav and list_of_fav_title call each
 * other: the count check decides whether to build the list, and an empty list result falls back to
 * the count check. The list is rebuilt on every onResume, and also whenever an item screen opened
 * through content_launcher returns result code 78 with a true "result" extra.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.adapter.RVAdapter;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.database.Village_Gods_db;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding.FavBinding;
import brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo.Village_Gods;

public class Fav extends AppCompatActivity {
    Village_Gods_db village_gods_db;
    List<Village_Gods> village_godsList;
    TextView no_fav;
    RecyclerView recyclerView;
    ActionBar actionBar;
    String vg_title;
    RVAdapter rvAdapter;
    /**
     * Passed to RVAdapter together with content_launcher; Subtitle passes 1 for its own list.
     */
    int list_mode = 2;
    /**
     * Holds the "result" extra from the last item screen that returned; it is only read inside the
     * result callback.
     */
    boolean isResume = false;
    FavBinding favBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favBinding = FavBinding.inflate(getLayoutInflater());
        setContentView(favBinding.getRoot());

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getResources().getString(R.string.fav));
        }

        village_gods_db = new Village_Gods_db(this);
        village_godsList = new ArrayList<>();
        no_fav = favBinding.noFav;
        recyclerView = favBinding.recyclerView;
        check_isfav();
    }

    private void check_isfav() {
        // A zero from getAllfav shows the empty message and leaves any current adapter in place;
        // any other value hides the message and loads the list.
        if (village_gods_db.getAllfav() == 0) {
            no_fav.setVisibility(View.VISIBLE);
        } else {
            no_fav.setVisibility(View.GONE);
            list_of_fav_title();
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires; RVAdapter receives it to open items for a result.
     */
    ActivityResultLauncher<Intent> content_launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any other result code, a missing Intent, or a "result" extra that is false
                    // or absent leaves the list untouched here; onResume still reloads it
                    // afterwards.
                    if (result.getResultCode() == 78) {
                        Intent data = result.getData();
                        if (data != null) {
                            isResume = data.getBooleanExtra("result", false);
                            if (isResume) {
                                list_of_fav_title();
                            }
                        }
                    }
                }
            });

    private void list_of_fav_title() {
        village_godsList.clear();
        // A SQLiteException is swallowed, so a failed query keeps whatever adapter the
        // RecyclerView already had.
        try {
            // The field is replaced by the query's list rather than filled in place, so each call
            // builds a fresh RVAdapter around the new list.
            village_godsList = village_gods_db.getfav_title();
            if (village_godsList != null && village_godsList.size() > 0) {
                rvAdapter = new RVAdapter(Fav.this, village_godsList, village_gods_db, list_mode, content_launcher);
                rvAdapter.notifyDataSetChanged();
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(Fav.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(rvAdapter);

            } else {
                // Detaching the adapter clears rows left from an earlier load before the count
                // check decides about the empty message.
                recyclerView.setAdapter(null);
                check_isfav();
            }
        } catch (SQLiteException e) {
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow is routed through back handling, so it just finishes this screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate on first launch, so the favourites are queried a second
        // time then; on later returns it picks up the current database state.
        list_of_fav_title();
    }
}
