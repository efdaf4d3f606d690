/*
 * Holds twelve view references for a controls layout: three RelativeLayout containers, two images,
 * a PreviewImageView, a SeekBar, four FontTextViews and an extra View. All are final and set once
 * by the constructor.
 */
package presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.template.wallpapermaster.helpers.PreviewImageView;
import com.template.wallpapermaster.views.FontTextView;

public final class PreviewControlsBinding {
   public final RelativeLayout firstContainer;
   public final ImageView firstImage;
   public final ImageView secondImage;
   public final RelativeLayout secondContainer;
   public final PreviewImageView previewImage;
   public final RelativeLayout thirdContainer;
   /**
    * This class only holds the SeekBar and sets no listener or range on it.
    */
   public final SeekBar seekBar;
   public final FontTextView firstText;
   public final FontTextView secondText;
   public final FontTextView thirdText;
   public final FontTextView fourthText;
   public final View extraView;

   /**
    * Arguments are stored in the order given with no null checks, so a null view stays null on its
    * field.
    */
   public PreviewControlsBinding(ConstraintLayout layout, RelativeLayout firstContainer, ImageView firstImage, ImageView secondImage, RelativeLayout secondContainer, PreviewImageView previewImage, RelativeLayout thirdContainer, SeekBar seekBar, FontTextView firstText, FontTextView secondText, FontTextView thirdText, FontTextView fourthText, View extraView) {
      this.firstContainer = firstContainer;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.secondContainer = secondContainer;
      this.previewImage = previewImage;
      this.thirdContainer = thirdContainer;
      this.seekBar = seekBar;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.extraView = extraView;
   }
}
