/*
 * Binds the user_coins layout to typed fields: a price Group, a Guideline, three images, a
 * FontTextView and an AutoResizeTextView. Callers use inflate to build and bind in one step, or
 * bind for an existing hierarchy. bind resolves seven children by id in declaration order and
 * fails fast on the first missing one. The resulting holder's fields are final, and getRoot gives
 * the ConstraintLayout to place on screen.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;
import com.template.wallpapermaster.views.FontTextView;

public final class UserCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupPrice;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgCoins;

  @NonNull
  public final ImageView imgShopBG;

  @NonNull
  public final ImageView imgShopNotification;

  @NonNull
  public final FontTextView txtOpenShop;

  @NonNull
  public final AutoResizeTextView txtUsersNumOfCoins;

  /**
   * Private so that instances are created only by bind after every lookup has succeeded.
   */
  private UserCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupPrice,
      @NonNull Guideline guideline, @NonNull ImageView imgCoins, @NonNull ImageView imgShopBG,
      @NonNull ImageView imgShopNotification, @NonNull FontTextView txtOpenShop,
      @NonNull AutoResizeTextView txtUsersNumOfCoins) {
    this.rootView = rootView;
    this.groupPrice = groupPrice;
    this.guideline = guideline;
    this.imgCoins = imgCoins;
    this.imgShopBG = imgShopBG;
    this.imgShopNotification = imgShopNotification;
    this.txtOpenShop = txtOpenShop;
    this.txtUsersNumOfCoins = txtUsersNumOfCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout params are not resolved against a container
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it rather than parent. Attaching is
    // then a separate addView, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.user_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCoinsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Group and Guideline are ConstraintLayout helpers, but they carry ids like any view, so
      // their absence is reported just like a missing image or text view.
      id = R.id.groupPrice;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imgCoins;
      ImageView imgCoins = ViewBindings.findChildViewById(rootView, id);
      if (imgCoins == null) {
        break missingId;
      }

      id = R.id.imgShopBG;
      ImageView imgShopBG = ViewBindings.findChildViewById(rootView, id);
      if (imgShopBG == null) {
        break missingId;
      }

      id = R.id.imgShopNotification;
      ImageView imgShopNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgShopNotification == null) {
        break missingId;
      }

      id = R.id.txtOpenShop;
      FontTextView txtOpenShop = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenShop == null) {
        break missingId;
      }

      id = R.id.txtUsersNumOfCoins;
      AutoResizeTextView txtUsersNumOfCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtUsersNumOfCoins == null) {
        break missingId;
      }

      // The root is cast, not looked up. If the layout's top element is not a ConstraintLayout,
      // this throws ClassCastException instead of the missing-view error.
      return new UserCoinsBinding((ConstraintLayout) rootView, groupPrice, guideline, imgCoins,
          imgShopBG, imgShopNotification, txtOpenShop, txtUsersNumOfCoins);
    }
    // Example: if imgCoins and txtOpenShop are both missing, the break happens at imgCoins, so
    // only that name is reported. Fixing it and binding again would then report txtOpenShop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
