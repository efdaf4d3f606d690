/*
 * Builds a new l5.d_2 on every get() call from four stored providers. The second, third and fourth
 * are called in order and their results passed on, while the first is passed as the provider
 * itself without being called.
 */
package presentation;

import W4.A_2;
import W4.w_2;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.template.wallpapermaster.views.FontTextView;

import app.ui.e0_2;

// Provider of l5.d_2; the second constructor reuses the same fields to hold views.
public final class ItemViewModelFactory implements g7.a_2 {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public ItemViewModelFactory(g7.a_2 first, g7.a_2 second, g7.a_2 third, g7.a_2 fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public Object get() {
      A_2 secondValue = (A_2) ((g7.a_2) this.second).get();
      e0_2 thirdValue = (e0_2) ((g7.a_2) this.third).get();
      w_2 fourthValue = (w_2) ((g7.a_2) this.fourth).get();
      // Because first is passed uncalled, its get() does not run during this get(); only l5.d_2
      // can call it later.
      return new l5.d_2((g7.a_2) this.first, secondValue, thirdValue, fourthValue);
   }

   public ItemViewModelFactory(ConstraintLayout layout, ImageView first, ImageView second, FontTextView third, FontTextView fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
