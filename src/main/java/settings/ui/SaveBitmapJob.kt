/*
 * Saves the filtered wallpaper and closes the settings screen. run first writes the selected
 * filter and seek bar progress to shared preferences. It then writes the bitmap as a PNG and waits
 * for that write before it finishes the activity on the main thread.
 */
package settings.ui

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.util.Log
import com.template.wallpapermaster.ui.settings.StaticSettingsActivity
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.repository.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class SaveBitmapJob(
    private val scope: CoroutineScope,
    private val activity: StaticSettingsActivity,
    private val bitmap: Bitmap,
) {

    suspend fun run() {

        // Both preference keys are per wallpaper, so each wallpaper keeps its own filter choice
        // and slider value.
        loge("currentPosition : ${activity.currentPosition}")
        putIntInSP(activity,
            "selected_filter_" +
                    activity.wallpaperID, activity.currentPosition)
        putIntInSP(activity,
            "seek_bar_progress_" + activity.wallpaperID, activity.binding.seekBar.progress)
        // await holds run until the file is written. Without it, finish could run before the PNG
        // exists.
        scope.async {
            val name: String = (
                activity.wallpaperID +
                "_bg_filter"
            )
            val userID = UserRepository.currentUser.userID
            val cw = ContextWrapper(activity.applicationContext)
            val directory: File = cw.getDir("Wallpapers", Context.MODE_PRIVATE)
            // Files go under the app-private "Wallpapers" directory in a subfolder named after the
            // current user's ID. For example, wallpaper 7 becomes <userID>/7_bg_filter.png.
            val mydir = File(directory, userID)
            if (!mydir.exists()) {
                mydir.mkdir()
            }
            if (!mydir.exists()) {
                mydir.mkdir()
            }
            val fname = "$name.png"
            val file =  File(mydir, fname)
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            // The bitmap is recycled after compressing, so it can't be drawn or saved again. A job
            // should be run only once.
            bitmap.recycle()
            Log.e("MyWallpaper", file.absolutePath)
            file.absolutePath
        }.await()
        withContext(Dispatchers.Main) {
            activity.finish()
        }
    }
}
