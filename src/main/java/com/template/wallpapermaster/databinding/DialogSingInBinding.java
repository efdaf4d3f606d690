/*
 * Holds typed references to the views of the dialog_sing_in layout: one ImageView and four
 * FontTextViews under a ConstraintLayout root. Callers either inflate the layout through inflate,
 * which creates the view tree and hands it to bind, or pass an existing tree straight to bind.
 * bind resolves every child by ID before it builds the object, so a returned binding never holds a
 * null field; a missing child ends the call with an exception instead.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

public final class DialogSingInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final FontTextView txtDialogSingInNo;

  @NonNull
  public final FontTextView txtDialogSingInOk;

  @NonNull
  public final FontTextView txtDialogTittle;

  @NonNull
  public final FontTextView txtDialogTittle2;

  private DialogSingInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDialogBG,
      @NonNull FontTextView txtDialogSingInNo, @NonNull FontTextView txtDialogSingInOk,
      @NonNull FontTextView txtDialogTittle, @NonNull FontTextView txtDialogTittle2) {
    this.rootView = rootView;
    this.imgDialogBG = imgDialogBG;
    this.txtDialogSingInNo = txtDialogSingInNo;
    this.txtDialogSingInOk = txtDialogSingInOk;
    this.txtDialogTittle = txtDialogTittle;
    this.txtDialogTittle2 = txtDialogTittle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below so that root stays the layout's own root, not the parent the inflater
    // would return when attaching.
    View root = inflater.inflate(R.layout.dialog_sing_in, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingInBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgDialogBG;
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.txtDialogSingInNo;
      FontTextView txtDialogSingInNo = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogSingInNo == null) {
        break missingId;
      }

      id = R.id.txtDialogSingInOk;
      FontTextView txtDialogSingInOk = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogSingInOk == null) {
        break missingId;
      }

      id = R.id.txtDialogTittle;
      FontTextView txtDialogTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittle == null) {
        break missingId;
      }

      id = R.id.txtDialogTittle2;
      FontTextView txtDialogTittle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittle2 == null) {
        break missingId;
      }

      return new DialogSingInBinding((ConstraintLayout) rootView, imgDialogBG, txtDialogSingInNo,
          txtDialogSingInOk, txtDialogTittle, txtDialogTittle2);
    }
    // Reached only through a break, so id still holds the ID of the child that was not found. For
    // example, if the first two lookups succeed and txtDialogSingInOk is absent, the message
    // carries the resource name of R.id.txtDialogSingInOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
