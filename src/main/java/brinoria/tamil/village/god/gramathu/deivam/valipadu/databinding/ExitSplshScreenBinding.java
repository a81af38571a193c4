/*
 * Gives typed access to the exit_splsh_screen layout: its RelativeLayout root and a TextView
 * child. Both inflate overloads build the view tree and hand it to bind. bind finds the child,
 * then returns a holder, or throws a NullPointerException naming the child if it is absent. bind
 * can also be used on a tree that is already inflated.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class ExitSplshScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. bind gets it by casting the root rather than by a child
   * lookup, so the root's own id is never searched for.
   */
  @NonNull
  public final RelativeLayout mainScreen;

  @NonNull
  public final TextView splashtxt;

  private ExitSplshScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainScreen,
      @NonNull TextView splashtxt) {
    this.rootView = rootView;
    this.mainScreen = mainScreen;
    this.splashtxt = splashtxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitSplshScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitSplshScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching the view. Attaching is
    // done next, and only on request, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.exit_splsh_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitSplshScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout mainScreen = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.splashtxt;
      TextView splashtxt = ViewBindings.findChildViewById(rootView, id);
      if (splashtxt == null) {
        break missingId;
      }

      return new ExitSplshScreenBinding((RelativeLayout) rootView, mainScreen, splashtxt);
    }
    // This is reached only after a failed lookup. id still holds that view's resource id, which is
    // turned into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
