/*
 * Binds the set-photo screen's view tree to typed fields. The inflate overloads build the tree
 * from activity_set_photo and pass its root to bind. bind treats the root itself, cast to
 * RelativeLayout, as the background, then looks up each remaining required ID in a fixed order.
 * There is no nested binding: every field is either a view found directly or the root. A missing
 * ID ends bind with a NullPointerException naming that ID; otherwise the private constructor
 * stores each reference once.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.helpers.RDSImageView;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivitySetPhotoBinding implements ViewBinding {
  /**
   * The root, also passed in as background, so the two fields are one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout imgHeader;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final RDSImageView rdsView;

  @NonNull
  public final FontTextView txtCamera;

  @NonNull
  public final FontTextView txtGallery;

  @NonNull
  public final FontTextView txtMirror;

  @NonNull
  public final FontTextView txtTittle;

  /**
   * Typed as plain View, so bind only requires that some view with this ID exists, of any type.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private; only bind creates instances, and only after all eleven lookups return views.
   */
  private ActivitySetPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView imgBack,
      @NonNull RelativeLayout imgHeader, @NonNull ImageView imgNext, @NonNull ImageView imgPreview,
      @NonNull RDSImageView rdsView, @NonNull FontTextView txtCamera,
      @NonNull FontTextView txtGallery, @NonNull FontTextView txtMirror,
      @NonNull FontTextView txtTittle, @NonNull View viewSeparator, @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.background = background;
    this.imgBack = imgBack;
    this.imgHeader = imgHeader;
    this.imgNext = imgNext;
    this.imgPreview = imgPreview;
    this.rdsView = rdsView;
    this.txtCamera = txtCamera;
    this.txtGallery = txtGallery;
    this.txtMirror = txtMirror;
    this.txtTittle = txtTittle;
    this.viewSeparator = viewSeparator;
    this.viewSeparator2 = viewSeparator2;
  }

  /**
   * Returns the root RelativeLayout, the same object held in background.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the returned root is detached.
   */
  @NonNull
  public static ActivitySetPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; parent only supplies LayoutParams,
    // and attaching happens just below.
    View root = inflater.inflate(R.layout.activity_set_photo, parent, false);
    // Attaching needs a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a failure there leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySetPhotoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id is set before each lookup, so after a break it names the view that failed.
    missingId: {
      // Done before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before a missing view can be reported.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      RelativeLayout imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.rdsView;
      RDSImageView rdsView = ViewBindings.findChildViewById(rootView, id);
      if (rdsView == null) {
        break missingId;
      }

      id = R.id.txtCamera;
      FontTextView txtCamera = ViewBindings.findChildViewById(rootView, id);
      if (txtCamera == null) {
        break missingId;
      }

      id = R.id.txtGallery;
      FontTextView txtGallery = ViewBindings.findChildViewById(rootView, id);
      if (txtGallery == null) {
        break missingId;
      }

      id = R.id.txtMirror;
      FontTextView txtMirror = ViewBindings.findChildViewById(rootView, id);
      if (txtMirror == null) {
        break missingId;
      }

      id = R.id.txtTittle;
      FontTextView txtTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtTittle == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // Found as a plain View, so any view type with this ID passes the check.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out, so every argument is non-null.
      return new ActivitySetPhotoBinding((RelativeLayout) rootView, background, imgBack, imgHeader,
          imgNext, imgPreview, rdsView, txtCamera, txtGallery, txtMirror, txtTittle, viewSeparator,
          viewSeparator2);
    }
    // If, say, txtMirror is absent, id still holds R.id.txtMirror and getResourceName yields its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
