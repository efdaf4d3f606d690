/*
 * Gives typed access to the navigation header layout: a rounded photo view, two auto-resizing text
 * views for email and name, and the ConstraintLayout root. inflate creates the tree and calls
 * bind. bind resolves the three children by id in order and stops with a NullPointerException
 * naming the first one that is absent. The root appears both through getRoot and as menuHeader,
 * and both refer to the same object.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.AutoResizeTextView;

public final class NavHeaderNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imgUserPhoto;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout menuHeader;

  @NonNull
  public final AutoResizeTextView txtUserEmail;

  @NonNull
  public final AutoResizeTextView txtUserName;

  private NavHeaderNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imgUserPhoto, @NonNull ConstraintLayout menuHeader,
      @NonNull AutoResizeTextView txtUserEmail, @NonNull AutoResizeTextView txtUserName) {
    this.rootView = rootView;
    this.imgUserPhoto = imgUserPhoto;
    this.menuHeader = menuHeader;
    this.txtUserEmail = txtUserEmail;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is left to the addView
    // call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the resource name reported after a break is that of the
    // missing child.
    missingId: {
      id = R.id.imgUserPhoto;
      RoundedImageView imgUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPhoto == null) {
        break missingId;
      }

      // menuHeader is the root itself, so it is cast rather than looked up;
      // ViewBindings.findChildViewById searches only below the root and would not return it. id is
      // left unchanged here because this step cannot fail.
      ConstraintLayout menuHeader = (ConstraintLayout) rootView;

      id = R.id.txtUserEmail;
      AutoResizeTextView txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      AutoResizeTextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new NavHeaderNavigationBinding((ConstraintLayout) rootView, imgUserPhoto, menuHeader,
          txtUserEmail, txtUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing txtUserName produces a message ending in id/txtUserName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
