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

/**
 * Binding for dialog_buy_wallpaper with seven required child views. All fields are final and set
 * only by the private constructor, which only bind calls.
 */
public final class DialogBuyWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCoins;

  @NonNull
  public final ImageView imgCoinsBg;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final FontTextView txtDialogBuyWallpaperNo;

  @NonNull
  public final FontTextView txtDialogBuyWallpaperOk;

  @NonNull
  public final FontTextView txtDialogTittle;

  @NonNull
  public final FontTextView txtNumberOfCoins;

  private DialogBuyWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCoins,
      @NonNull ImageView imgCoinsBg, @NonNull ImageView imgDialogBG,
      @NonNull FontTextView txtDialogBuyWallpaperNo, @NonNull FontTextView txtDialogBuyWallpaperOk,
      @NonNull FontTextView txtDialogTittle, @NonNull FontTextView txtNumberOfCoins) {
    this.rootView = rootView;
    this.imgCoins = imgCoins;
    this.imgCoinsBg = imgCoinsBg;
    this.imgDialogBG = imgDialogBG;
    this.txtDialogBuyWallpaperNo = txtDialogBuyWallpaperNo;
    this.txtDialogBuyWallpaperOk = txtDialogBuyWallpaperOk;
    this.txtDialogTittle = txtDialogTittle;
    this.txtNumberOfCoins = txtNumberOfCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the root returned is always this
    // layout's root.
    View root = inflater.inflate(R.layout.dialog_buy_wallpaper, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyWallpaperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in field order, and the first absent one ends the search.
    missingId: {
      id = R.id.imgCoins;
      ImageView imgCoins = ViewBindings.findChildViewById(rootView, id);
      if (imgCoins == null) {
        break missingId;
      }

      id = R.id.imgCoinsBg;
      ImageView imgCoinsBg = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinsBg == null) {
        break missingId;
      }

      id = R.id.imgDialogBG;
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.txtDialogBuyWallpaperNo;
      FontTextView txtDialogBuyWallpaperNo = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogBuyWallpaperNo == null) {
        break missingId;
      }

      id = R.id.txtDialogBuyWallpaperOk;
      FontTextView txtDialogBuyWallpaperOk = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogBuyWallpaperOk == null) {
        break missingId;
      }

      id = R.id.txtDialogTittle;
      FontTextView txtDialogTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittle == null) {
        break missingId;
      }

      id = R.id.txtNumberOfCoins;
      FontTextView txtNumberOfCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberOfCoins == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogBuyWallpaperBinding((ConstraintLayout) rootView, imgCoins, imgCoinsBg,
          imgDialogBG, txtDialogBuyWallpaperNo, txtDialogBuyWallpaperOk, txtDialogTittle,
          txtNumberOfCoins);
    }
    // Example: if imgCoins and imgCoinsBg are found but imgDialogBG is not, id still holds
    // R.id.imgDialogBG, and its resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
