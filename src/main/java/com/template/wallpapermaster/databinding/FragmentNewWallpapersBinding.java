/*
 * Binds the fragment_new_wallpapers layout, a RelativeLayout root, to fields for four children: an
 * image, a RecyclerView, a RelativeLayout and a FontTextView. inflate builds the tree and hands
 * the root to bind. bind looks up each child by ID and constructs the object only when all four
 * exist; otherwise it throws NullPointerException with the missing resource name.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class FragmentNewWallpapersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final RecyclerView recyclerFragmentNewWallpapers;

  @NonNull
  public final RelativeLayout relativeNoInternet;

  @NonNull
  public final FontTextView txtTextFirst;

  private FragmentNewWallpapersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoInternet, @NonNull RecyclerView recyclerFragmentNewWallpapers,
      @NonNull RelativeLayout relativeNoInternet, @NonNull FontTextView txtTextFirst) {
    this.rootView = rootView;
    this.imgNoInternet = imgNoInternet;
    this.recyclerFragmentNewWallpapers = recyclerFragmentNewWallpapers;
    this.relativeNoInternet = relativeNoInternet;
    this.txtTextFirst = txtTextFirst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attaching stays false, so the inflater returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_new_wallpapers, parent, false);
    // Attaching with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewWallpapersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Setting id before each lookup leaves the failing ID in place after a break. With both
    // imgNoInternet and txtTextFirst absent, imgNoInternet is reported because it is checked
    // first.
    missingId: {
      id = R.id.imgNoInternet;
      // null means no view below rootView carries this ID.
      ImageView imgNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.recyclerFragmentNewWallpapers;
      RecyclerView recyclerFragmentNewWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentNewWallpapers == null) {
        break missingId;
      }

      id = R.id.relativeNoInternet;
      RelativeLayout relativeNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoInternet == null) {
        break missingId;
      }

      id = R.id.txtTextFirst;
      FontTextView txtTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtTextFirst == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentNewWallpapersBinding((RelativeLayout) rootView, imgNoInternet,
          recyclerFragmentNewWallpapers, relativeNoInternet, txtTextFirst);
    }
    // Turns the number into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
