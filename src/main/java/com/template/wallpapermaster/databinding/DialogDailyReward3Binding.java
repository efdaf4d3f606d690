/*
 * Binds the fourteen child views of the dialog_daily_reward_3 layout, plus its ConstraintLayout
 * root, to final typed fields. inflate builds the tree and hands it to bind. bind is the single
 * place that looks up ids and calls the private constructor. Lookups go in declaration order, and
 * the first absent id aborts the whole bind with an exception. A returned instance therefore
 * always has every field filled. Because nothing is reassigned, one instance maps to one view tree
 * for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class DialogDailyReward3Binding implements ViewBinding {
  /**
   * Kept private and handed out via getRoot; bind casts it to ConstraintLayout, which fixes the
   * root class the layout must use.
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

  /**
   * Declared as FontTextView, so the view with this id in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final FontTextView drNumberOfCoins;

  /**
   * The three Guideline fields are required like the visible views; removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guidelineHorizontalTop;

  /**
   * Called only from bind once all lookups have succeeded, which is why no argument is checked for
   * null here.
   */
  private DialogDailyReward3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull FontTextView dailyRewardText,
      @NonNull ImageView drClaimBtn, @NonNull ImageView drClaimCoins,
      @NonNull FontTextView drClaimText, @NonNull ImageView drCloseBtn,
      @NonNull ImageView drDoubleRewardBtn, @NonNull ImageView drDoubleRewardCoins,
      @NonNull ImageView drDoubleRewardIcon, @NonNull FontTextView drDoubleRewardText,
      @NonNull FontTextView drNumberOfCoins, @NonNull Guideline guideLeft,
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
    // Same object on every call: the view passed to bind.
    return rootView;
  }

  @NonNull
  public static DialogDailyReward3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root is not attached and has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyReward3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, while a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_daily_reward_3, parent, false);
    // Precondition: parent cannot be null when attachToParent is true, since addView is then
    // called on it and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind checks it, so a bind failure can leave an already attached
    // root inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogDailyReward3Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.background;
      // The generic return takes its type from this variable; a non-ImageView with this id throws
      // ClassCastException at the assignment.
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
      // A found view of another class fails here with ClassCastException, not with the
      // missing-view message.
      FontTextView drNumberOfCoins = ViewBindings.findChildViewById(rootView, id);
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

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout,
      // even though every child was found.
      return new DialogDailyReward3Binding((ConstraintLayout) rootView, background, dailyRewardText,
          drClaimBtn, drClaimCoins, drClaimText, drCloseBtn, drDoubleRewardBtn, drDoubleRewardCoins,
          drDoubleRewardIcon, drDoubleRewardText, drNumberOfCoins, guideLeft, guideRight,
          guidelineHorizontalTop);
    }
    // id is whatever the failing step set, so only the first absent view in lookup order is
    // reported, as a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
