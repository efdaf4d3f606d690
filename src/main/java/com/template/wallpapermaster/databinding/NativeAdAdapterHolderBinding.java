/*
 * Binds the native_ad_adapter_holder layout: a RelativeLayout root with one nested RelativeLayout
 * found by the id NativeHolder. inflate builds the view and passes it to bind, which throws a
 * NullPointerException naming that id if it is absent.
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

public final class NativeAdAdapterHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found among the root's descendants, so it is a different RelativeLayout from rootView even
   * though both share the type.
   */
  @NonNull
  public final RelativeLayout NativeHolder;

  private NativeAdAdapterHolderBinding(@NonNull RelativeLayout rootView,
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
  public static NativeAdAdapterHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdAdapterHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true the view is
    // added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.native_ad_adapter_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdAdapterHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view, so this is the only id the error message can report.
      id = R.id.NativeHolder;
      RelativeLayout NativeHolder = ViewBindings.findChildViewById(rootView, id);
      if (NativeHolder == null) {
        break missingId;
      }

      return new NativeAdAdapterHolderBinding((RelativeLayout) rootView, NativeHolder);
    }
    // Reached only through the break above, with id still naming NativeHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
