/*
 * Binds the native_ad_adapter_holder_category layout, a RelativeLayout root with one nested
 * RelativeLayout. inflate creates the view and passes it to bind, which finds the nested layout by
 * the id NativeHolder or throws a NullPointerException naming that id.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;

public final class NativeAdAdapterHolderCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout NativeHolder;

  private NativeAdAdapterHolderCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout NativeHolder) {
    this.rootView = rootView;
    this.NativeHolder = NativeHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdAdapterHolderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdAdapterHolderCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates a different layout from NativeAdAdapterHolderBinding, yet bind looks for the same
    // NativeHolder id constant, so both layouts must declare that id.
    View root = inflater.inflate(R.layout.native_ad_adapter_holder_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdAdapterHolderCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path below can name the id if it is missing.
      id = R.id.NativeHolder;
      RelativeLayout NativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (NativeHolder == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the lookup
      // has passed.
      return new NativeAdAdapterHolderCategoryBinding((RelativeLayout) rootView, NativeHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
