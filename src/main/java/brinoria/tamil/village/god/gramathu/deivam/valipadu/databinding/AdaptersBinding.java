/*
 * Inflates the adapters layout and holds typed references to its root LinearLayout, the
 * title_subtitles text and the title_subtitles_card card. Both inflate overloads end in bind,
 * which looks the two children up by id in that order and either returns a complete binding or
 * throws, so a caller never gets one with a null field.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

/**
 * Binds the adapters layout, one row of the title, subtitle and favourite lists.
 */
public final class AdaptersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleSubtitles;

  @NonNull
  public final CardView titleSubtitlesCard;

  private AdaptersBinding(@NonNull LinearLayout rootView, @NonNull TextView titleSubtitles,
      @NonNull CardView titleSubtitlesCard) {
    this.rootView = rootView;
    this.titleSubtitles = titleSubtitles;
    this.titleSubtitlesCard = titleSubtitlesCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; when attachToParent is true the root is added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id holding the view that was not found: with the text present and the card
    // absent, the exception names title_subtitles_card.
    missingId: {
      id = R.id.title_subtitles;
      TextView titleSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitles == null) {
        break missingId;
      }

      id = R.id.title_subtitles_card;
      CardView titleSubtitlesCard = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitlesCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AdaptersBinding((LinearLayout) rootView, titleSubtitles, titleSubtitlesCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
