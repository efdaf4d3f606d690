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

/**
 * Binding for dialog_allow_premission with four required child views. If the layout lacks any of
 * them, bind throws instead of returning.
 */
public final class DialogAllowPremissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final ImageView imgDialogClose;

  @NonNull
  public final FontTextView txtAllowPermission;

  @NonNull
  public final FontTextView txtDialogTittleMain;

  private DialogAllowPremissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDialogBG, @NonNull ImageView imgDialogClose,
      @NonNull FontTextView txtAllowPermission, @NonNull FontTextView txtDialogTittleMain) {
    this.rootView = rootView;
    this.imgDialogBG = imgDialogBG;
    this.imgDialogClose = imgDialogClose;
    this.txtAllowPermission = txtAllowPermission;
    this.txtDialogTittleMain = txtDialogTittleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowPremissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowPremissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not the parent, is returned. It is added to
    // parent below only when the flag asks for it.
    View root = inflater.inflate(R.layout.dialog_allow_premission, parent, false);
    // True requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowPremissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves id set to the first child not found, in field order, for the message below.
    missingId: {
      id = R.id.imgDialogBG;
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.imgDialogClose;
      ImageView imgDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.txtAllowPermission;
      FontTextView txtAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowPermission == null) {
        break missingId;
      }

      id = R.id.txtDialogTittleMain;
      FontTextView txtDialogTittleMain = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittleMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogAllowPremissionBinding((ConstraintLayout) rootView, imgDialogBG,
          imgDialogClose, txtAllowPermission, txtDialogTittleMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
