/*
 * Gives typed access to the notification_shown_bi layout: a LinearLayout root holding a
 * RelativeLayout, two ImageViews and two TextViews. inflate builds the tree and passes it to bind.
 * bind resolves the children in order and also exposes the root under the name layout. It returns
 * a holder only when every lookup succeeds, otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class NotificationShownBiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardd;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgg;

  /**
   * This is the root itself, not a child. bind assigns it by casting rootView, so it and getRoot
   * return the same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private NotificationShownBiBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardd, @NonNull ImageView image, @NonNull ImageView imgg,
      @NonNull LinearLayout layout, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardd = cardd;
    this.image = image;
    this.imgg = imgg;
    this.layout = layout;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationShownBiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationShownBiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching happens in the next step on request and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_shown_bi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationShownBiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block exits early on the first failed lookup with id still set to that view. If cardd
    // and title were both missing, the message names cardd.
    missingId: {
      id = R.id.cardd;
      RelativeLayout cardd = ViewBindings.findChildViewById(rootView, id);
      if (cardd == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgg;
      ImageView imgg = ViewBindings.findChildViewById(rootView, id);
      if (imgg == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root of the wrong type is only detected after cardd,
      // image and imgg were found, and a missing one of those is reported first as a
      // NullPointerException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layout. Both casts target the same
      // LinearLayout.
      return new NotificationShownBiBinding((LinearLayout) rootView, cardd, image, imgg, layout,
          text, title);
    }
    // This is reached only through a break. id holds the id that was not found, and its resource
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
