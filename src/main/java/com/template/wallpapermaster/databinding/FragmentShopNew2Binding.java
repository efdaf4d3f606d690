/*
 * Binds the fragment_shop_new_2 layout: it keeps its ConstraintLayout root and 22 views found by
 * id in public final fields for direct access. The inflate overloads create the tree and pass it
 * to bind, while bind alone attaches to an already inflated tree. Lookups run in a fixed order and
 * the private constructor is reached only when each one returned a view, so no field of a returned
 * instance is null. The first lookup that finds nothing ends binding with an exception that names
 * that id.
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
 * As a ViewBinding, the instance can be handled by code that only needs getRoot and not the
 * specific layout fields.
 */
public final class FragmentShopNew2Binding implements ViewBinding {
  /**
   * Private root, typed as ConstraintLayout because bind casts the given view to it before
   * construction.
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
   * Only bind calls this, after proving every argument non-null; nothing is validated here.
   */
  private FragmentShopNew2Binding(@NonNull ConstraintLayout rootView,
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
    // Each call yields the identical root instance stored at construction.
    return rootView;
  }

  @NonNull
  public static FragmentShopNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams and no attachment; the caller places getRoot()
    // into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so it returns the layout root itself; a
    // given parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fragment_shop_new_2, parent, false);
    // Attaching by hand requires a non-null parent whenever attachToParent is true, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a failed bind can leave the root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentShopNew2Binding bind(@NonNull View rootView) {
    // Lives outside the labeled block so its last value, the id that failed, survives the break
    // and feeds the error message.
    int id;
    // Every lookup assigns id, then breaks on null; since the block finishes with a return,
    // execution passes below it only on a missing view.
    missingId: {
      id = R.id.free_trail_btn;
      // Searches beneath rootView; a view with this id but another class throws ClassCastException
      // at assignment instead of giving null.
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

      // Runs only when all 22 lookups found views; rootView must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentShopNew2Binding((ConstraintLayout) rootView, freeTrailBtn, freeTrailText,
          midGuide, noAdsIcon, noAdsText, oneTimeExclusiveBtn, oneTimeExclusivePrice,
          oneTimeExclusiveText, playlistIcon, playlistText, premiumIcon, premiumText, scrollView,
          subscribePerMonthBtn, subscribePerMonthPrice, subscribePerMonthText, subscribePerYearBtn,
          subscribePerYearPrice, subscribePerYearText, subscribeTextView, unlimitedIcon,
          unlimitedText);
    }
    // Converts the numeric id to package:type/entry text; for example if premium_text is absent,
    // eleven lookups pass, the twelfth breaks with id = R.id.premium_text, and the message ends in
    // id/premium_text.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null result guarantees no caller ever holds a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
