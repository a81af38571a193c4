/*
 * Inflates the category layout and keeps typed references to its root LinearLayout, the noFav text
 * and the recyclerView list. bind looks up no_fav first and recycler_view second and returns a
 * binding only when both exist.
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

/**
 * Binds the category layout, the subtitle list of one title.
 */
public final class CategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noFav;

  @NonNull
  public final RecyclerView recyclerView;

  private CategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView noFav,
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
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category, parent, false);
    // The inflater is always told not to attach; the root is added to parent only when
    // attachToParent is true, so that case requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a missing child, break skips the return and id still holds that child's id: a layout with
    // no_fav but no recycler_view reports recycler_view.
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

      // Casting the root means the layout's top view must be a LinearLayout.
      return new CategoryBinding((LinearLayout) rootView, noFav, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
