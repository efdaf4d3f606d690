/*
 * Binds the fragment_coins_2 layout to typed view fields. inflate builds the view tree and passes
 * its root to bind. bind finds eleven child views by ID and gives them, with the root, to a
 * private constructor that stores each one once. An instance exists only when every required child
 * was found. The first missing child ends bind with a NullPointerException naming its resource,
 * and a root that is not a ConstraintLayout fails the cast.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class FragmentCoins2Binding implements ViewBinding {
  /**
   * Root of the layout, returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and assigned only in the constructor, after bind has
   * found it, so callers need no null check.
   */
  @NonNull
  public final ImageView buyCoinsBtn;

  @NonNull
  public final ImageView buyCoinsIcon;

  @NonNull
  public final FontTextView buyCoinsPrice;

  @NonNull
  public final FontTextView buyCoinsText;

  @NonNull
  public final ImageView claimBtn;

  @NonNull
  public final FontTextView claimText;

  @NonNull
  public final FontTextView dailyRewardIn;

  @NonNull
  public final ImageView removeAdsBtn;

  @NonNull
  public final ImageView removeAdsIcon;

  @NonNull
  public final FontTextView removeAdsPrice;

  @NonNull
  public final FontTextView removeAdsText;

  /**
   * Private, so instances come only from bind; it stores the references without checking them.
   */
  private FragmentCoins2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView buyCoinsBtn,
      @NonNull ImageView buyCoinsIcon, @NonNull FontTextView buyCoinsPrice,
      @NonNull FontTextView buyCoinsText, @NonNull ImageView claimBtn,
      @NonNull FontTextView claimText, @NonNull FontTextView dailyRewardIn,
      @NonNull ImageView removeAdsBtn, @NonNull ImageView removeAdsIcon,
      @NonNull FontTextView removeAdsPrice, @NonNull FontTextView removeAdsText) {
    this.rootView = rootView;
    this.buyCoinsBtn = buyCoinsBtn;
    this.buyCoinsIcon = buyCoinsIcon;
    this.buyCoinsPrice = buyCoinsPrice;
    this.buyCoinsText = buyCoinsText;
    this.claimBtn = claimBtn;
    this.claimText = claimText;
    this.dailyRewardIn = dailyRewardIn;
    this.removeAdsBtn = removeAdsBtn;
    this.removeAdsIcon = removeAdsIcon;
    this.removeAdsPrice = removeAdsPrice;
    this.removeAdsText = removeAdsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the root's layout_ attributes do not become layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentCoins2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoins2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to create the root's layout parameters. Attaching here would make
    // inflate return the parent instead of the layout root, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_coins_2, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoins2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // id is set before each lookup, so after a break it still holds the failing ID. With both
    // buy_coins_icon and remove_ads_text absent, buy_coins_icon is reported because it comes
    // first.
    missingId: {
      id = R.id.buy_coins_btn;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none carries the ID.
      ImageView buyCoinsBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsBtn == null) {
        break missingId;
      }

      id = R.id.buy_coins_icon;
      ImageView buyCoinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsIcon == null) {
        break missingId;
      }

      id = R.id.buy_coins_price;
      FontTextView buyCoinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsPrice == null) {
        break missingId;
      }

      id = R.id.buy_coins_text;
      FontTextView buyCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsText == null) {
        break missingId;
      }

      id = R.id.claim_btn;
      ImageView claimBtn = ViewBindings.findChildViewById(rootView, id);
      if (claimBtn == null) {
        break missingId;
      }

      id = R.id.claim_text;
      FontTextView claimText = ViewBindings.findChildViewById(rootView, id);
      if (claimText == null) {
        break missingId;
      }

      id = R.id.daily_reward_in;
      FontTextView dailyRewardIn = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardIn == null) {
        break missingId;
      }

      id = R.id.remove_ads_btn;
      ImageView removeAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsBtn == null) {
        break missingId;
      }

      id = R.id.remove_ads_icon;
      ImageView removeAdsIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsIcon == null) {
        break missingId;
      }

      id = R.id.remove_ads_price;
      FontTextView removeAdsPrice = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsPrice == null) {
        break missingId;
      }

      id = R.id.remove_ads_text;
      FontTextView removeAdsText = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsText == null) {
        break missingId;
      }

      // Reached only once all eleven lookups have succeeded.
      return new FragmentCoins2Binding((ConstraintLayout) rootView, buyCoinsBtn, buyCoinsIcon,
          buyCoinsPrice, buyCoinsText, claimBtn, claimText, dailyRewardIn, removeAdsBtn,
          removeAdsIcon, removeAdsPrice, removeAdsText);
    }
    // Turns the numeric ID into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
