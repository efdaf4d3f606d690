/*
 * Gives typed access to the views of the activity_shop_new_1 layout, produced either by inflating
 * that layout or by wrapping an existing root through bind. bind resolves fifteen child ids in a
 * fixed order. If any one is absent, it throws a NullPointerException naming that id, so a binding
 * is never returned half filled. Snake_case ids in the layout map to camelCase fields, for example
 * R.id.coins_btn to coinsBtn. Several fields, such as coinsBtn, shopTabs, subscribeBtn and
 * tabDivider, are typed as plain View, so callers need a cast to use any widget-specific methods.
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

public final class ActivityShopNew1Binding implements ViewBinding {

  /**
   * bind passes the same root object for both rootView and background, so the two fields always
   * refer to one view.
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
   * The binding holds only the container view, not any fragment placed inside it.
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
   * A Guideline is a ConstraintLayout positioning helper that draws nothing. It is still required
   * here, so bind fails if the layout lacks tab_guideline.
   */
  @NonNull
  public final Guideline tabGuideline;

  @NonNull
  public final FontTextView tvShop;

  /**
   * Arguments are positional, and several share a type (View, ImageView, FontTextView). A
   * misordered call would compile but bind the wrong views, for example coinsText and
   * subscribeText.
   */
  private ActivityShopNew1Binding(@NonNull ConstraintLayout rootView,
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
  public static ActivityShopNew1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopNew1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. Attaching, if
    // requested, happens only afterwards via addView.
    View root = inflater.inflate(R.layout.activity_shop_new_1, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast on the next line throws before any lookup.
   */
  @NonNull
  public static ActivityShopNew1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout background = (ConstraintLayout) rootView;

    // Declared outside the block so it still holds the failing id after a break.
    int id;
    // The first null ends the search, and later ids are not tried. For example, if coins_btn and
    // coins_icon are found but coins_text is not, id ends as R.id.coins_text.
    missingId: {
      id = R.id.coins_btn;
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

      // Reached only when all fifteen lookups have returned non-null views.
      return new ActivityShopNew1Binding((ConstraintLayout) rootView, background, coinsBtn,
          coinsIcon, coinsText, imgBack, imgHeader, imgInfo, shopNavigation, shopTabs, shopTopBg,
          subscribeBtn, subscribeIcon, subscribeText, tabDivider, tabGuideline, tvShop);
    }
    // getResourceName converts the failing id into its full package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
