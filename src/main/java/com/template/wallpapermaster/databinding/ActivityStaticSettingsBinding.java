/*
 * Binds the views of activity_static_settings, a ConstraintLayout root with eight required
 * children, to typed fields. inflate creates the tree and delegates to bind, which finds each
 * child by id in a fixed order and throws on the first one missing. Unlike the bindings that
 * expose the root as a background field, this one reaches the root only through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivityStaticSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFiltered;

  /**
   * Typed as RelativeLayout, so the lookup for this id expects that class and fails with
   * ClassCastException on any other.
   */
  @NonNull
  public final RelativeLayout imgHeader;

  @NonNull
  public final ImageView imgOriginal;

  @NonNull
  public final RecyclerView recyclerFilters;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FontTextView txtSettingsOk;

  @NonNull
  public final FontTextView txtTittle;

  private ActivityStaticSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgFiltered,
      @NonNull RelativeLayout imgHeader, @NonNull ImageView imgOriginal,
      @NonNull RecyclerView recyclerFilters, @NonNull SeekBar seekBar,
      @NonNull FontTextView txtSettingsOk, @NonNull FontTextView txtTittle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgFiltered = imgFiltered;
    this.imgHeader = imgHeader;
    this.imgOriginal = imgOriginal;
    this.recyclerFilters = recyclerFilters;
    this.seekBar = seekBar;
    this.txtSettingsOk = txtSettingsOk;
    this.txtTittle = txtTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaticSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaticSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back; parent, if any, only
    // supplies layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_static_settings, parent, false);
    // parent is required to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaticSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so if imgOriginal were the first absent view, the
    // block would end with id equal to R.id.imgOriginal and the later checks would not run.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFiltered;
      ImageView imgFiltered = ViewBindings.findChildViewById(rootView, id);
      if (imgFiltered == null) {
        break missingId;
      }

      id = R.id.imgHeader;
      RelativeLayout imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.imgOriginal;
      ImageView imgOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgOriginal == null) {
        break missingId;
      }

      id = R.id.recyclerFilters;
      RecyclerView recyclerFilters = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilters == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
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

      // The root is cast only here, after all eight lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only if every child was found; a missing child
      // is reported first.
      return new ActivityStaticSettingsBinding((ConstraintLayout) rootView, imgBack, imgFiltered,
          imgHeader, imgOriginal, recyclerFilters, seekBar, txtSettingsOk, txtTittle);
    }
    // Converts the stored id into its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
