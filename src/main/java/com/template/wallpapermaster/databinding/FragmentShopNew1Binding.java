/*
 * Holds direct references to the 22 id-bearing views of the fragment_shop_new_1 layout plus its
 * ConstraintLayout root, so callers read fields instead of repeating view lookups. Control enters
 * either through an inflate overload, which inflates the layout and hands the tree to bind, or
 * through bind on a tree inflated elsewhere. bind looks up the views in a fixed order and calls
 * the private constructor only once all of them are found, so every public field of a returned
 * instance is non-null and stays fixed. A missing view stops binding with an exception naming the
 * first absent id.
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
 * Implementing ViewBinding lets generic code reach the inflated tree through getRoot without
 * knowing this concrete layout.
 */
public final class FragmentShopNew1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the incoming view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView freeTrailBtn;

  @NonNull
  public final FontTextView freeTrailText;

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
   * Private so instances come only from bind, which has already checked each argument against
   * null; the constructor itself checks nothing and only stores.
   */
  private FragmentShopNew1Binding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object on every call, never a copy or a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentShopNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from a container and is attached nowhere, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still lets it build
    // LayoutParams for the root; attaching is done by hand below, so the view bound is the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.fragment_shop_new_1, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShopNew1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed, which the message below reads.
    int id;
    // Each lookup sets id first and breaks out on null; the block ends in a return, so code after
    // it runs only when a view was missing.
    missingId: {
      id = R.id.free_trail_btn;
      // The search covers views beneath rootView; a found view of a different class fails with
      // ClassCastException at this assignment rather than yielding null.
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

      // Reached only after all 22 lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentShopNew1Binding((ConstraintLayout) rootView, freeTrailBtn, freeTrailText,
          midGuide, noAdsIcon, noAdsText, oneTimeExclusiveBtn, oneTimeExclusivePrice,
          oneTimeExclusiveText, playlistIcon, playlistText, premiumIcon, premiumText, scrollView,
          subscribePerMonthBtn, subscribePerMonthPrice, subscribePerMonthText, subscribePerYearBtn,
          subscribePerYearPrice, subscribePerYearText, subscribeTextView, unlimitedIcon,
          unlimitedText);
    }
    // getResourceName turns the int id into package:type/entry text; for example a layout lacking
    // no_ads_icon passes three lookups and arrives here with id set to R.id.no_ads_icon, so the
    // message ends in id/no_ads_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
