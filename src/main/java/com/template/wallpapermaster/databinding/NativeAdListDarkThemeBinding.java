/*
 * Binds the views of the native_ad_list_dark_theme layout to typed final fields, so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind resolves seven required children by id and hands them, with the root cast
 * to NativeAdView, to the private constructor. A binding can also be made from an already inflated
 * view by calling bind directly. If any child is absent, bind throws a NullPointerException naming
 * that id, so every public field of a returned binding is non-null.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.template.wallpapermaster.R;

public final class NativeAdListDarkThemeBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final Button btnCTA;

  @NonNull
  public final ImageView imgAdBadge;

  @NonNull
  public final ImageView imgHelper;

  @NonNull
  public final ImageView imgMainImage;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTittle;

  private NativeAdListDarkThemeBinding(@NonNull NativeAdView rootView, @NonNull Button btnCTA,
      @NonNull ImageView imgAdBadge, @NonNull ImageView imgHelper, @NonNull ImageView imgMainImage,
      @NonNull MediaView mediaView, @NonNull TextView txtBody, @NonNull TextView txtTittle) {
    this.rootView = rootView;
    this.btnCTA = btnCTA;
    this.imgAdBadge = imgAdBadge;
    this.imgHelper = imgHelper;
    this.imgMainImage = imgMainImage;
    this.mediaView = mediaView;
    this.txtBody = txtBody;
    this.txtTittle = txtTittle;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdListDarkThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdListDarkThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching the root, while the non-null parent still
    // supplies layout params for it; the explicit addView below does the attaching, and when
    // attachToParent is true parent must be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.native_ad_list_dark_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdListDarkThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first child
    // that was not found, in the listed order; for example, if imgHelper is absent, btnCTA and
    // imgAdBadge are found first and id ends as R.id.imgHelper.
    missingId: {
      id = R.id.btnCTA;
      Button btnCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = R.id.imgAdBadge;
      ImageView imgAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgAdBadge == null) {
        break missingId;
      }

      id = R.id.imgHelper;
      ImageView imgHelper = ViewBindings.findChildViewById(rootView, id);
      if (imgHelper == null) {
        break missingId;
      }

      id = R.id.imgMainImage;
      ImageView imgMainImage = ViewBindings.findChildViewById(rootView, id);
      if (imgMainImage == null) {
        break missingId;
      }

      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtTittle;
      TextView txtTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtTittle == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a NativeAdView; any other root type throws
      // ClassCastException here.
      return new NativeAdListDarkThemeBinding((NativeAdView) rootView, btnCTA, imgAdBadge,
          imgHelper, imgMainImage, mediaView, txtBody, txtTittle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
