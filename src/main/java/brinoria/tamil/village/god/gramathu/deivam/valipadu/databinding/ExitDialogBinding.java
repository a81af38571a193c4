/*
 * Inflates the exit_dialog layout and keeps typed references to its root LinearLayout, the
 * alertMsg text and the no and yes buttons. bind looks up alert_msg, no and yes in that order; a
 * caller that gets a binding back can use all three without null checks.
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

/**
 * Binds the exit_dialog layout: a message with yes and no buttons.
 */
public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final Button no;

  @NonNull
  public final Button yes;

  private ExitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView alertMsg,
      @NonNull Button no, @NonNull Button yes) {
    this.rootView = rootView;
    this.alertMsg = alertMsg;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below rather than the inflater, so passing attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When a lookup returns null, break jumps past the return with id unchanged, so the message
    // names that view; if only yes is absent, alert_msg and no pass and yes is reported.
    missingId: {
      id = R.id.alert_msg;
      TextView alertMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertMsg == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other type throws ClassCastException.
      return new ExitDialogBinding((LinearLayout) rootView, alertMsg, no, yes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
