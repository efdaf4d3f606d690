/*
 * Resizes the finger preview live as the seek bar moves and keeps the value in
 * activity.fingerWidth. When the drag ends, it saves the width for this user and wallpaper, then
 * broadcasts a reload. It reads the scale that LayoutScaleListener wrote into the shared IntRef.
 */
package settings.ui

import android.content.Intent
import android.graphics.Bitmap
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.template.wallpapermaster.ui.settings.SequinSettingsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putIntInSP

class SeekBarListener(
    val bitmap: Bitmap?,
    val activity: SequinSettingsActivity,
    val scale: Ref.IntRef,
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        activity.fingerWidth = progress
        if (bitmap != null) {
            // The side length uses the same formula as the layout listener. With progress 0 and
            // scale 400, it is 20 * 400 / 100 = 80 px.
            val wantedWidth: Int = (progress + 20) * scale.element / 100
            val wantedHeight: Int = (progress + 20) * scale.element / 100
            val currentImage = Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true)
            activity.binding.imgFingerSize.setImageBitmap(currentImage)
            loge("height : " + (activity.fingerWidth + 20) * scale.element / 100)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The preference write runs on the IO dispatcher. The broadcast is in the same coroutine,
        // so it goes out only after the value is stored.
        CoroutineScope(Dispatchers.IO).launch {
            putIntInSP(activity, activity.userID.toString() + "_" + activity.wallpaperID + "_sequin_finger_width",
                activity.fingerWidth)
        val intent = Intent("RELOAD_SHARED_PREF")
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
        }
    }
}
