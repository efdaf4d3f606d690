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
 * Binding for dialog_cancel_subscription with three required child views. bind either returns all
 * of them non-null or throws.
 */
public final class DialogCancelSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final FontTextView txtDialogTittleMain;

  private DialogCancelSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgDialogBG,
      @NonNull FontTextView txtDialogTittleMain) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgDialogBG = imgDialogBG;
    this.txtDialogTittleMain = txtDialogTittleMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back, with the parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.dialog_cancel_subscription, parent, false);
    // True with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgDialogBG;
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.txtDialogTittleMain;
      FontTextView txtDialogTittleMain = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittleMain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogCancelSubscriptionBinding((ConstraintLayout) rootView, imgClose, imgDialogBG,
          txtDialogTittleMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
