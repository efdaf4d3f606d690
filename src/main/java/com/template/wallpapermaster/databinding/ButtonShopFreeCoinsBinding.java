/*
 * Wraps the button_shop_free_coins layout in a typed binding. Callers either inflate the layout
 * through the two inflate overloads or bind an existing view tree. Both paths end in bind, which
 * resolves six child views by id in a fixed order and keeps them in public final fields with the
 * root. If any required id is absent below the root, binding stops and a NullPointerException
 * reports that id by resource name.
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

public final class ButtonShopFreeCoinsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinsHolderFreeCoins;

  @NonNull
  public final ImageView imgGiftFreeCoins;

  @NonNull
  public final ImageView imgShopButtonBgFreeCoins;

  @NonNull
  public final FontTextView txtFreeCoins;

  @NonNull
  public final AutoResizeTextView txtNumOfCoinsFreeCoins;

  private ButtonShopFreeCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCoin,
      @NonNull ImageView imgCoinsHolderFreeCoins, @NonNull ImageView imgGiftFreeCoins,
      @NonNull ImageView imgShopButtonBgFreeCoins, @NonNull FontTextView txtFreeCoins,
      @NonNull AutoResizeTextView txtNumOfCoinsFreeCoins) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.imgCoinsHolderFreeCoins = imgCoinsHolderFreeCoins;
    this.imgGiftFreeCoins = imgGiftFreeCoins;
    this.imgShopButtonBgFreeCoins = imgShopButtonBgFreeCoins;
    this.txtFreeCoins = txtFreeCoins;
    this.txtNumOfCoinsFreeCoins = txtNumOfCoinsFreeCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShopFreeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to place getRoot() into
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShopFreeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deliberately separated from inflation: the inflater returns the layout root
    // itself, which bind needs, and addView attaches it afterwards when asked. Passing true with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.button_shop_free_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShopFreeCoinsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every search, so on a break it names the view that caused the
    // failure; the search order below decides which id is reported when several are missing.
    missingId: {
      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgCoinsHolderFreeCoins;
      ImageView imgCoinsHolderFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinsHolderFreeCoins == null) {
        break missingId;
      }

      id = R.id.imgGiftFreeCoins;
      ImageView imgGiftFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftFreeCoins == null) {
        break missingId;
      }

      id = R.id.imgShopButtonBgFreeCoins;
      ImageView imgShopButtonBgFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (imgShopButtonBgFreeCoins == null) {
        break missingId;
      }

      id = R.id.txtFreeCoins;
      FontTextView txtFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeCoins == null) {
        break missingId;
      }

      id = R.id.txtNumOfCoinsFreeCoins;
      AutoResizeTextView txtNumOfCoinsFreeCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfCoinsFreeCoins == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed, so no field of the result is null.
      return new ButtonShopFreeCoinsBinding((ConstraintLayout) rootView, imgCoin,
          imgCoinsHolderFreeCoins, imgGiftFreeCoins, imgShopButtonBgFreeCoins, txtFreeCoins,
          txtNumOfCoinsFreeCoins);
    }
    // Converts the failing int id into its resource name, e.g. a missing txtFreeCoins yields a
    // message that ends in that entry name rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
