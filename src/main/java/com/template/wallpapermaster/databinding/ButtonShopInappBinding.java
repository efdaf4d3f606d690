/*
 * Connects the button_shop_inapp layout to typed fields for its five required child views and its
 * ConstraintLayout root. inflate creates the views and optionally attaches them, then delegates to
 * bind. bind checks each id in turn and builds the binding only when every view is present.
 * Otherwise it throws with the missing id's resource name.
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

public final class ButtonShopInappBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot; bind casts the given view to ConstraintLayout
   * when building the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCoin;

  @NonNull
  public final ImageView imgCoinsHolderInApp;

  @NonNull
  public final ImageView imgShopButtonBgInApp;

  @NonNull
  public final AutoResizeTextView txtNumOfCoinsInApp;

  @NonNull
  public final AutoResizeTextView txtPriceInApp;

  private ButtonShopInappBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgCoin,
      @NonNull ImageView imgCoinsHolderInApp, @NonNull ImageView imgShopButtonBgInApp,
      @NonNull AutoResizeTextView txtNumOfCoinsInApp, @NonNull AutoResizeTextView txtPriceInApp) {
    this.rootView = rootView;
    this.imgCoin = imgCoin;
    this.imgCoinsHolderInApp = imgCoinsHolderInApp;
    this.imgShopButtonBgInApp = imgShopButtonBgInApp;
    this.txtNumOfCoinsInApp = txtNumOfCoinsInApp;
    this.txtPriceInApp = txtPriceInApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShopInappBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShopInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own top view, then attaches it explicitly if
    // requested; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.button_shop_inapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShopInappBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each branch below records its id before searching, so leaving the block early carries the id
    // of the first view not found into the error path.
    missingId: {
      id = R.id.imgCoin;
      ImageView imgCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgCoin == null) {
        break missingId;
      }

      id = R.id.imgCoinsHolderInApp;
      ImageView imgCoinsHolderInApp = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinsHolderInApp == null) {
        break missingId;
      }

      id = R.id.imgShopButtonBgInApp;
      ImageView imgShopButtonBgInApp = ViewBindings.findChildViewById(rootView, id);
      if (imgShopButtonBgInApp == null) {
        break missingId;
      }

      id = R.id.txtNumOfCoinsInApp;
      AutoResizeTextView txtNumOfCoinsInApp = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfCoinsInApp == null) {
        break missingId;
      }

      id = R.id.txtPriceInApp;
      AutoResizeTextView txtPriceInApp = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceInApp == null) {
        break missingId;
      }

      // Every lookup returned a view, so all five fields can be filled; the cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new ButtonShopInappBinding((ConstraintLayout) rootView, imgCoin, imgCoinsHolderInApp,
          imgShopButtonBgInApp, txtNumOfCoinsInApp, txtPriceInApp);
    }
    // Reports the missing view by resource name: if txtPriceInApp is the only absent view, it is
    // checked last, so all four earlier lookups succeed before the failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
