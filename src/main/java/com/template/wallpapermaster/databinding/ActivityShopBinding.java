/*
 * Wraps the activity_shop layout in a binding object whose fields give typed access to its views,
 * built through inflate or bind. bind finds each required child by id in a fixed order and stops
 * at the first one that is absent, throwing with that id's name. Six of the children are the roots
 * of included layouts. For each of these, the found view is passed to that layout's own binding
 * class, so callers reach the buttons' inner views through nested bindings instead of raw views.
 * The root ConstraintLayout is stored twice, as rootView and as background.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivityShopBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * These six fields hold binding objects for included layouts, not the included views themselves.
   */
  @NonNull
  public final ButtonShopDailyRewardBinding btnDailyReward;

  /**
   * btnInAppOne, btnInAppThree and btnInAppTwo all share ButtonShopInappBinding and appear in the
   * order One, Three, Two. That same order is used by the constructor parameters and by the call
   * in bind, so reordering only one of them would compile but swap the buttons.
   */
  @NonNull
  public final ButtonShopInappBinding btnInAppOne;

  @NonNull
  public final ButtonShopInappBinding btnInAppThree;

  @NonNull
  public final ButtonShopInappBinding btnInAppTwo;

  @NonNull
  public final ButtonShopRemoveAdsBinding btnRemoveAds;

  @NonNull
  public final ButtonShopRewardVideoBinding btnRewardVideo;

  @NonNull
  public final RelativeLayout freeCoinsR;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinsHolder;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final FontTextView tvShop;

  @NonNull
  public final AutoResizeTextView txtNumberOfCoins;

  /**
   * Private and positional. bind is the only caller, and it must pass values in exactly this
   * parameter order.
   */
  private ActivityShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull ButtonShopDailyRewardBinding btnDailyReward,
      @NonNull ButtonShopInappBinding btnInAppOne,
      @NonNull ButtonShopInappBinding btnInAppThree,
      @NonNull ButtonShopInappBinding btnInAppTwo,
      @NonNull ButtonShopRemoveAdsBinding btnRemoveAds,
      @NonNull ButtonShopRewardVideoBinding btnRewardVideo,
      @NonNull RelativeLayout freeCoinsR, @NonNull ImageView imgBack, @NonNull ImageView imgCoin,
      @NonNull ImageView imgCoinsHolder, @NonNull ImageView imgHeader,
      @NonNull FontTextView tvShop, @NonNull AutoResizeTextView txtNumberOfCoins) {
    this.rootView = rootView;
    this.background = background;
    this.btnDailyReward = btnDailyReward;
    this.btnInAppOne = btnInAppOne;
    this.btnInAppThree = btnInAppThree;
    this.btnInAppTwo = btnInAppTwo;
    this.btnRemoveAds = btnRemoveAds;
    this.btnRewardVideo = btnRewardVideo;
    this.freeCoinsR = freeCoinsR;
    this.imgBack = imgBack;
    this.imgCoin = imgCoin;
    this.imgCoinsHolder = imgCoinsHolder;
    this.imgHeader = imgHeader;
    this.tvShop = tvShop;
    this.txtNumberOfCoins = txtNumberOfCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching here
    // would return the parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws before any lookup.
   */
  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout background = (ConstraintLayout) rootView;

    // Kept outside the labeled block so the id of the failed lookup survives the break.
    int id;
    // Each missing view breaks out at once, so later ids are never looked up. For example, if
    // btnDailyReward and btnInAppOne exist but btnInAppThree does not, id ends as
    // R.id.btnInAppThree and nothing after it is searched.
    missingId: {
      id = R.id.btnDailyReward;
      // The included layout's root is fetched as a plain View and null-checked first, so a missing
      // include reports this outer id.
      View btnDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyReward == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and leaves this method
      // directly.
      ButtonShopDailyRewardBinding binding_btnDailyReward = ButtonShopDailyRewardBinding.bind(btnDailyReward);

      id = R.id.btnInAppOne;
      View btnInAppOne = ViewBindings.findChildViewById(rootView, id);
      if (btnInAppOne == null) {
        break missingId;
      }
      ButtonShopInappBinding binding_btnInAppOne = ButtonShopInappBinding.bind(btnInAppOne);

      id = R.id.btnInAppThree;
      View btnInAppThree = ViewBindings.findChildViewById(rootView, id);
      if (btnInAppThree == null) {
        break missingId;
      }
      ButtonShopInappBinding binding_btnInAppThree = ButtonShopInappBinding.bind(btnInAppThree);

      id = R.id.btnInAppTwo;
      View btnInAppTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnInAppTwo == null) {
        break missingId;
      }
      ButtonShopInappBinding binding_btnInAppTwo = ButtonShopInappBinding.bind(btnInAppTwo);

      id = R.id.btnRemoveAds;
      View btnRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAds == null) {
        break missingId;
      }
      ButtonShopRemoveAdsBinding binding_btnRemoveAds = ButtonShopRemoveAdsBinding.bind(btnRemoveAds);

      id = R.id.btnRewardVideo;
      View btnRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardVideo == null) {
        break missingId;
      }
      ButtonShopRewardVideoBinding binding_btnRewardVideo = ButtonShopRewardVideoBinding.bind(btnRewardVideo);

      id = R.id.freeCoinsR;
      RelativeLayout freeCoinsR = ViewBindings.findChildViewById(rootView, id);
      if (freeCoinsR == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgCoinsHolder;
      ImageView imgCoinsHolder = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinsHolder == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.tvShop;
      FontTextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.txtNumberOfCoins;
      AutoResizeTextView txtNumberOfCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberOfCoins == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The three in-app bindings are passed in
      // the One, Three, Two order that the constructor expects.
      return new ActivityShopBinding((ConstraintLayout) rootView, background,
          binding_btnDailyReward, binding_btnInAppOne, binding_btnInAppThree, binding_btnInAppTwo,
          binding_btnRemoveAds, binding_btnRewardVideo, freeCoinsR, imgBack, imgCoin,
          imgCoinsHolder, imgHeader, tvShop, txtNumberOfCoins);
    }
    // getResourceName yields the package:id/name form of whichever id was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
