/*
 * Holds twelve view references for one layout: a root ConstraintLayout, three RelativeLayout
 * containers, four images, an AutoResizeTextView, a RecyclerView, a MaterialSearchView and a
 * FontTextView. Each is set once by the constructor.
 */
package presentation;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.template.wallpapermaster.searchview.MaterialSearchView;
import com.template.wallpapermaster.views.AutoResizeTextView;
import com.template.wallpapermaster.views.FontTextView;

public final class ListLayoutBinding {
   public final ConstraintLayout rootView;
   public final RelativeLayout firstContainer;
   public final ImageView firstImage;
   public final ImageView secondImage;
   public final RelativeLayout secondContainer;
   public final ImageView thirdImage;
   public final ImageView fourthImage;
   public final AutoResizeTextView autoResizeText;
   public final RecyclerView recyclerView;
   public final RelativeLayout thirdContainer;
   public final MaterialSearchView searchView;
   public final FontTextView textView;

   /**
    * Arguments are stored as given, with no null checks or view lookups, so the caller must have
    * found every view already; a null argument stays null on its field.
    */
   public ListLayoutBinding(ConstraintLayout rootView, RelativeLayout firstContainer, ImageView firstImage, ImageView secondImage, RelativeLayout secondContainer, ImageView thirdImage, ImageView fourthImage, AutoResizeTextView autoResizeText, RecyclerView recyclerView, RelativeLayout thirdContainer, MaterialSearchView searchView, FontTextView textView) {
      // All fields are final, so a different set of views needs a new binding object.
      this.rootView = rootView;
      this.firstContainer = firstContainer;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.secondContainer = secondContainer;
      this.thirdImage = thirdImage;
      this.fourthImage = fourthImage;
      this.autoResizeText = autoResizeText;
      this.recyclerView = recyclerView;
      this.thirdContainer = thirdContainer;
      this.searchView = searchView;
      this.textView = textView;
   }
}
