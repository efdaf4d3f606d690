/*
 * Gives typed access to the views of the dialog_subscribe layout. inflate builds the view tree
 * from the layout resource and delegates to bind. bind finds each of the four child views by ID
 * and only then calls the private constructor; if any of them is absent, bind throws and no
 * binding is created.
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

public final class DialogSubscribeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDialogBG;

  @NonNull
  public final FontTextView imgDialogClose;

  @NonNull
  public final FontTextView txtDialogTittleMain;

  @NonNull
  public final FontTextView txtSubscribe;

  private DialogSubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgDialogBG,
      @NonNull FontTextView imgDialogClose, @NonNull FontTextView txtDialogTittleMain,
      @NonNull FontTextView txtSubscribe) {
    this.rootView = rootView;
    this.imgDialogBG = imgDialogBG;
    this.imgDialogClose = imgDialogClose;
    this.txtDialogTittleMain = txtDialogTittleMain;
    this.txtSubscribe = txtSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed at false, the inflater returns the layout's root. The optional manual
    // addView below keeps that root as what bind receives.
    View root = inflater.inflate(R.layout.dialog_subscribe, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgDialogBG;
      ImageView imgDialogBG = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogBG == null) {
        break missingId;
      }

      id = R.id.imgDialogClose;
      FontTextView imgDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogClose == null) {
        break missingId;
      }

      id = R.id.txtDialogTittleMain;
      FontTextView txtDialogTittleMain = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTittleMain == null) {
        break missingId;
      }

      id = R.id.txtSubscribe;
      FontTextView txtSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscribe == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ConstraintLayout. Every other field has already
      // been null-checked by this point.
      return new DialogSubscribeBinding((ConstraintLayout) rootView, imgDialogBG, imgDialogClose,
          txtDialogTittleMain, txtSubscribe);
    }
    // id holds the lookup that failed, and later lookups are skipped. For example, it is
    // R.id.txtDialogTittleMain when imgDialogBG and imgDialogClose were found but that view was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
