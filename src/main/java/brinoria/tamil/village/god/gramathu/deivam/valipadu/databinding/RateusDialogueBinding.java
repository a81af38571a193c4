/*
 * Binds the rateus_dialogue layout: a LinearLayout root holding two Buttons and three TextViews.
 * Either inflate method creates the view tree and forwards its root to bind. bind finds the five
 * children by ID in declaration order and builds a binding with final fields, or throws naming the
 * first child that could not be found.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class RateusDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnrates;

  @NonNull
  public final Button btnrelease;

  @NonNull
  public final TextView txtcontent;

  @NonNull
  public final TextView txthead;

  @NonNull
  public final TextView txtrate;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private RateusDialogueBinding(@NonNull LinearLayout rootView, @NonNull Button btnrates,
      @NonNull Button btnrelease, @NonNull TextView txtcontent, @NonNull TextView txthead,
      @NonNull TextView txtrate) {
    this.rootView = rootView;
    this.btnrates = btnrates;
    this.btnrelease = btnrelease;
    this.txtcontent = txtcontent;
    this.txthead = txthead;
    this.txtrate = txtrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateusDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateusDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so attachment is done by hand below
    // and bind always receives the dialog's own root.
    View root = inflater.inflate(R.layout.rateus_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateusDialogueBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // A missing txtcontent stops the checks before txthead and txtrate are looked up, so the
    // exception reports txtcontent even if those two are missing too.
    missingId: {
      id = R.id.btnrates;
      Button btnrates = ViewBindings.findChildViewById(rootView, id);
      if (btnrates == null) {
        break missingId;
      }

      id = R.id.btnrelease;
      Button btnrelease = ViewBindings.findChildViewById(rootView, id);
      if (btnrelease == null) {
        break missingId;
      }

      id = R.id.txtcontent;
      TextView txtcontent = ViewBindings.findChildViewById(rootView, id);
      if (txtcontent == null) {
        break missingId;
      }

      id = R.id.txthead;
      TextView txthead = ViewBindings.findChildViewById(rootView, id);
      if (txthead == null) {
        break missingId;
      }

      id = R.id.txtrate;
      TextView txtrate = ViewBindings.findChildViewById(rootView, id);
      if (txtrate == null) {
        break missingId;
      }

      return new RateusDialogueBinding((LinearLayout) rootView, btnrates, btnrelease, txtcontent,
          txthead, txtrate);
    }
    // The int ID left by the break is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
