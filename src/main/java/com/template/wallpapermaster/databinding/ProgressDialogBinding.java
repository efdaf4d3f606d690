/*
 * Binds the progress_dialog layout, which is a RelativeLayout root with a ProgressBar and two text
 * views for a title and a message. inflate creates the tree and calls bind. bind finds the three
 * children by id in order and wraps them with the root. If any child is absent, bind throws a
 * NullPointerException naming the first missing id instead of returning a partly filled binding.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtDialogPopupMessage;

  @NonNull
  public final TextView txtTittle;

  private ProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView txtDialogPopupMessage, @NonNull TextView txtTittle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtDialogPopupMessage = txtDialogPopupMessage;
    this.txtTittle = txtTittle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the dialog's root is returned detached, with no inherited layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so that the addView call below decides attachment; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it pointing at the view that was not
    // found.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtDialogPopupMessage;
      TextView txtDialogPopupMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogPopupMessage == null) {
        break missingId;
      }

      id = R.id.txtTittle;
      TextView txtTittle = ViewBindings.findChildViewById(rootView, id);
      if (txtTittle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a RelativeLayout.
      return new ProgressDialogBinding((RelativeLayout) rootView, progressBar, txtDialogPopupMessage,
          txtTittle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without txtDialogPopupMessage yields a message ending in
    // id/txtDialogPopupMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
