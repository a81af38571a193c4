/*
 * Gives typed access to the fav layout: a LinearLayout root holding a TextView and a RecyclerView.
 * The inflate overloads create the tree and pass it to bind. bind looks up both children in turn
 * and builds the holder only if both are found. Otherwise it throws a NullPointerException naming
 * the first child that is absent.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class FavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noFav;

  @NonNull
  public final RecyclerView recyclerView;

  private FavBinding(@NonNull LinearLayout rootView, @NonNull TextView noFav,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noFav = noFav;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent here only supplies layout parameters. The next step attaches the view, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was not
    // found. If both children were absent, the message names no_fav, because it is checked first.
    missingId: {
      id = R.id.no_fav;
      TextView noFav = ViewBindings.findChildViewById(rootView, id);
      if (noFav == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even after
      // both children were found.
      return new FavBinding((LinearLayout) rootView, noFav, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
