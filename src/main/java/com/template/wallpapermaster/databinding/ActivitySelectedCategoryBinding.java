/*
 * Binds the selected-category screen's view tree to typed fields. The inflate overloads build the
 * tree from activity_selected_category and pass its root to bind. bind looks up each required ID
 * in a fixed order and uses the root itself, cast to ConstraintLayout, as the background. It also
 * turns the included coin view into a nested UserCoinsBinding. The first ID that yields no view
 * ends bind with a NullPointerException naming it; otherwise the private constructor stores every
 * reference once and getRoot hands back the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ads.admanager.AdManagerBanner;
import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivitySelectedCategoryBinding implements ViewBinding {
  /**
   * Same object as background, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout BannerHolder;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final AutoResizeTextView imgSubscribeSelectedCategory;

  @NonNull
  public final UserCoinsBinding imgUserCoinsSelectedCategory;

  @NonNull
  public final RecyclerView recyclerSelectedCategoryWallpapers;

  @NonNull
  public final RelativeLayout relLay;

  @NonNull
  public final FontTextView txtCategoryName;

  /**
   * Private; bind is its only caller and calls it only once every required view has been found.
   */
  private ActivitySelectedCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout BannerHolder, @NonNull ConstraintLayout background,
      @NonNull AdManagerBanner bannerContainer, @NonNull ImageView imgBack,
      @NonNull ImageView imgHeader, @NonNull ImageView imgLogo,
      @NonNull AutoResizeTextView imgSubscribeSelectedCategory,
      @NonNull UserCoinsBinding imgUserCoinsSelectedCategory,
      @NonNull RecyclerView recyclerSelectedCategoryWallpapers, @NonNull RelativeLayout relLay,
      @NonNull FontTextView txtCategoryName) {
    this.rootView = rootView;
    this.BannerHolder = BannerHolder;
    this.background = background;
    this.bannerContainer = bannerContainer;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.imgLogo = imgLogo;
    this.imgSubscribeSelectedCategory = imgSubscribeSelectedCategory;
    this.imgUserCoinsSelectedCategory = imgUserCoinsSelectedCategory;
    this.recyclerSelectedCategoryWallpapers = recyclerSelectedCategoryWallpapers;
    this.relLay = relLay;
    this.txtCategoryName = txtCategoryName;
  }

  /**
   * Returns the ConstraintLayout root, identical to the background field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, leaving the returned root detached for the caller to
   * place.
   */
  @NonNull
  public static ActivitySelectedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_selected_category, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root may already sit inside parent from the addView above.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectedCategoryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // Each lookup assigns id first, so after a break id identifies the view that was missing.
    missingId: {
      id = R.id.BannerHolder;
      RelativeLayout BannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (BannerHolder == null) {
        break missingId;
      }

      // There is no lookup for background: the root must be a ConstraintLayout or this cast throws
      // ClassCastException, and the cast is reached only if BannerHolder was found.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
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

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgSubscribeSelectedCategory;
      AutoResizeTextView imgSubscribeSelectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgSubscribeSelectedCategory == null) {
        break missingId;
      }

      id = R.id.imgUserCoinsSelectedCategory;
      View imgUserCoinsSelectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgUserCoinsSelectedCategory == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check has passed.
      UserCoinsBinding binding_imgUserCoinsSelectedCategory = UserCoinsBinding.bind(imgUserCoinsSelectedCategory);

      id = R.id.recyclerSelectedCategoryWallpapers;
      RecyclerView recyclerSelectedCategoryWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelectedCategoryWallpapers == null) {
        break missingId;
      }

      id = R.id.relLay;
      RelativeLayout relLay = ViewBindings.findChildViewById(rootView, id);
      if (relLay == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      FontTextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      // Getting here means every lookup succeeded, so all constructor arguments are non-null.
      return new ActivitySelectedCategoryBinding((ConstraintLayout) rootView, BannerHolder,
          background, bannerContainer, imgBack, imgHeader, imgLogo, imgSubscribeSelectedCategory,
          binding_imgUserCoinsSelectedCategory, recyclerSelectedCategoryWallpapers, relLay,
          txtCategoryName);
    }
    // For example, a layout without relLay breaks out with id equal to R.id.relLay, and
    // getResourceName turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
