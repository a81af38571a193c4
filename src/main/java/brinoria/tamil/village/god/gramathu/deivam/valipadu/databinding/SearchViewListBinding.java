/*
 * Wraps the search_view_list layout, whose binding exposes only its LinearLayout root; there are
 * no child views to look up, so bind simply checks and casts the root.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class SearchViewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchViewListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.search_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewListBinding bind(@NonNull View rootView) {
    // The only validation, since no children are required; a null root gives NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails if the root is not a LinearLayout.
    return new SearchViewListBinding((LinearLayout) rootView);
  }
}
