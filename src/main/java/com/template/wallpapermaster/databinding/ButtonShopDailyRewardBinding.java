/*
 * Binds the button_shop_daily_reward layout to an object with one final field per required child
 * view. inflate builds the view tree, optionally adds it to a parent, and always finishes through
 * bind. bind searches the tree for seven ids in a set order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first id it could not find. The binding
 * holds no other state, so each call to inflate or bind yields a new, independent instance.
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
import com.template.wallpapermaster.views.AutoResizeTextView;
import com.template.wallpapermaster.views.FontTextView;

public final class ButtonShopDailyRewardBinding implements ViewBinding {
  /**
   * The layout's root view, cast to ConstraintLayout in bind and handed back by getRoot, for
   * example to pass to a parent or to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinsHolderDailyReward;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgShopButtonBgDailyReward;

  @NonNull
  public final ImageView imgTextHolderDailyReward;

  @NonNull
  public final FontTextView txtDailyReward;

  @NonNull
  public final AutoResizeTextView txtNumOfCoinsDailyReward;

  private ButtonShopDailyRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCoin, @NonNull ImageView imgCoinsHolderDailyReward,
      @NonNull ImageView imgGift, @NonNull ImageView imgShopButtonBgDailyReward,
      @NonNull ImageView imgTextHolderDailyReward, @NonNull FontTextView txtDailyReward,
      @NonNull AutoResizeTextView txtNumOfCoinsDailyReward) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.imgCoinsHolderDailyReward = imgCoinsHolderDailyReward;
    this.imgGift = imgGift;
    this.imgShopButtonBgDailyReward = imgShopButtonBgDailyReward;
    this.imgTextHolderDailyReward = imgTextHolderDailyReward;
    this.txtDailyReward = txtDailyReward;
    this.txtNumOfCoinsDailyReward = txtNumOfCoinsDailyReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShopDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the returned root is
    // not inside any view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShopDailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout's own root instead of the parent; when
    // attachToParent is set, the root is added by hand just after. A true flag with a null parent
    // fails in addView with a NullPointerException.
    View root = inflater.inflate(R.layout.button_shop_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShopDailyRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as an early exit: any failed lookup breaks out to the error path with id
    // still set to the id it was searching for.
    missingId: {
      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgCoinsHolderDailyReward;
      ImageView imgCoinsHolderDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinsHolderDailyReward == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgShopButtonBgDailyReward;
      ImageView imgShopButtonBgDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (imgShopButtonBgDailyReward == null) {
        break missingId;
      }

      id = R.id.imgTextHolderDailyReward;
      ImageView imgTextHolderDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (imgTextHolderDailyReward == null) {
        break missingId;
      }

      id = R.id.txtDailyReward;
      FontTextView txtDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyReward == null) {
        break missingId;
      }

      id = R.id.txtNumOfCoinsDailyReward;
      AutoResizeTextView txtNumOfCoinsDailyReward = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfCoinsDailyReward == null) {
        break missingId;
      }

      // All seven children were found; the root is cast here, so a root of another type throws a
      // ClassCastException at this point.
      return new ButtonShopDailyRewardBinding((ConstraintLayout) rootView, imgCoin,
          imgCoinsHolderDailyReward, imgGift, imgShopButtonBgDailyReward, imgTextHolderDailyReward,
          txtDailyReward, txtNumOfCoinsDailyReward);
    }
    // Builds the message from the resource name of the failing id; if imgGift is absent, the
    // message names imgGift, not a number. Checks later in the order never run once a view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
