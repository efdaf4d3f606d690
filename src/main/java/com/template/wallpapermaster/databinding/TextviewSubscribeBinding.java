/*
 * Binds the textview_subscribe layout, exposing its scroll view, subscribe button and
 * AutoResizeTextView as typed fields on a ConstraintLayout root. The inflate overloads build the
 * layout and pass its root to bind. bind looks up the three children by id in a fixed order. It
 * either returns the holder or throws an exception naming the first missing id.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;

public final class TextviewSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final AutoResizeTextView subscribeTextView;

  private TextviewSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull Button subscribeBtn,
      @NonNull AutoResizeTextView subscribeTextView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subscribeBtn = subscribeBtn;
    this.subscribeTextView = subscribeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root, not parent, is returned and bound.
    // attachToParent is honoured afterwards with addView.
    View root = inflater.inflate(R.layout.textview_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewSubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.scrollView;
      // findChildViewById searches rootView's descendants, so how deeply a view is nested in the
      // layout does not affect the lookup.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      Button subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.subscribeTextView;
      AutoResizeTextView subscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Binding a root of any
      // other type throws ClassCastException.
      return new TextviewSubscribeBinding((ConstraintLayout) rootView, scrollView, subscribeBtn,
          subscribeTextView);
    }
    // Example: if subscribeBtn is absent, id is still the subscribeBtn id here, and
    // getResourceName gives its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
