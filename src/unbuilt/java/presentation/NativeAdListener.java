/*
 * Gates ad callbacks on a one-time flag held in sixth. The first d(view) sets the flag, calls g0
 * on fifth, then calls R0 with the view on fourth. Only after that does E() forward clicks to
 * first, and zzc() call w on second and then Q0 on third. Before d has run, E and zzc do nothing.
 */
package presentation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.Am;
import com.google.android.gms.internal.ads.Zo;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.ip;
import com.google.android.gms.internal.ads.uq;
import com.google.android.gms.internal.ads.xq;
import com.template.wallpapermaster.views.FontTextView;

import java.util.concurrent.atomic.AtomicBoolean;

// The second constructor reuses the same fields to hold views.
public final class NativeAdListener implements W1.f_2 {
   public final Object first;
   public final Object third;
   public final Object fourth;
   public final Object second;
   public final Object fifth;
   public final Object sixth;

   public NativeAdListener(Zo first, ip second, xq third, uq fourth, Am fifth) {
      this.sixth = new AtomicBoolean(false);
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   @Override
   public void E() {
      if (((AtomicBoolean) this.sixth).get()) {
         ((Zo) this.first).onAdClicked();
      }
   }

   /**
    * d is synchronized and also uses compareAndSet, so any later call, from any thread, returns
    * without repeating g0 and R0.
    */
   @Override
   public synchronized void d(View view) {
      // only the first call gets through
      if (!((AtomicBoolean) this.sixth).compareAndSet(false, true)) {
         return;
      }
      ((Am) this.fifth).g0();
      ((uq) this.fourth).R0(view);
   }

   @Override
   public void zzc() {
      if (((AtomicBoolean) this.sixth).get()) {
         ((ip) this.second).w();
         bq listener = (xq) this.third;
         // Q0 is called while holding the lock on the third object itself.
         synchronized (listener) {
            listener.Q0(com.google.android.gms.internal.ads.l_2.g);
         }
      }
   }

   /**
    * Here sixth holds a view instead of the AtomicBoolean, and E, d and zzc all cast sixth to
    * AtomicBoolean, so they expect an instance built by the first constructor.
    */
   public NativeAdListener(ConstraintLayout layout, RelativeLayout first, ImageView third, ImageView fourth, RelativeLayout second, FontTextView fifth, FontTextView sixth) {
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.second = second;
      this.fifth = fifth;
      this.sixth = sixth;
   }
}
