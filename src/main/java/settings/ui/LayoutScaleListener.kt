/*
 * Sizes the finger preview image once its layout has been measured. It stores the scale it derives
 * in a shared IntRef, which SeekBarListener reads later.
 */
package settings.ui

import android.graphics.Bitmap
import android.view.ViewTreeObserver
import com.template.wallpapermaster.ui.settings.SequinSettingsActivity
import kotlin.jvm.internal.Ref

class LayoutScaleListener(
    val bitmap: Bitmap?,
    val activity: SequinSettingsActivity,
    val scale: Ref.IntRef,
    ) :
    ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes the listener run only once, on the first layout pass.
            activity.binding.imgFingerSize.viewTreeObserver
                .removeOnGlobalLayoutListener(this)
            val height = activity.binding
                .imgFingerSize.measuredHeight
            // The scale is 80% of the measured height. For example, 500 px gives 400.
            val scaledHeight = height - height * 0.2f
            scale.element = scaledHeight.toInt()

            if (bitmap != null) {
                // The preview is square. With fingerWidth 30 and scale 400, each side is (30 + 20)
                // * 400 / 100 = 200 px.
                val wantedWidth: Int = (activity.fingerWidth + 20) * scale.element / 100
                val wantedHeight: Int = (activity.fingerWidth + 20) * scale.element / 100
                val currentImage = Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true)
                activity.binding.imgFingerSize.setImageBitmap(currentImage)
            }
        }
    }
