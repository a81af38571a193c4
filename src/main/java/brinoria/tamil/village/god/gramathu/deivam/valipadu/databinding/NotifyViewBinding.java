/*
 * Binds the notify_view layout: its RelativeLayout root plus seven required children, including a
 * Toolbar, a ListView and a RelativeLayout stored as txtNoNotification. The inflate methods create
 * the tree and delegate to bind. bind resolves every child by ID and either returns a fully
 * populated binding with final fields or throws naming the first missing ID.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class NotifyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsLay;

  @NonNull
  public final RelativeLayout adsLayview;

  @NonNull
  public final TextView advTxt;

  @NonNull
  public final Toolbar appBar;

  @NonNull
  public final ImageView imgg;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final RelativeLayout txtNoNotification;

  private NotifyViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsLay,
      @NonNull RelativeLayout adsLayview, @NonNull TextView advTxt, @NonNull Toolbar appBar,
      @NonNull ImageView imgg, @NonNull ListView listView1,
      @NonNull RelativeLayout txtNoNotification) {
    this.rootView = rootView;
    this.adsLay = adsLay;
    this.adsLayview = adsLayview;
    this.advTxt = advTxt;
    this.appBar = appBar;
    this.imgg = imgg;
    this.listView1 = listView1;
    this.txtNoNotification = txtNoNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root itself; adding it to
    // parent afterwards gives the same attachment while keeping that root for bind.
    View root = inflater.inflate(R.layout.notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Seven lookups run in the listed order and stop at the first null; with ads_lay present but
    // ads_layview missing, id holds ads_layview when control leaves the block.
    missingId: {
      id = R.id.ads_lay;
      LinearLayout adsLay = ViewBindings.findChildViewById(rootView, id);
      if (adsLay == null) {
        break missingId;
      }

      id = R.id.ads_layview;
      RelativeLayout adsLayview = ViewBindings.findChildViewById(rootView, id);
      if (adsLayview == null) {
        break missingId;
      }

      id = R.id.adv_txt;
      TextView advTxt = ViewBindings.findChildViewById(rootView, id);
      if (advTxt == null) {
        break missingId;
      }

      id = R.id.app_bar;
      Toolbar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.imgg;
      ImageView imgg = ViewBindings.findChildViewById(rootView, id);
      if (imgg == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.txtNoNotification;
      RelativeLayout txtNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNoNotification == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout root is a
      // RelativeLayout.
      return new NotifyViewBinding((RelativeLayout) rootView, adsLay, adsLayview, advTxt, appBar,
          imgg, listView1, txtNoNotification);
    }
    // getResourceName turns the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
