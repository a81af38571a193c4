/*
 * Binds the privacy_alert layout: a LinearLayout root and three required TextViews looked up by
 * ID. inflate builds the tree and calls bind, which returns a binding holding all three or throws
 * NullPointerException naming the first TextView ID not found.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class PrivacyAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyagree;

  @NonNull
  public final TextView privacyread;

  @NonNull
  public final TextView privacytitle;

  private PrivacyAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyagree,
      @NonNull TextView privacyread, @NonNull TextView privacytitle) {
    this.rootView = rootView;
    this.privacyagree = privacyagree;
    this.privacyread = privacyread;
    this.privacytitle = privacytitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually below instead of through the inflater so the value returned is the layout
    // root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.privacy_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run in the order privacyagree, privacyread, privacytitle; if the last two are both
    // missing, only privacyread is reported.
    missingId: {
      id = R.id.privacyagree;
      TextView privacyagree = ViewBindings.findChildViewById(rootView, id);
      if (privacyagree == null) {
        break missingId;
      }

      id = R.id.privacyread;
      TextView privacyread = ViewBindings.findChildViewById(rootView, id);
      if (privacyread == null) {
        break missingId;
      }

      id = R.id.privacytitle;
      TextView privacytitle = ViewBindings.findChildViewById(rootView, id);
      if (privacytitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PrivacyAlertBinding((LinearLayout) rootView, privacyagree, privacyread,
          privacytitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
