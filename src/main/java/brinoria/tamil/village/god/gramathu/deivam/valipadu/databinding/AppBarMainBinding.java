/*
 * Inflates the app_bar_main layout and keeps typed references to its root LinearLayout and four
 * children: the noti layout, the notifiCount text, the recyclerView list and the toolbar. bind
 * checks the children in that order and stops at the first absent one, so the fields of a returned
 * binding are all non-null.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

/**
 * Binds the app_bar_main layout included by activity_main: the toolbar with the bell and the title
 * list.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noti;

  @NonNull
  public final TextView notifiCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noti,
      @NonNull TextView notifiCount, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.noti = noti;
    this.notifiCount = notifiCount;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the root is added to parent only when attachToParent is
    // true, and that case needs a non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the exception after the
    // block names it; for example, a layout lacking only toolbar passes three checks and reports
    // the toolbar id.
    missingId: {
      id = R.id.noti;
      LinearLayout noti = ViewBindings.findChildViewById(rootView, id);
      if (noti == null) {
        break missingId;
      }

      id = R.id.notifi_count;
      TextView notifiCount = ViewBindings.findChildViewById(rootView, id);
      if (notifiCount == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches only inside rootView, so a view with this id elsewhere in the
      // window is not picked up.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; another type throws ClassCastException here.
      return new AppBarMainBinding((LinearLayout) rootView, noti, notifiCount, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
