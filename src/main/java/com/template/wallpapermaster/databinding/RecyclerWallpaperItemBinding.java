/*
 * Binds the recycler_wallpaper_item layout, a ConstraintLayout root containing another
 * ConstraintLayout, a rounded thumbnail, a premium overlay image, two coin images and an
 * auto-resizing cost text. inflate builds the tree and passes it to bind. bind resolves the six
 * children by id in order and constructs the binding with the root cast to ConstraintLayout. The
 * first child not found makes bind throw a NullPointerException with its resource name, so a
 * returned binding holds all six views.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;

public final class RecyclerWallpaperItemBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot, which keeps its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constrainHolder;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinsHolder;

  @NonNull
  public final ImageView imgWallpaperPremiumThumbSubscribe;

  @NonNull
  public final RoundedImageView imgWallpaperThumb;

  @NonNull
  public final AutoResizeTextView txtWallpaperCost;

  private RecyclerWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainHolder, @NonNull ImageView imgCoin,
      @NonNull ImageView imgCoinsHolder, @NonNull ImageView imgWallpaperPremiumThumbSubscribe,
      @NonNull RoundedImageView imgWallpaperThumb, @NonNull AutoResizeTextView txtWallpaperCost) {
    this.rootView = rootView;
    this.constrainHolder = constrainHolder;
    this.imgCoin = imgCoin;
    this.imgCoinsHolder = imgCoinsHolder;
    this.imgWallpaperPremiumThumbSubscribe = imgWallpaperPremiumThumbSubscribe;
    this.imgWallpaperThumb = imgWallpaperThumb;
    this.txtWallpaperCost = txtWallpaperCost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the item unattached, with no parent to generate its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends its layout params while attach stays false; addView below
    // attaches only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerWallpaperItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so a break reports the first missing view in this order; for
    // example, if imgCoin is absent, constrainHolder is found, then the block exits with id equal
    // to R.id.imgCoin, and no later lookups run.
    missingId: {
      id = R.id.constrainHolder;
      ConstraintLayout constrainHolder = ViewBindings.findChildViewById(rootView, id);
      if (constrainHolder == null) {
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

      id = R.id.imgWallpaperPremiumThumbSubscribe;
      ImageView imgWallpaperPremiumThumbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaperPremiumThumbSubscribe == null) {
        break missingId;
      }

      id = R.id.imgWallpaperThumb;
      RoundedImageView imgWallpaperThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaperThumb == null) {
        break missingId;
      }

      id = R.id.txtWallpaperCost;
      AutoResizeTextView txtWallpaperCost = ViewBindings.findChildViewById(rootView, id);
      if (txtWallpaperCost == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new RecyclerWallpaperItemBinding((ConstraintLayout) rootView, constrainHolder, imgCoin,
          imgCoinsHolder, imgWallpaperPremiumThumbSubscribe, imgWallpaperThumb, txtWallpaperCost);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
