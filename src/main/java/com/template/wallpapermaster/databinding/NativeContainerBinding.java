/*
 * Binds the native_container layout. inflate builds the view tree, and bind then looks up a
 * RelativeLayout and a ProgressBar by id and wraps them together with the RelativeLayout root. The
 * two lookups run in order, and the first one that is absent ends bind with a NullPointerException
 * carrying its resource name, so a returned binding always holds both views.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;

public final class NativeContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout nativeContainer;

  @NonNull
  public final ProgressBar nativeProgress;

  private NativeContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout nativeContainer, @NonNull ProgressBar nativeProgress) {
    this.rootView = rootView;
    this.nativeContainer = nativeContainer;
    this.nativeProgress = nativeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent generate the root's layout
    // params without adding it; addView below attaches only on request and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.native_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id ahead of each search means that after a break it names the child that was
      // missing.
      id = R.id.nativeContainer;
      RelativeLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.nativeProgress;
      ProgressBar nativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (nativeProgress == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout, or this cast throws ClassCastException.
      return new NativeContainerBinding((RelativeLayout) rootView, nativeContainer, nativeProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
