/*
 * Gives typed access to the views of the activity_shop_new_3 layout. The inflate overloads create
 * the tree and pass it to bind, which finds each required child by id, stops at the first one
 * absent, and otherwise hands all of them to the private constructor. The root must be a
 * ConstraintLayout and is stored twice, as rootView and as background. The fields and lookup order
 * are the same as in ActivityShopNew2Binding; only the inflated layout differs.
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

public final class ActivityShopNew3Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind has cast it, so it is always a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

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

  /**
   * Only the container view is bound; whatever fragment it hosts is not reached through this
   * field.
   */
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

  /**
   * Typed as Guideline, so the lookup for tab_guideline fails with ClassCastException if that id
   * belongs to another view class.
   */
  @NonNull
  public final Guideline tabGuideline;

  @NonNull
  public final FontTextView tvShop;

  private ActivityShopNew3Binding(@NonNull ConstraintLayout rootView,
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
  public static ActivityShopNew3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopNew3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself; parent, if given, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_shop_new_3, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws with the root already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView may come from any inflation of a matching layout; it must be a ConstraintLayout, or
   * the cast to background throws ClassCastException before any lookup.
   */
  @NonNull
  public static ActivityShopNew3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it still holds the failed lookup's id; if
    // shop_tabs is the first absent view, the checks before it pass and id ends as R.id.shop_tabs.
    missingId: {
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.coins_btn;
      // findChildViewById searches below rootView; a null here means no view with this id exists
      // in that tree.
      View coinsBtn = ViewBindings.findChildViewById(rootView, id);
      if (coinsBtn == null) {
        break missingId;
      }

      id = R.id.coins_icon;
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

      // Reached only when no lookup returned null; the same rootView object becomes both the root
      // and background.
      return new ActivityShopNew3Binding((ConstraintLayout) rootView, background, coinsBtn,
          coinsIcon, coinsText, imgBack, imgHeader, imgInfo, shopNavigation, shopTabs, shopTopBg,
          subscribeBtn, subscribeIcon, subscribeText, tabDivider, tabGuideline, tvShop);
    }
    // The id is resolved to its full resource name so the message says which view is absent rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
