/*
 * Holds typed references to the views of the activity_settings_sequin layout so callers skip
 * repeated id lookups and casts. The layout is created through inflate, or an existing view tree
 * is wrapped through bind. Both paths end in bind. bind checks that each required child id is
 * present and either returns a fully filled binding or throws. Fields are final and set once in
 * the private constructor, so a binding never points at a different tree after it is built.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.helpers.PreviewImageView;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivitySettingsSequinBinding implements ViewBinding {

  /**
   * bind passes the same root object as both rootView and background, so this field and background
   * refer to one RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFingerSize;

  @NonNull
  public final RelativeLayout imgHeader;

  @NonNull
  public final PreviewImageView imgPreviewWallpaper;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final SeekBar seekBarFingerSize;

  @NonNull
  public final FontTextView txtEnableBlur;

  @NonNull
  public final FontTextView txtSettingsOk;

  @NonNull
  public final FontTextView txtTittle;

  @NonNull
  public final FontTextView txtTouchSize;

  @NonNull
  public final View viewSeparator;

  /**
   * Only bind calls this, and arguments are matched by position. Several parameters share a type,
   * such as four FontTextView and two ImageView, so swapping txtEnableBlur and txtSettingsOk in a
   * call would still compile but wire each field to the other view.
   */
  private ActivitySettingsSequinBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView imgBack,
      @NonNull ImageView imgFingerSize, @NonNull RelativeLayout imgHeader,
      @NonNull PreviewImageView imgPreviewWallpaper, @NonNull RelativeLayout relativeFooter,
      @NonNull SeekBar seekBarFingerSize, @NonNull FontTextView txtEnableBlur,
      @NonNull FontTextView txtSettingsOk, @NonNull FontTextView txtTittle,
      @NonNull FontTextView txtTouchSize, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.background = background;
    this.imgBack = imgBack;
    this.imgFingerSize = imgFingerSize;
    this.imgHeader = imgHeader;
    this.imgPreviewWallpaper = imgPreviewWallpaper;
    this.relativeFooter = relativeFooter;
    this.seekBarFingerSize = seekBarFingerSize;
    this.txtEnableBlur = txtEnableBlur;
    this.txtSettingsOk = txtSettingsOk;
    this.txtTittle = txtTittle;
    this.txtTouchSize = txtTouchSize;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsSequinBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsSequinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. bind needs that root, and attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_settings_sequin, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast on the next line fails with ClassCastException
   * before any child lookup if it is not.
   */
  @NonNull
  public static ActivitySettingsSequinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout background = (RelativeLayout) rootView;

    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that returned null.
    int id;
    // Lookups run in a fixed order, and the first null breaks out and skips the rest and the
    // constructor. For example, if imgBack is found but imgFingerSize is not, id ends as
    // R.id.imgFingerSize and the error names that view.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFingerSize;
      ImageView imgFingerSize = ViewBindings.findChildViewById(rootView, id);
      if (imgFingerSize == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      RelativeLayout imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgPreviewWallpaper;
      PreviewImageView imgPreviewWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewWallpaper == null) {
        break missingId;
      }

      id = R.id.relativeFooter;
      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooter == null) {
        break missingId;
      }

      id = R.id.seekBarFingerSize;
      SeekBar seekBarFingerSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFingerSize == null) {
        break missingId;
      }

      id = R.id.txtEnableBlur;
      FontTextView txtEnableBlur = ViewBindings.findChildViewById(rootView, id);
      if (txtEnableBlur == null) {
        break missingId;
      }

      id = R.id.txtSettingsOk;
      FontTextView txtSettingsOk = ViewBindings.findChildViewById(rootView, id);
      if (txtSettingsOk == null) {
        break missingId;
      }

      id = R.id.txtTittle;
      FontTextView txtTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtTittle == null) {
        break missingId;
      }

      id = R.id.txtTouchSize;
      FontTextView txtTouchSize = ViewBindings.findChildViewById(rootView, id);
      if (txtTouchSize == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new ActivitySettingsSequinBinding((RelativeLayout) rootView, background, imgBack,
          imgFingerSize, imgHeader, imgPreviewWallpaper, relativeFooter, seekBarFingerSize,
          txtEnableBlur, txtSettingsOk, txtTittle, txtTouchSize, viewSeparator);
    }
    // getResourceName turns the numeric id into its full package:id/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
