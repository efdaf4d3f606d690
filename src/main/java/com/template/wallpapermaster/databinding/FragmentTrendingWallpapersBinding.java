/*
 * Wraps a layout whose root is itself a RecyclerView, so bind does no child lookup and just checks
 * and casts the given view. The two inflate methods build the view from the layout, optionally add
 * it to a parent, and pass it to bind.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.template.wallpapermaster.R;

public final class FragmentTrendingWallpapersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as the root, so getRoot and this field return the one RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerFragmentTrending;

  private FragmentTrendingWallpapersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerFragmentTrending) {
    this.rootView = rootView;
    this.recyclerFragmentTrending = recyclerFragmentTrending;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrendingWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendingWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trending_wallpapers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendingWallpapersBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only check, and it throws with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    RecyclerView recyclerFragmentTrending = (RecyclerView) rootView;

    return new FragmentTrendingWallpapersBinding((RecyclerView) rootView,
        recyclerFragmentTrending);
  }
}
