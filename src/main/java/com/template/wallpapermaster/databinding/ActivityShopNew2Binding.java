/*
 * Gives typed access to the views of the activity_shop_new_2 layout, so callers use fields instead
 * of looking up each id. Both inflate overloads build the view tree and pass it to bind, which
 * finds every required child, stops at the first one that is absent, and otherwise hands them all
 * to the private constructor. The root must be a ConstraintLayout and is stored twice, as rootView
 * and as background.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivityShopNew2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it wraps, so this is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * Declared as plain View, so callers get only View methods here; the same holds for shopTabs,
   * subscribeBtn and tabDivider.
   */
  @NonNull
  public final View coinsBtn;

  @NonNull
  public final ImageView coinsIcon;

  @NonNull
  public final FontTextView coinsText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final FragmentContainerView shopNavigation;

  @NonNull
  public final View shopTabs;

  @NonNull
  public final ImageView shopTopBg;

  @NonNull
  public final View subscribeBtn;

  @NonNull
  public final ImageView subscribeIcon;

  @NonNull
  public final FontTextView subscribeText;

  @NonNull
  public final View tabDivider;

  @NonNull
  public final Guideline tabGuideline;

  @NonNull
  public final FontTextView tvShop;

  private ActivityShopNew2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull View coinsBtn, @NonNull ImageView coinsIcon,
      @NonNull FontTextView coinsText, @NonNull ImageView imgBack, @NonNull ImageView imgHeader,
      @NonNull ImageView imgInfo, @NonNull FragmentContainerView shopNavigation,
      @NonNull View shopTabs, @NonNull ImageView shopTopBg, @NonNull View subscribeBtn,
      @NonNull ImageView subscribeIcon, @NonNull FontTextView subscribeText,
      @NonNull View tabDivider, @NonNull Guideline tabGuideline, @NonNull FontTextView tvShop) {
    this.rootView = rootView;
    this.background = background;
    this.coinsBtn = coinsBtn;
    this.coinsIcon = coinsIcon;
    this.coinsText = coinsText;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.imgInfo = imgInfo;
    this.shopNavigation = shopNavigation;
    this.shopTabs = shopTabs;
    this.shopTopBg = shopTopBg;
    this.subscribeBtn = subscribeBtn;
    this.subscribeIcon = subscribeIcon;
    this.subscribeText = subscribeText;
    this.tabDivider = tabDivider;
    this.tabGuideline = tabGuideline;
    this.tvShop = tvShop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params and the
    // root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root, not parent; a
    // non-null parent still supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_shop_new_2, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout holding
   * every required id; otherwise the first cast throws ClassCastException.
   */
  @NonNull
  public static ActivityShopNew2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one id is reported: with
    // coins_btn found but coins_icon and tvShop both absent, the block is left with id equal to
    // R.id.coins_icon.
    missingId: {
      // Not looked up: background is the root view itself, cast here.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.coins_btn;
      View coinsBtn = ViewBindings.findChildViewById(rootView, id);
      if (coinsBtn == null) {
        break missingId;
      }

      id = R.id.coins_icon;
      // The generic lookup is cast to ImageView on assignment, so a view of another class under
      // this id throws ClassCastException instead of counting as missing.
      ImageView coinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinsIcon == null) {
        break missingId;
      }

      id = R.id.coins_text;
      FontTextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.shop_navigation;
      FragmentContainerView shopNavigation = ViewBindings.findChildViewById(rootView, id);
      if (shopNavigation == null) {
        break missingId;
      }

      id = R.id.shop_tabs;
      View shopTabs = ViewBindings.findChildViewById(rootView, id);
      if (shopTabs == null) {
        break missingId;
      }

      id = R.id.shop_top_bg;
      ImageView shopTopBg = ViewBindings.findChildViewById(rootView, id);
      if (shopTopBg == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      View subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_icon;
      ImageView subscribeIcon = ViewBindings.findChildViewById(rootView, id);
      if (subscribeIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_text;
      FontTextView subscribeText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeText == null) {
        break missingId;
      }

      id = R.id.tab_divider;
      View tabDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabDivider == null) {
        break missingId;
      }

      id = R.id.tab_guideline;
      Guideline tabGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline == null) {
        break missingId;
      }

      id = R.id.tvShop;
      FontTextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; rootView goes in twice, as the root and
      // as background.
      return new ActivityShopNew2Binding((ConstraintLayout) rootView, background, coinsBtn,
          coinsIcon, coinsText, imgBack, imgHeader, imgInfo, shopNavigation, shopTabs, shopTopBg,
          subscribeBtn, subscribeIcon, subscribeText, tabDivider, tabGuideline, tvShop);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view, for example one ending in id/tvShop when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
