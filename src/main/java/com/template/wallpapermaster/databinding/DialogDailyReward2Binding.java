/*
 * Gives typed, non-null access to the fourteen child views of the dialog_daily_reward_2 layout and
 * to its ConstraintLayout root. Both inflate overloads build the view tree from that layout and
 * end in bind, the only caller of the private constructor. bind can also be used on a tree
 * inflated elsewhere. bind resolves the ids in a fixed order and either returns an instance with
 * every field set or throws, so no caller ever holds a partly filled binding. All fields are final
 * and set once, so an instance stays tied to one view tree.
 */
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

public final class DialogDailyReward2Binding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts it to that class;
   * reachable only through getRoot.
   */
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

  /**
   * Guidelines are bound like any other child, so the layout must contain all three or bind fails
   * even though they are usually only layout anchors.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guidelineHorizontalTop;

  /**
   * Only bind calls this, and only after every lookup returned a view, so the non-null contract
   * holds by construction and is not checked here.
   */
  private DialogDailyReward2Binding(@NonNull ConstraintLayout rootView,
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
    // Returns the exact view given to bind on every call, never a new one.
    return rootView;
  }

  @NonNull
  public static DialogDailyReward2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it gets no layout params from a
    // container and the caller must attach it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyReward2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_daily_reward_2, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, or addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a view is missing the root may already sit in
    // parent at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogDailyReward2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      // findChildViewById is generic and takes its type from this variable, so a view with this id
      // that is not an ImageView fails with ClassCastException here rather than with the message
      // at the end.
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
      // Typed as plain TextView, unlike the FontTextView fields, so any TextView class in the
      // layout satisfies this id.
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

      // The root itself must be a ConstraintLayout; any other root class throws ClassCastException
      // even after all fourteen lookups succeed.
      return new DialogDailyReward2Binding((ConstraintLayout) rootView, background, dailyRewardText,
          drClaimBtn, drClaimCoins, drClaimText, drCloseBtn, drDoubleRewardBtn, drDoubleRewardCoins,
          drDoubleRewardIcon, drDoubleRewardText, drNumberOfCoins, guideLeft, guideRight,
          guidelineHorizontalTop);
    }
    // Reached only by a break, with id still holding the last id tried; if both background and
    // drCloseBtn are absent, the message names only background because it is looked up first.
    // getResourceName yields the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch is reported as NullPointerException, so that is the type a caller has to
    // catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
