/*
 * Binds the clock-settings screen's view tree to typed fields. The inflate overloads build the
 * tree from activity_settings_clock and pass its root to bind. bind casts the root to
 * RelativeLayout for the background, then looks up the five other required views by ID in order.
 * The first missing ID ends bind with a NullPointerException naming it; otherwise the private
 * constructor stores each reference once.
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
import com.template.wallpapermaster.views.FontTextView;

public final class ActivitySettingsClockBinding implements ViewBinding {
  /**
   * Same object as background, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClockPreview;

  @NonNull
  public final RelativeLayout imgHeader;

  @NonNull
  public final FontTextView txtSettingsOk;

  @NonNull
  public final FontTextView txtTittle;

  /**
   * Private; bind calls it only after all five lookups return views.
   */
  private ActivitySettingsClockBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView imgBack,
      @NonNull ImageView imgClockPreview, @NonNull RelativeLayout imgHeader,
      @NonNull FontTextView txtSettingsOk, @NonNull FontTextView txtTittle) {
    this.rootView = rootView;
    this.background = background;
    this.imgBack = imgBack;
    this.imgClockPreview = imgClockPreview;
    this.imgHeader = imgHeader;
    this.txtSettingsOk = txtSettingsOk;
    this.txtTittle = txtTittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the returned root is left detached.
   */
  @NonNull
  public static ActivitySettingsClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching is done below.
    View root = inflater.inflate(R.layout.activity_settings_clock, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsClockBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id tracks the ID being looked up, so after a break it names the missing view.
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any lookup
      // runs.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClockPreview;
      ImageView imgClockPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgClockPreview == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      RelativeLayout imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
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

      return new ActivitySettingsClockBinding((RelativeLayout) rootView, background, imgBack,
          imgClockPreview, imgHeader, txtSettingsOk, txtTittle);
    }
    // For example, a layout lacking txtSettingsOk leaves id at R.id.txtSettingsOk, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
