package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

/**
 * Binding for dialog_daily_reward_1 with fourteen required children, three of them Guidelines. A
 * Guideline is only a positioning helper, but removing one from the layout still makes bind throw.
 * The snake_case layout IDs map to camelCase fields, so dr_claim_btn becomes drClaimBtn.
 */
public final class DialogDailyReward1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FontTextView dailyRewardText;

  @NonNull
  public final ImageView drClaimBtn;

  @NonNull
  public final ImageView drClaimCoins;

  @NonNull
  public final FontTextView drClaimText;

  @NonNull
  public final ImageView drCloseBtn;

  @NonNull
  public final ImageView drDoubleRewardBtn;

  @NonNull
  public final ImageView drDoubleRewardCoins;

  @NonNull
  public final ImageView drDoubleRewardIcon;

  @NonNull
  public final FontTextView drDoubleRewardText;

  @NonNull
  public final TextView drNumberOfCoins;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guidelineHorizontalTop;

  private DialogDailyReward1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull FontTextView dailyRewardText,
      @NonNull ImageView drClaimBtn, @NonNull ImageView drClaimCoins,
      @NonNull FontTextView drClaimText, @NonNull ImageView drCloseBtn,
      @NonNull ImageView drDoubleRewardBtn, @NonNull ImageView drDoubleRewardCoins,
      @NonNull ImageView drDoubleRewardIcon, @NonNull FontTextView drDoubleRewardText,
      @NonNull TextView drNumberOfCoins, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull Guideline guidelineHorizontalTop) {
    this.rootView = rootView;
    this.background = background;
    this.dailyRewardText = dailyRewardText;
    this.drClaimBtn = drClaimBtn;
    this.drClaimCoins = drClaimCoins;
    this.drClaimText = drClaimText;
    this.drCloseBtn = drCloseBtn;
    this.drDoubleRewardBtn = drDoubleRewardBtn;
    this.drDoubleRewardCoins = drDoubleRewardCoins;
    this.drDoubleRewardIcon = drDoubleRewardIcon;
    this.drDoubleRewardText = drDoubleRewardText;
    this.drNumberOfCoins = drNumberOfCoins;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guidelineHorizontalTop = guidelineHorizontalTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyReward1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyReward1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached below when the flag is true.
    View root = inflater.inflate(R.layout.dialog_daily_reward_1, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyReward1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order. The first absent ID breaks out with id still set to it, and the
    // remaining views are not searched.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.daily_reward_text;
      FontTextView dailyRewardText = ViewBindings.findChildViewById(rootView, id);
      if (dailyRewardText == null) {
        break missingId;
      }

      id = R.id.dr_claim_btn;
      ImageView drClaimBtn = ViewBindings.findChildViewById(rootView, id);
      if (drClaimBtn == null) {
        break missingId;
      }

      id = R.id.dr_claim_coins;
      ImageView drClaimCoins = ViewBindings.findChildViewById(rootView, id);
      if (drClaimCoins == null) {
        break missingId;
      }

      id = R.id.dr_claim_text;
      FontTextView drClaimText = ViewBindings.findChildViewById(rootView, id);
      if (drClaimText == null) {
        break missingId;
      }

      id = R.id.dr_close_btn;
      ImageView drCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (drCloseBtn == null) {
        break missingId;
      }

      id = R.id.dr_double_reward_btn;
      ImageView drDoubleRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (drDoubleRewardBtn == null) {
        break missingId;
      }

      id = R.id.dr_double_reward_coins;
      ImageView drDoubleRewardCoins = ViewBindings.findChildViewById(rootView, id);
      if (drDoubleRewardCoins == null) {
        break missingId;
      }

      id = R.id.dr_double_reward_icon;
      ImageView drDoubleRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (drDoubleRewardIcon == null) {
        break missingId;
      }

      id = R.id.dr_double_reward_text;
      FontTextView drDoubleRewardText = ViewBindings.findChildViewById(rootView, id);
      if (drDoubleRewardText == null) {
        break missingId;
      }

      id = R.id.dr_number_of_coins;
      // Unlike the other text fields, this one is a plain TextView. Each declared type must be the
      // layout element's class or a superclass, or the assignment throws ClassCastException.
      TextView drNumberOfCoins = ViewBindings.findChildViewById(rootView, id);
      if (drNumberOfCoins == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_top;
      Guideline guidelineHorizontalTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogDailyReward1Binding((ConstraintLayout) rootView, background, dailyRewardText,
          drClaimBtn, drClaimCoins, drClaimText, drCloseBtn, drDoubleRewardBtn, drDoubleRewardCoins,
          drDoubleRewardIcon, drDoubleRewardText, drNumberOfCoins, guideLeft, guideRight,
          guidelineHorizontalTop);
    }
    // Example: with background present but daily_reward_text absent, the message names
    // daily_reward_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
