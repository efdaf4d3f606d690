/*
 * Binds the playlist_item layout: a RelativeLayout root holding a ConstraintLayout, a rounded
 * thumbnail, selection, shuffle and premium overlay images, coin images and an auto-resizing cost
 * text. inflate builds the tree and passes its root to bind. bind fetches all eight children by id
 * in a fixed order and then calls the private constructor. A child that cannot be found stops bind
 * with a NullPointerException naming its resource, so none of the public fields of a returned
 * binding is null.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;

public final class PlaylistItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constrainHolder;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinsHolder;

  @NonNull
  public final ImageView imgWallpaperPremiumThumbSubscribe;

  @NonNull
  public final ImageView imgWallpaperShuffle;

  @NonNull
  public final RoundedImageView imgWallpaperThumb;

  @NonNull
  public final ImageView imgWallpaperThumbSel;

  @NonNull
  public final AutoResizeTextView txtWallpaperCost;

  private PlaylistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constrainHolder, @NonNull ImageView imgCoin,
      @NonNull ImageView imgCoinsHolder, @NonNull ImageView imgWallpaperPremiumThumbSubscribe,
      @NonNull ImageView imgWallpaperShuffle, @NonNull RoundedImageView imgWallpaperThumb,
      @NonNull ImageView imgWallpaperThumbSel, @NonNull AutoResizeTextView txtWallpaperCost) {
    this.rootView = rootView;
    this.constrainHolder = constrainHolder;
    this.imgCoin = imgCoin;
    this.imgCoinsHolder = imgCoinsHolder;
    this.imgWallpaperPremiumThumbSubscribe = imgWallpaperPremiumThumbSubscribe;
    this.imgWallpaperShuffle = imgWallpaperShuffle;
    this.imgWallpaperThumb = imgWallpaperThumb;
    this.imgWallpaperThumbSel = imgWallpaperThumbSel;
    this.txtWallpaperCost = txtWallpaperCost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's layout params come only from the inflater, and it is returned
    // unattached; list adapters usually use the three-argument form so that the parent's params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the parent only generates layout params; the item is added by
    // addView below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order listed below, and each one first records its id. On the first
    // failure the break leaves id at that view; for example, with imgWallpaperShuffle absent, four
    // views are found and then the block exits with id equal to R.id.imgWallpaperShuffle.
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

      id = R.id.imgWallpaperShuffle;
      ImageView imgWallpaperShuffle = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaperShuffle == null) {
        break missingId;
      }

      id = R.id.imgWallpaperThumb;
      RoundedImageView imgWallpaperThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaperThumb == null) {
        break missingId;
      }

      id = R.id.imgWallpaperThumbSel;
      ImageView imgWallpaperThumbSel = ViewBindings.findChildViewById(rootView, id);
      if (imgWallpaperThumbSel == null) {
        break missingId;
      }

      id = R.id.txtWallpaperCost;
      AutoResizeTextView txtWallpaperCost = ViewBindings.findChildViewById(rootView, id);
      if (txtWallpaperCost == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout, or it throws
      // ClassCastException.
      return new PlaylistItemBinding((RelativeLayout) rootView, constrainHolder, imgCoin,
          imgCoinsHolder, imgWallpaperPremiumThumbSubscribe, imgWallpaperShuffle, imgWallpaperThumb,
          imgWallpaperThumbSel, txtWallpaperCost);
    }
    // getResourceName gives the package:type/entry name of the failed id, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
