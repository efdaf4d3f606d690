/*
 * Binds the button_shop_remove_ads layout to typed fields for its four required children and its
 * root. The inflate overloads create the view tree and optionally attach it before delegating to
 * bind. bind resolves each child by id in turn and constructs the binding only after all are
 * found. A missing child stops binding with a NullPointerException that carries that id's resource
 * name.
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

public final class ButtonShopRemoveAdsBinding implements ViewBinding {
  /**
   * Root view of the layout, handed out by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgCoinsHolderRemoveAds;

  @NonNull
  public final ImageView imgShopButtonBgRemoveAds;

  @NonNull
  public final AutoResizeTextView txtPriceRemoveAds;

  @NonNull
  public final FontTextView txtRemoveAds;

  private ButtonShopRemoveAdsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgCoinsHolderRemoveAds, @NonNull ImageView imgShopButtonBgRemoveAds,
      @NonNull AutoResizeTextView txtPriceRemoveAds, @NonNull FontTextView txtRemoveAds) {
    this.rootView = rootView;
    this.imgCoinsHolderRemoveAds = imgCoinsHolderRemoveAds;
    this.imgShopButtonBgRemoveAds = imgShopButtonBgRemoveAds;
    this.txtPriceRemoveAds = txtPriceRemoveAds;
    this.txtRemoveAds = txtRemoveAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShopRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the returned root has no
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShopRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind receives the layout's own top view; the
    // addView that follows attaches it only when requested, and throws if parent is null.
    View root = inflater.inflate(R.layout.button_shop_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShopRemoveAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup, so a break leaves the id of the missing view
    // available to the error path after the block.
    missingId: {
      id = R.id.imgCoinsHolderRemoveAds;
      ImageView imgCoinsHolderRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (imgCoinsHolderRemoveAds == null) {
        break missingId;
      }

      id = R.id.imgShopButtonBgRemoveAds;
      ImageView imgShopButtonBgRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (imgShopButtonBgRemoveAds == null) {
        break missingId;
      }

      id = R.id.txtPriceRemoveAds;
      AutoResizeTextView txtPriceRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceRemoveAds == null) {
        break missingId;
      }

      id = R.id.txtRemoveAds;
      FontTextView txtRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveAds == null) {
        break missingId;
      }

      // All four lookups succeeded, so the binding is built with every field set.
      return new ButtonShopRemoveAdsBinding((ConstraintLayout) rootView, imgCoinsHolderRemoveAds,
          imgShopButtonBgRemoveAds, txtPriceRemoveAds, txtRemoveAds);
    }
    // Reports the missing id by its resource name; since txtRemoveAds is checked last, it is named
    // only when the other three views are all present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
