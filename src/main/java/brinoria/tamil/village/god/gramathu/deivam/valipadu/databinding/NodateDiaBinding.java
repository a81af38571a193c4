/*
 * Gives typed access to the nodate_dia layout: two Buttons, two TextViews and a LinearLayout under
 * a RelativeLayout root. inflate creates the tree and passes it to bind. bind checks the five
 * children in the order btnSet, btnok, editText1, head_txt, notidel_lay. It builds the holder only
 * when all are present, otherwise it throws a NullPointerException naming the first one missing.
 * The root itself is obtained by a cast.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class NodateDiaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final Button btnok;

  /**
   * findChildViewById returns whatever view carries this id, typed here as TextView. Any TextView
   * subclass fits, but methods beyond TextView need a cast by the caller.
   */
  @NonNull
  public final TextView editText1;

  @NonNull
  public final TextView headTxt;

  @NonNull
  public final LinearLayout notidelLay;

  private NodateDiaBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSet,
      @NonNull Button btnok, @NonNull TextView editText1, @NonNull TextView headTxt,
      @NonNull LinearLayout notidelLay) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.btnok = btnok;
    this.editText1 = editText1;
    this.headTxt = headTxt;
    this.notidelLay = notidelLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodateDiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodateDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The next step attaches the view when asked, and
    // needs parent non-null in that case.
    View root = inflater.inflate(R.layout.nodate_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodateDiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still set to the view that was not
    // found. If btnok and notidel_lay were both absent, the message names btnok, the second one
    // checked.
    missingId: {
      id = R.id.btnSet;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.btnok;
      Button btnok = ViewBindings.findChildViewById(rootView, id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.editText1;
      TextView editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.head_txt;
      TextView headTxt = ViewBindings.findChildViewById(rootView, id);
      if (headTxt == null) {
        break missingId;
      }

      id = R.id.notidel_lay;
      LinearLayout notidelLay = ViewBindings.findChildViewById(rootView, id);
      if (notidelLay == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed. A wrong root type therefore
      // surfaces as ClassCastException here, not as a missing-view error.
      return new NodateDiaBinding((RelativeLayout) rootView, btnSet, btnok, editText1, headTxt,
          notidelLay);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
