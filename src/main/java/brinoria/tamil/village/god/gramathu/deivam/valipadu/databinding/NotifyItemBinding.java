/*
 * Gives direct field access to the six child views of the notify_item layout under its
 * RelativeLayout root. Either inflate method builds the tree from the layout and passes its root
 * to bind. bind looks each child up by ID in a fixed order and throws on the first one that is
 * absent; otherwise it returns an instance whose fields are final.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkk;

  @NonNull
  public final TextView cunt;

  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final Button markk;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView timeTxt;

  private NotifyItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox checkk,
      @NonNull TextView cunt, @NonNull LinearLayout itemLay, @NonNull Button markk,
      @NonNull TextView textView1, @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.checkk = checkk;
    this.cunt = cunt;
    this.itemLay = itemLay;
    this.markk = markk;
    this.textView1 = textView1;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, because attaching here would
    // make the inflater return the parent rather than the layout root that bind needs; the parent
    // still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.notify_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that was
    // missing; when several are absent, the first in this order wins, e.g. a layout lacking both
    // cunt and markk reports cunt.
    missingId: {
      id = R.id.checkk;
      AppCompatCheckBox checkk = ViewBindings.findChildViewById(rootView, id);
      if (checkk == null) {
        break missingId;
      }

      id = R.id.cunt;
      TextView cunt = ViewBindings.findChildViewById(rootView, id);
      if (cunt == null) {
        break missingId;
      }

      id = R.id.item_lay;
      LinearLayout itemLay = ViewBindings.findChildViewById(rootView, id);
      if (itemLay == null) {
        break missingId;
      }

      id = R.id.markk;
      Button markk = ViewBindings.findChildViewById(rootView, id);
      if (markk == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new NotifyItemBinding((RelativeLayout) rootView, checkk, cunt, itemLay, markk,
          textView1, timeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
