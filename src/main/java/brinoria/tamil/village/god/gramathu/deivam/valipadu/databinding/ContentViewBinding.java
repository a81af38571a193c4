/*
 * Inflates the content_view layout and keeps typed references to its root RelativeLayout, the
 * content ViewPager2, the contentCount text, the next and previous buttons and the prevNxtbtnLay
 * layout. bind checks five ids in a fixed order, content, content_count, next, prev_nxtbtn_lay,
 * previous, and returns only when all are found.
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
import androidx.viewpager2.widget.ViewPager2;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

/**
 * Binds the content_view layout: the pager of entries, its count and the previous/next buttons.
 */
public final class ContentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 content;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout prevNxtbtnLay;

  @NonNull
  public final Button previous;

  private ContentViewBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager2 content,
      @NonNull TextView contentCount, @NonNull Button next, @NonNull LinearLayout prevNxtbtnLay,
      @NonNull Button previous) {
    this.rootView = rootView;
    this.content = content;
    this.contentCount = contentCount;
    this.next = next;
    this.prevNxtbtnLay = prevNxtbtnLay;
    this.previous = previous;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the root is added to parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this labelled block with id left at that view's id, so the
    // error names the first one absent in the check order; with next and previous both absent,
    // only next is reported.
    missingId: {
      id = R.id.content;
      ViewPager2 content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_count;
      TextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // This layout is checked between the two buttons, so when it is absent previous is never
      // looked up.
      id = R.id.prev_nxtbtn_lay;
      LinearLayout prevNxtbtnLay = ViewBindings.findChildViewById(rootView, id);
      if (prevNxtbtnLay == null) {
        break missingId;
      }

      id = R.id.previous;
      Button previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the LinearLayout roots of most bindings here, or
      // the cast throws ClassCastException.
      return new ContentViewBinding((RelativeLayout) rootView, content, contentCount, next,
          prevNxtbtnLay, previous);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
