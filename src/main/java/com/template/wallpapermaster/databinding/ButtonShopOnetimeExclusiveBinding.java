/*
 * Produces a typed binding for the button_shop_onetime_exclusive layout. inflate builds the view
 * tree and routes it through bind, attaching it to a parent only when asked. bind looks up four
 * required child views by id in a fixed order and returns a binding holding them with the root. If
 * any is missing, it throws an exception naming it instead.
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

public final class ButtonShopOnetimeExclusiveBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it must be a ConstraintLayout because bind casts it to
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShopButtonBgOnetimePurchase;

  @NonNull
  public final ImageView selectOnetimeExclusiveImg;

  @NonNull
  public final AutoResizeTextView txtOnetimePurchase;

  @NonNull
  public final AutoResizeTextView txtOnetimePurchasePrice;

  private ButtonShopOnetimeExclusiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShopButtonBgOnetimePurchase,
      @NonNull ImageView selectOnetimeExclusiveImg, @NonNull AutoResizeTextView txtOnetimePurchase,
      @NonNull AutoResizeTextView txtOnetimePurchasePrice) {
    this.rootView = rootView;
    this.imgShopButtonBgOnetimePurchase = imgShopButtonBgOnetimePurchase;
    this.selectOnetimeExclusiveImg = selectOnetimeExclusiveImg;
    this.txtOnetimePurchase = txtOnetimePurchase;
    this.txtOnetimePurchasePrice = txtOnetimePurchasePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShopOnetimeExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the caller attaches getRoot()
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShopOnetimeExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view equal to the layout root; the optional addView just below
    // is what attaches it. A null parent combined with attachToParent true throws a
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.button_shop_onetime_exclusive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShopOnetimeExclusiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup the break skips straight to the error path, with id already set to the id
    // being searched for.
    missingId: {
      id = R.id.imgShopButtonBgOnetimePurchase;
      ImageView imgShopButtonBgOnetimePurchase = ViewBindings.findChildViewById(rootView, id);
      if (imgShopButtonBgOnetimePurchase == null) {
        break missingId;
      }

      id = R.id.selectOnetimeExclusiveImg;
      ImageView selectOnetimeExclusiveImg = ViewBindings.findChildViewById(rootView, id);
      if (selectOnetimeExclusiveImg == null) {
        break missingId;
      }

      id = R.id.txtOnetimePurchase;
      AutoResizeTextView txtOnetimePurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtOnetimePurchase == null) {
        break missingId;
      }

      id = R.id.txtOnetimePurchasePrice;
      AutoResizeTextView txtOnetimePurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOnetimePurchasePrice == null) {
        break missingId;
      }

      // Reached only when all four views were found, so each @NonNull field receives a real view.
      return new ButtonShopOnetimeExclusiveBinding((ConstraintLayout) rootView,
          imgShopButtonBgOnetimePurchase, selectOnetimeExclusiveImg, txtOnetimePurchase,
          txtOnetimePurchasePrice);
    }
    // The exception names the first missing view in check order; a layout lacking
    // txtOnetimePurchase and txtOnetimePurchasePrice reports txtOnetimePurchase.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
