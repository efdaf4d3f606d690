/*
 * Gives typed access to the four child views of the fragment_category layout under a
 * RelativeLayout root. inflate turns the layout into a view tree and hands it to bind. bind finds
 * each child by ID and builds the binding only if all four exist; otherwise it throws, naming the
 * first one not found.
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

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNoInternet;

  @NonNull
  public final RecyclerView recyclerCategoryFragment;

  @NonNull
  public final RelativeLayout relativeNoInternet;

  @NonNull
  public final FontTextView txtTextFirst;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNoInternet, @NonNull RecyclerView recyclerCategoryFragment,
      @NonNull RelativeLayout relativeNoInternet, @NonNull FontTextView txtTextFirst) {
    this.rootView = rootView;
    this.imgNoInternet = imgNoInternet;
    this.recyclerCategoryFragment = recyclerCategoryFragment;
    this.relativeNoInternet = relativeNoInternet;
    this.txtTextFirst = txtTextFirst;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout root rather than parent. parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      // A null parent with a true flag fails at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgNoInternet;
      ImageView imgNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (imgNoInternet == null) {
        break missingId;
      }

      id = R.id.recyclerCategoryFragment;
      RecyclerView recyclerCategoryFragment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoryFragment == null) {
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

      // The cast to RelativeLayout comes only after all lookups, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentCategoryBinding((RelativeLayout) rootView, imgNoInternet,
          recyclerCategoryFragment, relativeNoInternet, txtTextFirst);
    }
    // id still holds the ID of the failed lookup. With imgNoInternet present and
    // recyclerCategoryFragment absent, the message names recyclerCategoryFragment's resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
