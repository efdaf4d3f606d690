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

/**
 * Typed references to the views of button_shop_subscribe. All six fields are non-null after
 * construction, because bind throws before reaching the constructor if any of them is absent.
 */
public final class ButtonShopSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelectedShopButtonBgSubscription;

  @NonNull
  public final ImageView imgShopButtonBgSubscription;

  @NonNull
  public final ImageView selectSubImg;

  @NonNull
  public final AutoResizeTextView tvBestDeal;

  @NonNull
  public final FontTextView txtNumOfMonths;

  @NonNull
  public final AutoResizeTextView txtPriceInSubscription;

  private ButtonShopSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelectedShopButtonBgSubscription,
      @NonNull ImageView imgShopButtonBgSubscription, @NonNull ImageView selectSubImg,
      @NonNull AutoResizeTextView tvBestDeal, @NonNull FontTextView txtNumOfMonths,
      @NonNull AutoResizeTextView txtPriceInSubscription) {
    this.rootView = rootView;
    this.imgSelectedShopButtonBgSubscription = imgSelectedShopButtonBgSubscription;
    this.imgShopButtonBgSubscription = imgShopButtonBgSubscription;
    this.selectSubImg = selectSubImg;
    this.tvBestDeal = tvBestDeal;
    this.txtNumOfMonths = txtNumOfMonths;
    this.txtPriceInSubscription = txtPriceInSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShopSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShopSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params and
    // leaves the attach decision to the flag.
    View root = inflater.inflate(R.layout.button_shop_subscribe, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShopSubscribeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and overwrite id each time. A break leaves id holding the first
    // ID not found.
    missingId: {
      id = R.id.imgSelectedShopButtonBgSubscription;
      ImageView imgSelectedShopButtonBgSubscription = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectedShopButtonBgSubscription == null) {
        break missingId;
      }

      id = R.id.imgShopButtonBgSubscription;
      ImageView imgShopButtonBgSubscription = ViewBindings.findChildViewById(rootView, id);
      if (imgShopButtonBgSubscription == null) {
        break missingId;
      }

      id = R.id.selectSubImg;
      ImageView selectSubImg = ViewBindings.findChildViewById(rootView, id);
      if (selectSubImg == null) {
        break missingId;
      }

      id = R.id.tvBestDeal;
      AutoResizeTextView tvBestDeal = ViewBindings.findChildViewById(rootView, id);
      if (tvBestDeal == null) {
        break missingId;
      }

      id = R.id.txtNumOfMonths;
      FontTextView txtNumOfMonths = ViewBindings.findChildViewById(rootView, id);
      if (txtNumOfMonths == null) {
        break missingId;
      }

      id = R.id.txtPriceInSubscription;
      AutoResizeTextView txtPriceInSubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceInSubscription == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ButtonShopSubscribeBinding((ConstraintLayout) rootView,
          imgSelectedShopButtonBgSubscription, imgShopButtonBgSubscription, selectSubImg,
          tvBestDeal, txtNumOfMonths, txtPriceInSubscription);
    }
    // The failure is reported as a NullPointerException carrying the resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
