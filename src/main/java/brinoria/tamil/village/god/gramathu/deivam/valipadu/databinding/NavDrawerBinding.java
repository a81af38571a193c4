/*
 * Gives typed access to the nav_drawer layout: a LinearLayout root and 23 child views, seven
 * LinearLayouts, seven ImageViews and nine TextViews. inflate builds the tree and passes it to
 * bind. bind casts the root, then resolves the children one at a time in alphabetical order of
 * their resource names. It builds the holder only after every lookup succeeds. The first child
 * found missing ends the search with a NullPointerException naming that id, so the order decides
 * which absence gets reported.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.tamil.village.god.gramathu.deivam.valipadu.R;

public final class NavDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a child view. bind sets it to the root itself by a cast, so it is the same object
   * that getRoot returns, under a second name.
   */
  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final ImageView favPic;

  @NonNull
  public final TextView favText;

  /**
   * This is one of seven LinearLayout children, along with fb, home, privacy, ratingus, settIngs
   * and shareapp. Unlike activityMain, each of them comes from a lookup below the root.
   */
  @NonNull
  public final LinearLayout favorite;

  @NonNull
  public final LinearLayout fb;

  @NonNull
  public final ImageView feedPic;

  @NonNull
  public final TextView feedText;

  @NonNull
  public final LinearLayout home;

  @NonNull
  public final ImageView homePic;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final ImageView policyPic;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final ImageView ratePic;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final LinearLayout ratingus;

  /**
   * The field name comes from the resource id sett_ings: the underscore is dropped and the next
   * letter is capitalised. The same applies to settIngsPic and settIngsText. Keep id and field in
   * step if either is renamed.
   */
  @NonNull
  public final LinearLayout settIngs;

  @NonNull
  public final ImageView settIngsPic;

  @NonNull
  public final TextView settIngsText;

  @NonNull
  public final ImageView sharePic;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final LinearLayout shareapp;

  /**
   * vcode and vname are the last two ids bind checks. A layout missing either is reported only
   * once all 21 earlier lookups have passed.
   */
  @NonNull
  public final TextView vcode;

  @NonNull
  public final TextView vname;

  /**
   * The root arrives twice, as rootView and activityMain, both the same LinearLayout. Many of the
   * 25 parameters share a type, so a swapped argument would still compile and quietly bind the
   * wrong view. The order must match the call in bind.
   */
  private NavDrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityMain,
      @NonNull ImageView favPic, @NonNull TextView favText, @NonNull LinearLayout favorite,
      @NonNull LinearLayout fb, @NonNull ImageView feedPic, @NonNull TextView feedText,
      @NonNull LinearLayout home, @NonNull ImageView homePic, @NonNull TextView homeText,
      @NonNull ImageView policyPic, @NonNull TextView policyText, @NonNull LinearLayout privacy,
      @NonNull ImageView ratePic, @NonNull TextView rateText, @NonNull LinearLayout ratingus,
      @NonNull LinearLayout settIngs, @NonNull ImageView settIngsPic,
      @NonNull TextView settIngsText, @NonNull ImageView sharePic, @NonNull TextView shareText,
      @NonNull LinearLayout shareapp, @NonNull TextView vcode, @NonNull TextView vname) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.favPic = favPic;
    this.favText = favText;
    this.favorite = favorite;
    this.fb = fb;
    this.feedPic = feedPic;
    this.feedText = feedText;
    this.home = home;
    this.homePic = homePic;
    this.homeText = homeText;
    this.policyPic = policyPic;
    this.policyText = policyText;
    this.privacy = privacy;
    this.ratePic = ratePic;
    this.rateText = rateText;
    this.ratingus = ratingus;
    this.settIngs = settIngs;
    this.settIngsPic = settIngsPic;
    this.settIngsText = settIngsText;
    this.sharePic = sharePic;
    this.shareText = shareText;
    this.shareapp = shareapp;
    this.vcode = vcode;
    this.vname = vname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still using parent for layout
    // parameters. The next step attaches it only when attachToParent is true, and then a null
    // parent throws.
    View root = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout activityMain = (LinearLayout) rootView;

    int id;
    // Each step stores the id before searching, so a break leaves id on the failed view. If both
    // fb and vname were absent, the message names fb, because fb is checked fourth and vname last.
    missingId: {
      id = R.id.fav_pic;
      ImageView favPic = ViewBindings.findChildViewById(rootView, id);
      if (favPic == null) {
        break missingId;
      }

      id = R.id.fav_text;
      TextView favText = ViewBindings.findChildViewById(rootView, id);
      if (favText == null) {
        break missingId;
      }

      id = R.id.favorite;
      LinearLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.fb;
      LinearLayout fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.feed_pic;
      ImageView feedPic = ViewBindings.findChildViewById(rootView, id);
      if (feedPic == null) {
        break missingId;
      }

      id = R.id.feed_text;
      TextView feedText = ViewBindings.findChildViewById(rootView, id);
      if (feedText == null) {
        break missingId;
      }

      id = R.id.home;
      LinearLayout home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.home_pic;
      ImageView homePic = ViewBindings.findChildViewById(rootView, id);
      if (homePic == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.policy_pic;
      ImageView policyPic = ViewBindings.findChildViewById(rootView, id);
      if (policyPic == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rate_pic;
      ImageView ratePic = ViewBindings.findChildViewById(rootView, id);
      if (ratePic == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.ratingus;
      LinearLayout ratingus = ViewBindings.findChildViewById(rootView, id);
      if (ratingus == null) {
        break missingId;
      }

      id = R.id.sett_ings;
      LinearLayout settIngs = ViewBindings.findChildViewById(rootView, id);
      if (settIngs == null) {
        break missingId;
      }

      id = R.id.sett_ings_pic;
      ImageView settIngsPic = ViewBindings.findChildViewById(rootView, id);
      if (settIngsPic == null) {
        break missingId;
      }

      id = R.id.sett_ings_text;
      TextView settIngsText = ViewBindings.findChildViewById(rootView, id);
      if (settIngsText == null) {
        break missingId;
      }

      id = R.id.share_pic;
      ImageView sharePic = ViewBindings.findChildViewById(rootView, id);
      if (sharePic == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.shareapp;
      LinearLayout shareapp = ViewBindings.findChildViewById(rootView, id);
      if (shareapp == null) {
        break missingId;
      }

      id = R.id.vcode;
      TextView vcode = ViewBindings.findChildViewById(rootView, id);
      if (vcode == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      // This is reached only when all 23 lookups returned views. The root is cast again here for
      // the rootView parameter, alongside the earlier activityMain cast.
      return new NavDrawerBinding((LinearLayout) rootView, activityMain, favPic, favText, favorite,
          fb, feedPic, feedText, home, homePic, homeText, policyPic, policyText, privacy, ratePic,
          rateText, ratingus, settIngs, settIngsPic, settIngsText, sharePic, shareText, shareapp,
          vcode, vname);
    }
    // The resource name of the last id tried becomes the exception text, which points straight at
    // the element missing from nav_drawer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
