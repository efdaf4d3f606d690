/*
 * Binds the search_view layout to typed fields so callers reach its back, clear and voice icons,
 * text field, bar, suggestion list and overlay view without repeated id lookups. Either inflate
 * overload creates the layout and hands its root to bind. bind alone wraps a hierarchy inflated
 * elsewhere. It resolves each child by id in a fixed order and either builds the holder or throws
 * naming the first id not found. Instances come only from bind, which passes in only views it
 * actually found.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionBack;

  @NonNull
  public final ImageView actionClear;

  @NonNull
  public final ImageView actionVoice;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final ListView suggestionList;

  @NonNull
  public final View transparentView;

  /**
   * Private so that every instance goes through bind's lookups and null checks first.
   */
  private SearchViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionBack,
      @NonNull ImageView actionClear, @NonNull ImageView actionVoice, @NonNull EditText etSearch,
      @NonNull LinearLayout searchBar, @NonNull FrameLayout searchLayout,
      @NonNull ListView suggestionList, @NonNull View transparentView) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionClear = actionClear;
    this.actionVoice = actionVoice;
    this.etSearch = etSearch;
    this.searchBar = searchBar;
    this.searchLayout = searchLayout;
    this.suggestionList = suggestionList;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and the caller must add it to a
    // hierarchy. The root element's layout params are also not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root rather than parent, which is
    // what bind expects. Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.action_back;
      ImageView actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_clear;
      ImageView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.action_voice;
      ImageView actionVoice = ViewBindings.findChildViewById(rootView, id);
      if (actionVoice == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The root itself is the search layout, so it is cast rather than looked up. A root of any
      // other type throws ClassCastException.
      FrameLayout searchLayout = (FrameLayout) rootView;

      id = R.id.suggestion_list;
      ListView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      return new SearchViewBinding((FrameLayout) rootView, actionBack, actionClear, actionVoice,
          etSearch, searchBar, searchLayout, suggestionList, transparentView);
    }
    // id still holds the first id whose lookup failed. For example, if et_search and
    // suggestion_list are both absent, the message names only et_search, as a package-qualified
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
