/*
 * Wraps the dialog_opt_out layout: its ConstraintLayout root and five required child views held in
 * final fields. The inflate overloads build the tree and delegate to bind. bind resolves the ids
 * in declaration order and calls the private constructor only once all five exist. Otherwise it
 * throws, naming the first missing id.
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

public final class DialogOptOutBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; its class is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final ImageView imgWarning;

  @NonNull
  public final FontTextView txtDialogOptOutNo;

  @NonNull
  public final FontTextView txtDialogOptOutOk;

  @NonNull
  public final FontTextView txtDialogTittle;

  private DialogOptOutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDialogBG,
      @NonNull ImageView imgWarning, @NonNull FontTextView txtDialogOptOutNo,
      @NonNull FontTextView txtDialogOptOutOk, @NonNull FontTextView txtDialogTittle) {
    // Only bind calls this, after all five views were found, so no null checks are needed.
    this.rootView = rootView;
    this.imgDialogBG = imgDialogBG;
    this.imgWarning = imgWarning;
    this.txtDialogOptOutNo = txtDialogOptOutNo;
    this.txtDialogOptOutOk = txtDialogOptOutOk;
    this.txtDialogTittle = txtDialogTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result; a given parent only provides layout params for
    // it.
    View root = inflater.inflate(R.layout.dialog_opt_out, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, since addView is invoked
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a failing bind may leave the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogOptOutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgDialogBG;
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.imgWarning;
      // findChildViewById casts to this variable's type; a view with this id of another class
      // throws ClassCastException instead of producing the message below.
      ImageView imgWarning = ViewBindings.findChildViewById(rootView, id);
      if (imgWarning == null) {
        break missingId;
      }

      id = R.id.txtDialogOptOutNo;
      FontTextView txtDialogOptOutNo = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogOptOutNo == null) {
        break missingId;
      }

      id = R.id.txtDialogOptOutOk;
      FontTextView txtDialogOptOutOk = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogOptOutOk == null) {
        break missingId;
      }

      id = R.id.txtDialogTittle;
      FontTextView txtDialogTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws after all lookups
      // pass.
      return new DialogOptOutBinding((ConstraintLayout) rootView, imgDialogBG, imgWarning,
          txtDialogOptOutNo, txtDialogOptOutOk, txtDialogTittle);
    }
    // id holds the step that broke out; with both imgWarning and txtDialogTittle absent, only
    // imgWarning is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
