/*
 * Binds the settings layout: a LinearLayout root with nine required children, among them an
 * AppCompatSeekBar, a Button, three TextViews and four LinearLayouts. inflate creates the tree and
 * hands the root to bind. bind looks up all nine in order and either returns a binding whose
 * fields are final or throws naming the first missing ID.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout layoutFontSize;

  @NonNull
  public final Button ok;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final LinearLayout seekbarMode;

  @NonNull
  public final LinearLayout settings;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView textFontSize;

  @NonNull
  public final LinearLayout ttexSize;

  /**
   * Private so that only bind, after finding all nine views, can create an instance.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout layoutFontSize, @NonNull Button ok, @NonNull AppCompatSeekBar seekbar,
      @NonNull LinearLayout seekbarMode, @NonNull LinearLayout settings, @NonNull TextView size,
      @NonNull TextView textFontSize, @NonNull LinearLayout ttexSize) {
    this.rootView = rootView;
    this.count = count;
    this.layoutFontSize = layoutFontSize;
    this.ok = ok;
    this.seekbar = seekbar;
    this.seekbarMode = seekbarMode;
    this.settings = settings;
    this.size = size;
    this.textFontSize = textFontSize;
    this.ttexSize = ttexSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root belongs to no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater: doing so would return parent, while bind
    // needs the settings root itself.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The nine lookups assign id first and break on the first null, so the reported view depends
    // on this order; for instance, if seekbar and size are both missing, seekbar is named and size
    // is never searched for.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.layout_font_size;
      LinearLayout layoutFontSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSize == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_mode;
      LinearLayout seekbarMode = ViewBindings.findChildViewById(rootView, id);
      if (seekbarMode == null) {
        break missingId;
      }

      id = R.id.settings;
      LinearLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.text_font_size;
      TextView textFontSize = ViewBindings.findChildViewById(rootView, id);
      if (textFontSize == null) {
        break missingId;
      }

      id = R.id.ttex_size;
      LinearLayout ttexSize = ViewBindings.findChildViewById(rootView, id);
      if (ttexSize == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new SettingsBinding((LinearLayout) rootView, count, layoutFontSize, ok, seekbar,
          seekbarMode, settings, size, textFontSize, ttexSize);
    }
    // Resolves the int ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
