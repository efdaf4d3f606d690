/*
 * Holds three final view references, a root ConstraintLayout and two ImageViews, set once by the
 * constructor with no null checks.
 */
package presentation;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThumbnailBinding {
   public final ConstraintLayout rootView;
   public final ImageView thumbnail;
   public final ImageView overlayImage;

   public ThumbnailBinding(ConstraintLayout rootView, ImageView thumbnail, ImageView overlayImage) {
      this.rootView = rootView;
      this.thumbnail = thumbnail;
      this.overlayImage = overlayImage;
   }
}
