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

import com.ads.admanager.AdManagerBanner;
import com.template.wallpapermaster.R;
import com.template.wallpapermaster.searchview.MaterialSearchView;
import com.template.wallpapermaster.views.AutoResizeTextView;
import com.template.wallpapermaster.views.FontTextView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The root of the inflated tree; bind passes this same object as background, so both fields
   * refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout BannerHolder;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final AdManagerBanner bannerContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final AutoResizeTextView imgSubscribePreview;

  /**
   * Holds the nested binding that UserCoinsBinding.bind builds from the view found under
   * R.id.imgUserCoinsPreview, not that view itself.
   */
  @NonNull
  public final UserCoinsBinding imgUserCoinsPreview;

  @NonNull
  public final RecyclerView recyclerSearch;

  @NonNull
  public final RelativeLayout relativeNoInternet;

  /**
   * Filled from the lookup of R.id.search_view, whose resource name differs from this field's
   * name.
   */
  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final FontTextView txtTextFirst;

  /**
   * Private, so instances come only from bind, and only after every required lookup has found its
   * view.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout BannerHolder, @NonNull RelativeLayout background,
      @NonNull AdManagerBanner bannerContainer, @NonNull ImageView btnBack,
      @NonNull ImageView btnSearch, @NonNull RelativeLayout header, @NonNull ImageView imgLogo,
      @NonNull ImageView imgNoInternet, @NonNull AutoResizeTextView imgSubscribePreview,
      @NonNull UserCoinsBinding imgUserCoinsPreview, @NonNull RecyclerView recyclerSearch,
      @NonNull RelativeLayout relativeNoInternet, @NonNull MaterialSearchView searchView,
      @NonNull FontTextView txtTextFirst) {
    this.rootView = rootView;
    this.BannerHolder = BannerHolder;
    this.background = background;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.header = header;
    this.imgLogo = imgLogo;
    this.imgNoInternet = imgNoInternet;
    this.imgSubscribePreview = imgSubscribePreview;
    this.imgUserCoinsPreview = imgUserCoinsPreview;
    this.recyclerSearch = recyclerSearch;
    this.relativeNoInternet = relativeNoInternet;
    this.searchView = searchView;
    this.txtTextFirst = txtTextFirst;
  }

  /**
   * Returns the root of the tree, the same object stored in background.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and the caller
   * must place it.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself; any parent
    // only supplies LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id is assigned just before each lookup, so after a break it still holds the ID of the view
    // that was not found.
    missingId: {
      id = R.id.BannerHolder;
      RelativeLayout BannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (BannerHolder == null) {
        break missingId;
      }

      // The background is the root itself, with no lookup; a root that is not a RelativeLayout
      // throws ClassCastException here, but only after BannerHolder has been found.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.bannerContainer;
      AdManagerBanner bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgNoInternet;
      ImageView imgNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.imgSubscribePreview;
      AutoResizeTextView imgSubscribePreview = ViewBindings.findChildViewById(rootView, id);
      if (imgSubscribePreview == null) {
        break missingId;
      }

      id = R.id.imgUserCoinsPreview;
      View imgUserCoinsPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgUserCoinsPreview == null) {
        break missingId;
      }
      // Reached only once the included view is non-null, and the nested binding is kept instead of
      // the raw view.
      UserCoinsBinding binding_imgUserCoinsPreview = UserCoinsBinding.bind(imgUserCoinsPreview);

      id = R.id.recyclerSearch;
      RecyclerView recyclerSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearch == null) {
        break missingId;
      }

      id = R.id.relativeNoInternet;
      RelativeLayout relativeNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoInternet == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.txtTextFirst;
      FontTextView txtTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (txtTextFirst == null) {
        break missingId;
      }

      // Reached only when no lookup above broke out, so every argument of the new binding is
      // non-null.
      return new ActivitySearchBinding((RelativeLayout) rootView, BannerHolder, background,
          bannerContainer, btnBack, btnSearch, header, imgLogo, imgNoInternet, imgSubscribePreview,
          binding_imgUserCoinsPreview, recyclerSearch, relativeNoInternet, searchView, txtTextFirst);
    }
    // getResourceName gives the full package:type/entry name; for example, if btnSearch were
    // absent, id still equals R.id.btnSearch and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull result of bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
