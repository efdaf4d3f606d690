/*
 * One object serves several callback roles. kind chooses what get() returns, and each method casts
 * target to the type it needs: PreviewActivity for the download methods, gt for zzc, zzs for a.
 * Both download methods dismiss the activity's loading dialog and show a message on its root
 * layout. On success they also switch the visible views and send a refresh intent.
 */
package presentation;

import W4.v_2;

import X1.r0_2;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import model.Wallpaper;
import util.DebugLog;
import wallpaper.repository.WallpaperCache;

import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.Cr;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.wE;
import com.template.wallpapermaster.ui.PreviewActivity;

import org.json.JSONObject;

public final class DownloadCallback implements g7.a_2, d2.b_2, ma, wE {
   /**
    * The view constructor sets kind to 0 and the WorkDatabase constructor sets it to 2; get() has
    * a separate branch only for 3.
    */
   public final int kind;
   public final Object target;

   public DownloadCallback(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public JSONObject E() {
      return null;
   }

   @Override
   public void a(Object object) {
		try {
		  zzs value = (zzs) this.target; // cast to zzs
		  ((r0_2) object).T2(value);
		}
		catch (Throwable throwable) {
		  // sneakyThrow never returns; the throw keyword only tells the compiler the path ends
		  // here, while the caught throwable itself propagates unchanged.
		  throw sneakyThrow(throwable);
		}
	}

   @Override
   public void b(MotionEvent event) {
   }

   public void onDownloadFailed() {
      PreviewActivity activity = (PreviewActivity) this.target;
      Dialog dialog = activity.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }
      // R.string.error_while_downloading
      String message = activity.getString(2131886274);
      DebugLog.show(activity, activity.getBinding().rootLayout, message);
   }

   public void onDownloadFinished(Wallpaper wallpaper) {
      PreviewActivity activity = (PreviewActivity) this.target;
      Dialog dialog = activity.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }
      WallpaperCache.find(activity.wallpaperId).downloadState = 0;
      // R.string.download_finished
      String message = activity.getString(2131886266);
      DebugLog.show(activity, activity.getBinding().rootLayout, message);
      PreviewActivityBinding binding = activity.getBinding();
      // The download view is hidden and the done and actions views are shown only after the dialog
      // is dismissed and the message shown, leaving the screen in its finished state.
      binding.downloadView.setVisibility(View.GONE);
      binding.doneView.setVisibility(View.VISIBLE);
      binding.actionsView.setVisibility(View.VISIBLE);
      l0.a_2.a(activity).c(new Intent("INTENT_REFRESH_MINE"));
   }

   @Override
   public Object get() {
      // Kind 3 returns field h of a W4.j_2 target after passing it to E2.j_2.c. Every other kind
      // treats target as a v_2 and returns the result of get() on its field d.
      switch (this.kind) {
      case 3: {
         W4.r_2 value = ((W4.j_2) this.target).h;
         E2.j_2.c(value);
         return value;
      }
      default:
         return ((g7.a_2) ((v_2) this.target).d).get();
      }
   }

   @Override
   public JSONObject zza() {
      return null;
   }

   @Override
   public void zzc() {
      Cr delegate = ((gt) this.target).f;
      // When f is null, zzc does nothing.
      if (delegate != null) {
         delegate.e("_videoMediaView");
      }

   }

   public DownloadCallback(RecyclerView view, RecyclerView target) {
      this.kind = 0;
      this.target = target;
   }

   public DownloadCallback(WorkDatabase workDatabase) {
      this.kind = 2;
      this.target = workDatabase;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site and the cast is erased, so the original
      // throwable, checked or not, is thrown as is.
      throw (T) thrown;
   }
}
