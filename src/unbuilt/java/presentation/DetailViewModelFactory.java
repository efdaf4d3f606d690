/*
 * Builds a new s5.l_2 on every get() call by calling get() on its six stored fields in field
 * order. The first three results are passed on as objects and the last three as unboxed booleans.
 */
package presentation;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Sm;
import com.template.wallpapermaster.views.FontTextView;

// Provider of s5.l_2; the second constructor reuses the same fields to hold views.
public final class DetailViewModelFactory implements g7.a_2 {
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;

   public DetailViewModelFactory(g7.a_2 first, g7.a_2 second, g7.a_2 third, K2.m_2 fourth, Sm fifth, C6.b_2 sixth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   @Override
   public Object get() {
      // get() expects each field to hold a provider, as the first constructor arranges.
      W4.i_2 firstValue = (W4.i_2) ((g7.a_2) this.first).get();
      W4.h_2 secondValue = (W4.h_2) ((g7.a_2) this.second).get();
      s5.d_2 thirdValue = (s5.d_2) ((g7.a_2) this.third).get();
      // A null result from any of these three providers throws NullPointerException on unboxing,
      // and a result that is not a Boolean throws ClassCastException.
      boolean firstFlag = (Boolean) ((g7.a_2) this.fourth).get();
      boolean secondFlag = (Boolean) ((g7.a_2) this.fifth).get();
      boolean thirdFlag = (Boolean) ((g7.a_2) this.sixth).get();
      return new s5.l_2(firstValue, secondValue, thirdValue, firstFlag, secondFlag, thirdFlag);
   }

   public DetailViewModelFactory(ConstraintLayout layout, ConstraintLayout first, ImageView second, ImageView third, ImageView fourth, RecyclerView fifth, FontTextView sixth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }
}
