/*
 * Binds the four child views of the dialog_get_coins layout and its ConstraintLayout root to final
 * fields. inflate builds the tree and passes it to bind, which looks up each id in order. bind
 * then either builds the instance or throws on the first id it cannot find.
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

public final class DialogGetCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final ImageView imgDialogClose;

  @NonNull
  public final FontTextView txtDialogTittleMain;

  @NonNull
  public final FontTextView txtGetCoins;

  private DialogGetCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDialogBG,
      @NonNull ImageView imgDialogClose, @NonNull FontTextView txtDialogTittleMain,
      @NonNull FontTextView txtGetCoins) {
    // Reached only from bind after all four lookups succeeded, so every argument is already
    // non-null.
    this.rootView = rootView;
    this.imgDialogBG = imgDialogBG;
    this.imgDialogClose = imgDialogClose;
    this.txtDialogTittleMain = txtDialogTittleMain;
    this.txtGetCoins = txtGetCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, not parent; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.dialog_get_coins, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgDialogBG;
      // Type is inferred from this variable, so a view with this id that is not an ImageView
      // throws ClassCastException here.
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.imgDialogClose;
      ImageView imgDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.txtDialogTittleMain;
      FontTextView txtDialogTittleMain = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittleMain == null) {
        break missingId;
      }

      id = R.id.txtGetCoins;
      FontTextView txtGetCoins = ViewBindings.findChildViewById(rootView, id);
      if (txtGetCoins == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogGetCoinsBinding((ConstraintLayout) rootView, imgDialogBG, imgDialogClose,
          txtDialogTittleMain, txtGetCoins);
    }
    // Only reached via break; id names the first missing view, and any later absent ids go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
