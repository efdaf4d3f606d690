/*
 * Gives typed access to the views of the btn_shop_subscribe_best_deal layout. inflate creates the
 * view tree and passes it to bind. bind finds six required children by id in a fixed order and
 * stores them in final fields alongside the root. A missing child ends binding with an exception
 * that names it. Callers then read the public fields, such as txtPriceInSubscription or
 * txtNumOfMonths, instead of calling findViewById themselves.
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

public final class BtnShopSubscribeBestDealBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to ConstraintLayout, so
   * the layout's root must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelectedShopButtonBgSubscription;

  @NonNull
  public final ImageView imgShopButtonBgSubscription;

  @NonNull
  public final ImageView selectSubImage;

  @NonNull
  public final AutoResizeTextView tvBestDeal;

  @NonNull
  public final FontTextView txtNumOfMonths;

  @NonNull
  public final AutoResizeTextView txtPriceInSubscription;

  private BtnShopSubscribeBestDealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelectedShopButtonBgSubscription,
      @NonNull ImageView imgShopButtonBgSubscription, @NonNull ImageView selectSubImage,
      @NonNull AutoResizeTextView tvBestDeal, @NonNull FontTextView txtNumOfMonths,
      @NonNull AutoResizeTextView txtPriceInSubscription) {
    this.rootView = rootView;
    this.imgSelectedShopButtonBgSubscription = imgSelectedShopButtonBgSubscription;
    this.imgShopButtonBgSubscription = imgShopButtonBgSubscription;
    this.selectSubImage = selectSubImage;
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
  public static BtnShopSubscribeBestDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtnShopSubscribeBestDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params; attaching is done by the addView below,
    // which keeps root pointing at the layout's own top view rather than the parent. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.btn_shop_subscribe_best_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtnShopSubscribeBestDealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id holding
    // the first view not found, in the order checked here.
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

      id = R.id.selectSubImage;
      ImageView selectSubImage = ViewBindings.findChildViewById(rootView, id);
      if (selectSubImage == null) {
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

      // Reached only when all six lookups returned views, so every @NonNull field is filled.
      return new BtnShopSubscribeBestDealBinding((ConstraintLayout) rootView,
          imgSelectedShopButtonBgSubscription, imgShopButtonBgSubscription, selectSubImage, tvBestDeal,
          txtNumOfMonths, txtPriceInSubscription);
    }
    // getResourceName yields the id's resource name for the exception message; a layout missing
    // both tvBestDeal and txtPriceInSubscription reports tvBestDeal, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
