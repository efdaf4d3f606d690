/*
 * Binds the fragment_mine_wallpapers layout, whose root is itself a RecyclerView, so no child
 * lookup is needed. bind casts the root and stores it in both fields. inflate creates the view and
 * passes it to bind.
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

public final class FragmentMineWallpapersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerFragmentMine;

  private FragmentMineWallpapersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerFragmentMine) {
    this.rootView = rootView;
    this.recyclerFragmentMine = recyclerFragmentMine;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_wallpapers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineWallpapersBinding bind(@NonNull View rootView) {
    // An explicit null check, since no lookup runs that could fail first; a null root ends here
    // with NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView; the cast throws ClassCastException if the layout root
    // is not a RecyclerView.
    RecyclerView recyclerFragmentMine = (RecyclerView) rootView;

    return new FragmentMineWallpapersBinding((RecyclerView) rootView, recyclerFragmentMine);
  }
}
