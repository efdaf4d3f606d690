/*
 * Binds the dialog_promo layout: a ConstraintLayout root and six required child views, four typed
 * ImageView and two plain TextView. inflate builds the tree and delegates to bind. bind resolves
 * the ids in declaration order and either constructs the binding or throws on the first absent id.
 * Every field is final, so one instance is tied to one tree.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;

public final class DialogPromoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind's cast requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final ImageView imgDialogClose;

  @NonNull
  public final ImageView imgPromoBackground;

  @NonNull
  public final ImageView imgPromoBadge;

  /**
   * Plain TextView type, so any TextView class in the layout satisfies this id and the one below.
   */
  @NonNull
  public final TextView tvPromoADText;

  @NonNull
  public final TextView tvPromoTitle;

  private DialogPromoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDialogBG,
      @NonNull ImageView imgDialogClose, @NonNull ImageView imgPromoBackground,
      @NonNull ImageView imgPromoBadge, @NonNull TextView tvPromoADText,
      @NonNull TextView tvPromoTitle) {
    // Only bind reaches this, once all six lookups returned views, so each argument is non-null.
    this.rootView = rootView;
    this.imgDialogBG = imgDialogBG;
    this.imgDialogClose = imgDialogClose;
    this.imgPromoBackground = imgPromoBackground;
    this.imgPromoBadge = imgPromoBadge;
    this.tvPromoADText = tvPromoADText;
    this.tvPromoTitle = tvPromoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root rather than parent; parent, if given, only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_promo, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment precedes bind, so a missing view can throw after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgDialogBG;
      // The generic lookup casts to ImageView here; a view with this id of another class throws
      // ClassCastException.
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.imgDialogClose;
      ImageView imgDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.imgPromoBackground;
      ImageView imgPromoBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgPromoBackground == null) {
        break missingId;
      }

      id = R.id.imgPromoBadge;
      ImageView imgPromoBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgPromoBadge == null) {
        break missingId;
      }

      id = R.id.tvPromoADText;
      TextView tvPromoADText = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoADText == null) {
        break missingId;
      }

      id = R.id.tvPromoTitle;
      TextView tvPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all six
      // children were found.
      return new DialogPromoBinding((ConstraintLayout) rootView, imgDialogBG, imgDialogClose,
          imgPromoBackground, imgPromoBadge, tvPromoADText, tvPromoTitle);
    }
    // id is the first id in lookup order that returned null; for example, with both imgPromoBadge
    // and tvPromoTitle absent, only imgPromoBadge appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
