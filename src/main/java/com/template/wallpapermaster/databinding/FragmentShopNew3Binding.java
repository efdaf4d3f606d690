/*
 * Binds the shop screen layout's views to typed fields so callers reach them without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, both of which
 * end in bind, or pass an already inflated root straight to bind. bind looks up each of the 22
 * child views by id in a fixed order and stops at the first one not found, reporting its resource
 * name in a NullPointerException. Only when every lookup succeeds does it build the binding, whose
 * final fields stay tied to that one view tree.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

/**
 * Every view field is final and set once by the private constructor, and only bind calls that
 * constructor, so a binding exists only when all of its views were found.
 */
public final class FragmentShopNew3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView freeTrailBtn;

  @NonNull
  public final FontTextView freeTrailText;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn, so this handle is for reading or
   * moving the guide position rather than for showing content.
   */
  @NonNull
  public final Guideline midGuide;

  @NonNull
  public final ImageView noAdsIcon;

  @NonNull
  public final FontTextView noAdsText;

  @NonNull
  public final ImageView oneTimeExclusiveBtn;

  @NonNull
  public final FontTextView oneTimeExclusivePrice;

  @NonNull
  public final FontTextView oneTimeExclusiveText;

  @NonNull
  public final ImageView playlistIcon;

  @NonNull
  public final FontTextView playlistText;

  @NonNull
  public final ImageView premiumIcon;

  @NonNull
  public final FontTextView premiumText;

  /**
   * Found among the root's descendants rather than being the root itself, so the ConstraintLayout
   * root contains this scroll view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView subscribePerMonthBtn;

  @NonNull
  public final FontTextView subscribePerMonthPrice;

  @NonNull
  public final FontTextView subscribePerMonthText;

  @NonNull
  public final ImageView subscribePerYearBtn;

  @NonNull
  public final FontTextView subscribePerYearPrice;

  @NonNull
  public final FontTextView subscribePerYearText;

  @NonNull
  public final FontTextView subscribeTextView;

  @NonNull
  public final ImageView unlimitedIcon;

  @NonNull
  public final FontTextView unlimitedText;

  /**
   * Private, so instances come only from bind after each argument has been checked for null.
   */
  private FragmentShopNew3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView freeTrailBtn, @NonNull FontTextView freeTrailText,
      @NonNull Guideline midGuide, @NonNull ImageView noAdsIcon, @NonNull FontTextView noAdsText,
      @NonNull ImageView oneTimeExclusiveBtn, @NonNull FontTextView oneTimeExclusivePrice,
      @NonNull FontTextView oneTimeExclusiveText, @NonNull ImageView playlistIcon,
      @NonNull FontTextView playlistText, @NonNull ImageView premiumIcon,
      @NonNull FontTextView premiumText, @NonNull ScrollView scrollView,
      @NonNull ImageView subscribePerMonthBtn, @NonNull FontTextView subscribePerMonthPrice,
      @NonNull FontTextView subscribePerMonthText, @NonNull ImageView subscribePerYearBtn,
      @NonNull FontTextView subscribePerYearPrice, @NonNull FontTextView subscribePerYearText,
      @NonNull FontTextView subscribeTextView, @NonNull ImageView unlimitedIcon,
      @NonNull FontTextView unlimitedText) {
    this.rootView = rootView;
    this.freeTrailBtn = freeTrailBtn;
    this.freeTrailText = freeTrailText;
    this.midGuide = midGuide;
    this.noAdsIcon = noAdsIcon;
    this.noAdsText = noAdsText;
    this.oneTimeExclusiveBtn = oneTimeExclusiveBtn;
    this.oneTimeExclusivePrice = oneTimeExclusivePrice;
    this.oneTimeExclusiveText = oneTimeExclusiveText;
    this.playlistIcon = playlistIcon;
    this.playlistText = playlistText;
    this.premiumIcon = premiumIcon;
    this.premiumText = premiumText;
    this.scrollView = scrollView;
    this.subscribePerMonthBtn = subscribePerMonthBtn;
    this.subscribePerMonthPrice = subscribePerMonthPrice;
    this.subscribePerMonthText = subscribePerMonthText;
    this.subscribePerYearBtn = subscribePerYearBtn;
    this.subscribePerYearPrice = subscribePerYearPrice;
    this.subscribePerYearText = subscribePerYearText;
    this.subscribeTextView = subscribeTextView;
    this.unlimitedIcon = unlimitedIcon;
    this.unlimitedText = unlimitedText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentShopNew3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopNew3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // the parent's type without adding the view yet; attaching is then done by hand just below.
    View root = inflater.inflate(R.layout.fragment_shop_new_3, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh root goes through the same lookups as any other root, so a layout lacking a
    // required id throws here.
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout; the root must be a ConstraintLayout, or the
   * final cast throws ClassCastException even after all lookups succeed.
   */
  @NonNull
  public static FragmentShopNew3Binding bind(@NonNull View rootView) {
    // Always holds the id of the lookup being tried, so after a break it names the view that was
    // not found.
    int id;
    // The labeled block is a single failure exit: a missing view breaks out to the error code
    // after the block, while success returns from inside it.
    missingId: {
      // Each step sets id first and then searches the root's descendants; keep that order when
      // adding views, or the error would name the wrong id.
      id = R.id.free_trail_btn;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment instead of returning null.
      ImageView freeTrailBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeTrailBtn == null) {
        break missingId;
      }

      id = R.id.free_trail_text;
      FontTextView freeTrailText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrailText == null) {
        break missingId;
      }

      id = R.id.mid_guide;
      Guideline midGuide = ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.no_ads_icon;
      ImageView noAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noAdsIcon == null) {
        break missingId;
      }

      id = R.id.no_ads_text;
      FontTextView noAdsText = ViewBindings.findChildViewById(rootView, id);
      if (noAdsText == null) {
        break missingId;
      }

      id = R.id.one_time_exclusive_btn;
      ImageView oneTimeExclusiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeExclusiveBtn == null) {
        break missingId;
      }

      id = R.id.one_time_exclusive_price;
      FontTextView oneTimeExclusivePrice = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeExclusivePrice == null) {
        break missingId;
      }

      id = R.id.one_time_exclusive_text;
      FontTextView oneTimeExclusiveText = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeExclusiveText == null) {
        break missingId;
      }

      id = R.id.playlist_icon;
      ImageView playlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (playlistIcon == null) {
        break missingId;
      }

      id = R.id.playlist_text;
      FontTextView playlistText = ViewBindings.findChildViewById(rootView, id);
      if (playlistText == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      ImageView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.premium_text;
      FontTextView premiumText = ViewBindings.findChildViewById(rootView, id);
      if (premiumText == null) {
        break missingId;
      }

      // This constant and subscribeTextView are camelCase while the rest are snake_case; the names
      // follow the resource ids as they stand.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscribe_per_month_btn;
      ImageView subscribePerMonthBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribePerMonthBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_per_month_price;
      FontTextView subscribePerMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscribePerMonthPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_per_month_text;
      FontTextView subscribePerMonthText = ViewBindings.findChildViewById(rootView, id);
      if (subscribePerMonthText == null) {
        break missingId;
      }

      id = R.id.subscribe_per_year_btn;
      ImageView subscribePerYearBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribePerYearBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_per_year_price;
      FontTextView subscribePerYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (subscribePerYearPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_per_year_text;
      FontTextView subscribePerYearText = ViewBindings.findChildViewById(rootView, id);
      if (subscribePerYearText == null) {
        break missingId;
      }

      id = R.id.subscribeTextView;
      FontTextView subscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTextView == null) {
        break missingId;
      }

      id = R.id.unlimited_icon;
      ImageView unlimitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedIcon == null) {
        break missingId;
      }

      id = R.id.unlimited_text;
      FontTextView unlimitedText = ViewBindings.findChildViewById(rootView, id);
      if (unlimitedText == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is cast here, last.
      return new FragmentShopNew3Binding((ConstraintLayout) rootView, freeTrailBtn, freeTrailText,
          midGuide, noAdsIcon, noAdsText, oneTimeExclusiveBtn, oneTimeExclusivePrice,
          oneTimeExclusiveText, playlistIcon, playlistText, premiumIcon, premiumText, scrollView,
          subscribePerMonthBtn, subscribePerMonthPrice, subscribePerMonthText, subscribePerYearBtn,
          subscribePerYearPrice, subscribePerYearText, subscribeTextView, unlimitedIcon,
          unlimitedText);
    }
    // Turns the numeric id into its full resource name, such as package:id/free_trail_btn when the
    // first lookup fails, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that want to handle it must catch
    // that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
