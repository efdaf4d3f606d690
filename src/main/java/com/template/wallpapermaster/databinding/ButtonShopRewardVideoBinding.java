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

/**
 * Typed references to the views of button_shop_reward_video. Every field is resolved once in bind
 * and never reassigned.
 */
public final class ButtonShopRewardVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinsHolderRewardVideo;

  @NonNull
  public final ImageView imgShopButtonBgRewardVideo;

  @NonNull
  public final ImageView imgTextHolderRewardVideo;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final AutoResizeTextView txtNumOfCoinsRewardVideo;

  @NonNull
  public final FontTextView txtRewardVideo;

  private ButtonShopRewardVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCoin, @NonNull ImageView imgCoinsHolderRewardVideo,
      @NonNull ImageView imgShopButtonBgRewardVideo, @NonNull ImageView imgTextHolderRewardVideo,
      @NonNull ImageView imgVideo, @NonNull AutoResizeTextView txtNumOfCoinsRewardVideo,
      @NonNull FontTextView txtRewardVideo) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.imgCoinsHolderRewardVideo = imgCoinsHolderRewardVideo;
    this.imgShopButtonBgRewardVideo = imgShopButtonBgRewardVideo;
    this.imgTextHolderRewardVideo = imgTextHolderRewardVideo;
    this.imgVideo = imgVideo;
    this.txtNumOfCoinsRewardVideo = txtNumOfCoinsRewardVideo;
    this.txtRewardVideo = txtRewardVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShopRewardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShopRewardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so the root returned is this layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.button_shop_reward_video, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShopRewardVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before the null check. The first null breaks out of the
    // block, so id names the first missing view in field order, and later views are not searched.
    missingId: {
      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgCoinsHolderRewardVideo;
      ImageView imgCoinsHolderRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinsHolderRewardVideo == null) {
        break missingId;
      }

      id = R.id.imgShopButtonBgRewardVideo;
      ImageView imgShopButtonBgRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgShopButtonBgRewardVideo == null) {
        break missingId;
      }

      id = R.id.imgTextHolderRewardVideo;
      ImageView imgTextHolderRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgTextHolderRewardVideo == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.txtNumOfCoinsRewardVideo;
      AutoResizeTextView txtNumOfCoinsRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfCoinsRewardVideo == null) {
        break missingId;
      }

      id = R.id.txtRewardVideo;
      FontTextView txtRewardVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardVideo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new ButtonShopRewardVideoBinding((ConstraintLayout) rootView, imgCoin,
          imgCoinsHolderRewardVideo, imgShopButtonBgRewardVideo, imgTextHolderRewardVideo, imgVideo,
          txtNumOfCoinsRewardVideo, txtRewardVideo);
    }
    // Turns the numeric ID into a readable resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
