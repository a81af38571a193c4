/*
 * Gives typed access to the feedback layout: two EditText inputs, two TextViews and a Button under
 * a RelativeLayout root. inflate creates the view tree and passes it to bind. bind resolves the
 * five children in a fixed order and returns a holder only when every one is found. Otherwise it
 * throws before any holder exists, so a caller never receives a partly filled binding.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText feedbacktxt;

  @NonNull
  public final EditText mailid;

  @NonNull
  public final TextView privecytxt;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView t1;

  private FeedbackBinding(@NonNull RelativeLayout rootView, @NonNull EditText feedbacktxt,
      @NonNull EditText mailid, @NonNull TextView privecytxt, @NonNull Button submit,
      @NonNull TextView t1) {
    this.rootView = rootView;
    this.feedbacktxt = feedbacktxt;
    this.mailid = mailid;
    this.privecytxt = privecytxt;
    this.submit = submit;
    this.t1 = t1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. Attachment happens in the next step when
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path. The
    // label and the later String are both called missingId without clashing, because Java keeps
    // labels and variables in separate namespaces.
    missingId: {
      id = R.id.feedbacktxt;
      EditText feedbacktxt = ViewBindings.findChildViewById(rootView, id);
      if (feedbacktxt == null) {
        break missingId;
      }

      id = R.id.mailid;
      EditText mailid = ViewBindings.findChildViewById(rootView, id);
      if (mailid == null) {
        break missingId;
      }

      id = R.id.privecytxt;
      TextView privecytxt = ViewBindings.findChildViewById(rootView, id);
      if (privecytxt == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // This is the last of five checks. Lookups stop at the first failure, so if mailid and t1
      // were both absent, the message names mailid.
      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose top element is not a RelativeLayout throws
      // ClassCastException here even after all five children were found.
      return new FeedbackBinding((RelativeLayout) rootView, feedbacktxt, mailid, privecytxt, submit,
          t1);
    }
    // id still holds the resource id of the view that failed, so getResourceName yields the name
    // shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
