/*
 * Builds a new s5.h0_2 on every get() call by calling get() on four stored providers in field
 * order and passing the cast results to its constructor.
 */
package presentation;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.template.wallpapermaster.views.FontTextView;

import app.ui.A_2;

import s5.h0_2;
import s5.t_2;

// Provider of s5.h0_2; the second constructor reuses the same fields to hold views.
public final class ScreenPresenterFactory implements g7.a_2 {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public ScreenPresenterFactory(g7.a_2 first, g7.a_2 second, g7.a_2 third, g7.a_2 fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public Object get() {
      // Each cast expects the provider's result to have the matching type. A wrong type throws
      // ClassCastException here, before h0_2 is built and before the later providers are called.
      t_2 firstValue = (t_2) ((g7.a_2) this.first).get();
      g5.d_2 secondValue = (g5.d_2) ((g7.a_2) this.second).get();
      A_2 thirdValue = (A_2) ((g7.a_2) this.third).get();
      x5.d_2 fourthValue = (x5.d_2) ((g7.a_2) this.fourth).get();
      return new h0_2(firstValue, secondValue, thirdValue, fourthValue);
   }

   public ScreenPresenterFactory(RelativeLayout layout, ImageView first, RecyclerView second, RelativeLayout third, FontTextView fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }
}
