/*
 * Binds a native ad layout whose root is a NativeAdView from the Google Mobile Ads SDK. inflate
 * builds the view and passes it to bind, which looks up the body, call-to-action, label, media,
 * title and inner ConstraintLayout by id in that order. The container field needs no lookup
 * because it is the root itself. If any lookup fails, bind stops there and throws a
 * NullPointerException naming that id.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.template.wallpapermaster.R;

public final class NativeAdListCategoryLightThemeBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  /**
   * The same object as rootView, assigned in bind by casting the root, so this field and getRoot
   * return one NativeAdView.
   */
  @NonNull
  public final NativeAdView adContainer;

  @NonNull
  public final ImageView adLabel;

  /**
   * An SDK MediaView, not a plain ImageView, so the layout must declare that class for this id or
   * the lookup fails with ClassCastException.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ConstraintLayout nativeContainerInside;

  /**
   * Receives the root twice, as rootView and adContainer, and both refer to the same object.
   */
  private NativeAdListCategoryLightThemeBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull NativeAdView adContainer,
      @NonNull ImageView adLabel, @NonNull MediaView adMedia, @NonNull TextView adTitle,
      @NonNull ConstraintLayout nativeContainerInside) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adContainer = adContainer;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
    this.adTitle = adTitle;
    this.nativeContainerInside = nativeContainerInside;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdListCategoryLightThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdListCategoryLightThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.native_ad_list_category_light_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NativeAdView; a root of another class fails with ClassCastException at the
   * cast, after the body and call-to-action lookups have passed.
   */
  @NonNull
  public static NativeAdListCategoryLightThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is left unchanged; it cannot break out, so the error path
      // never needs this view's id.
      NativeAdView adContainer = (NativeAdView) rootView;

      id = R.id.ad_label;
      ImageView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.native_container_inside;
      ConstraintLayout nativeContainerInside = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainerInside == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as adContainer, so both fields share
      // it.
      return new NativeAdListCategoryLightThemeBinding((NativeAdView) rootView, adBody,
          adCallToAction, adContainer, adLabel, adMedia, adTitle, nativeContainerInside);
    }
    // id holds the last id set before the failed lookup, for example native_container_inside when
    // that inner layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
