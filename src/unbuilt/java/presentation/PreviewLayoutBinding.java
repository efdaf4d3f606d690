/*
 * Holds thirteen view references for a preview layout: a root ConstraintLayout, two RelativeLayout
 * containers, three images, an RDSImageView, four FontTextViews and two plain Views. Each is final
 * and set once.
 */
package presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.template.wallpapermaster.helpers.RDSImageView;
import com.template.wallpapermaster.views.FontTextView;

public final class PreviewLayoutBinding {
   public final ConstraintLayout rootView;
   public final RelativeLayout firstContainer;
   public final ImageView firstImage;
   public final RelativeLayout secondContainer;
   public final ImageView secondImage;
   public final ImageView thirdImage;
   public final RDSImageView previewImage;
   public final FontTextView firstText;
   public final FontTextView secondText;
   public final FontTextView thirdText;
   public final FontTextView fourthText;
   public final View firstView;
   public final View secondView;

   /**
    * Values are stored as passed with no null checks or view lookups, so the caller must find
    * every view first; a null argument stays null on its field.
    */
   public PreviewLayoutBinding(ConstraintLayout rootView, RelativeLayout firstContainer, ImageView firstImage, RelativeLayout secondContainer, ImageView secondImage, ImageView thirdImage, RDSImageView previewImage, FontTextView firstText, FontTextView secondText, FontTextView thirdText, FontTextView fourthText, View firstView, View secondView) {
      // All fields are final, so a different set of views needs a new binding object.
      this.rootView = rootView;
      this.firstContainer = firstContainer;
      this.firstImage = firstImage;
      this.secondContainer = secondContainer;
      this.secondImage = secondImage;
      this.thirdImage = thirdImage;
      this.previewImage = previewImage;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.firstView = firstView;
      this.secondView = secondView;
   }
}
