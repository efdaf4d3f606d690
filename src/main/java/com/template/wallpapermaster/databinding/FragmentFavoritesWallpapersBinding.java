/*
 * Binds the fragment_favorites_wallpapers layout, whose root is a RelativeLayout, to typed fields
 * for eight children: two images, a RecyclerView, two RelativeLayout containers and three
 * FontTextView labels. inflate creates the tree and calls bind. bind looks up each child by ID and
 * builds the object through the private constructor only after all of them are found. The first
 * child that is not found stops bind with a NullPointerException naming its resource.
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

public final class FragmentFavoritesWallpapersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All child fields are final and non-null once constructed, since bind creates an instance only
   * after each one is found.
   */
  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final RecyclerView recyclerFragmentFavorites;

  @NonNull
  public final RelativeLayout relativeHeart;

  @NonNull
  public final RelativeLayout relativeNoInternet;

  @NonNull
  public final FontTextView txtTextFirst;

  @NonNull
  public final FontTextView txtTextFirstThird;

  @NonNull
  public final FontTextView txtTextSecond;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private FragmentFavoritesWallpapersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgHeart, @NonNull ImageView imgNoInternet,
      @NonNull RecyclerView recyclerFragmentFavorites, @NonNull RelativeLayout relativeHeart,
      @NonNull RelativeLayout relativeNoInternet, @NonNull FontTextView txtTextFirst,
      @NonNull FontTextView txtTextFirstThird, @NonNull FontTextView txtTextSecond) {
    this.rootView = rootView;
    this.imgHeart = imgHeart;
    this.imgNoInternet = imgNoInternet;
    this.recyclerFragmentFavorites = recyclerFragmentFavorites;
    this.relativeHeart = relativeHeart;
    this.relativeNoInternet = relativeNoInternet;
    this.txtTextFirst = txtTextFirst;
    this.txtTextFirstThird = txtTextFirstThird;
    this.txtTextSecond = txtTextSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root's layout_ attributes are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesWallpapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching stays false lets the inflater build layout parameters and
    // still return the layout root, which bind needs. addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_favorites_wallpapers, parent, false);
    // A true attachToParent with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesWallpapersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // id is assigned before each lookup, so after a break it holds the first ID, in the listed
    // order, whose view was not found. With imgHeart and txtTextSecond both absent, imgHeart is
    // reported.
    missingId: {
      id = R.id.imgHeart;
      // A null result means no view under rootView has this ID.
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.imgNoInternet;
      ImageView imgNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.recyclerFragmentFavorites;
      RecyclerView recyclerFragmentFavorites = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFragmentFavorites == null) {
        break missingId;
      }

      id = R.id.relativeHeart;
      RelativeLayout relativeHeart = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeart == null) {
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

      id = R.id.txtTextFirstThird;
      FontTextView txtTextFirstThird = ViewBindings.findChildViewById(rootView, id);
      if (txtTextFirstThird == null) {
        break missingId;
      }

      id = R.id.txtTextSecond;
      FontTextView txtTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (txtTextSecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentFavoritesWallpapersBinding((RelativeLayout) rootView, imgHeart,
          imgNoInternet, recyclerFragmentFavorites, relativeHeart, relativeNoInternet, txtTextFirst,
          txtTextFirstThird, txtTextSecond);
    }
    // The resource name replaces the bare number so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
