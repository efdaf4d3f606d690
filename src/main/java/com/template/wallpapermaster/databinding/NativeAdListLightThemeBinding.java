/*
 * Binds the views of the native_ad_list_light_theme layout to the same seven typed fields that the
 * dark variant exposes, so code that fills either variant sees one shape. inflate creates the view
 * tree and calls bind. bind looks up the call-to-action button, three images, the media view and
 * two text views in a fixed order, then wraps them with the root cast to NativeAdView. The first
 * child not found ends bind with a NullPointerException that carries its resource name, so a
 * returned binding never holds a null view.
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

public final class NativeAdListLightThemeBinding implements ViewBinding {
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

  private NativeAdListLightThemeBinding(@NonNull NativeAdView rootView, @NonNull Button btnCTA,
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
  public static NativeAdListLightThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no layout params to inherit, so the root keeps only what the
    // inflater gives it and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdListLightThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately means the returned root is
    // always the inflated view itself, whether or not it gets attached; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.native_ad_list_light_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdListLightThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search, so when a break exits this block it still names the view
    // that was missing; if all seven are found, the block returns and the throw below is never
    // reached.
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

      // Throws ClassCastException if the root element is not a NativeAdView.
      return new NativeAdListLightThemeBinding((NativeAdView) rootView, btnCTA, imgAdBadge,
          imgHelper, imgMainImage, mediaView, txtBody, txtTittle);
    }
    // Builds the exception text from the resource name of the failed id, for example ending in
    // id/mediaView when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
