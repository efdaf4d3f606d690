/*
 * Binds the views of the activity_settings_photo_clock layout to typed fields. inflate builds the
 * layout and passes its root to bind, which needs the root and seven child views before it creates
 * the object. A missing child aborts binding with an exception naming its id, so a returned
 * instance has every field set.
 */
package com.template.wallpapermaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.template.wallpapermaster.R;
import com.template.wallpapermaster.views.FontTextView;

/**
 * Same structure as the particle settings binding above, over a smaller set of views.
 */
public final class ActivitySettingsPhotoClockBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout background;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgClockPreview;

    @NonNull
    public final RelativeLayout imgHeader;

    @NonNull
    public final FontTextView txtSettingsChangePhoto;

    @NonNull
    public final FontTextView txtSettingsOk;

    @NonNull
    public final FontTextView txtTittle;

    @NonNull
    public final View viewSeparator;

    private ActivitySettingsPhotoClockBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout background, @NonNull ImageView imgBack,
        @NonNull ImageView imgClockPreview, @NonNull RelativeLayout imgHeader,
        @NonNull FontTextView txtSettingsChangePhoto, @NonNull FontTextView txtSettingsOk,
        @NonNull FontTextView txtTittle, @NonNull View viewSeparator) {
      this.rootView = rootView;
      this.background = background;
      this.imgBack = imgBack;
      this.imgClockPreview = imgClockPreview;
      this.imgHeader = imgHeader;
      this.txtSettingsChangePhoto = txtSettingsChangePhoto;
      this.txtSettingsOk = txtSettingsOk;
      this.txtTittle = txtTittle;
      this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ActivitySettingsPhotoClockBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsPhotoClockBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so inflate returns the layout itself rather than the parent.
      // Attaching happens below and needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_settings_photo_clock, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivitySettingsPhotoClockBinding bind(@NonNull View rootView) {
      // The root must be a RelativeLayout; it serves both as background and as the root returned
      // by getRoot.
      RelativeLayout background = (RelativeLayout) rootView;

      int id;
      // Any break below skips the return and reaches the throw, with id naming the first view not
      // found. For example, if imgClockPreview is absent, txtSettingsOk and the later ids are
      // never looked up.
      missingId: {
        id = R.id.imgBack;
        ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
        if (imgBack == null) {
          break missingId;
        }

        id = R.id.imgClockPreview;
        ImageView imgClockPreview = ViewBindings.findChildViewById(rootView, id);
        if (imgClockPreview == null) {
          break missingId;
        }

        id = R.id.imgHeader;
        RelativeLayout imgHeader = ViewBindings.findChildViewById(rootView, id);
        if (imgHeader == null) {
          break missingId;
        }

        id = R.id.txtSettingsChangePhoto;
        FontTextView txtSettingsChangePhoto = ViewBindings.findChildViewById(rootView, id);
        if (txtSettingsChangePhoto == null) {
          break missingId;
        }

        id = R.id.txtSettingsOk;
        FontTextView txtSettingsOk = ViewBindings.findChildViewById(rootView, id);
        if (txtSettingsOk == null) {
          break missingId;
        }

        id = R.id.txtTittle;
        FontTextView txtTittle = ViewBindings.findChildViewById(rootView, id);
        if (txtTittle == null) {
          break missingId;
        }

        id = R.id.viewSeparator;
        // Needs no narrowing cast, so only absence, not class, can fail this lookup.
        View viewSeparator = ViewBindings.findChildViewById(rootView, id);
        if (viewSeparator == null) {
          break missingId;
        }

        return new ActivitySettingsPhotoClockBinding((RelativeLayout) rootView, background,
            imgBack, imgClockPreview, imgHeader, txtSettingsChangePhoto, txtSettingsOk, txtTittle,
            viewSeparator);
      }
      // Converts the failing integer id to its full resource name for the message. The exception
      // is thrown instead of returning a partly built binding.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
