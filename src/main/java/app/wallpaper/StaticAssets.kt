package app.wallpaper

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory.decodeFile
import android.graphics.Paint
import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.objects.Const
import java.io.File

/**
 * Live static wallpaper state: one background, drawn centred by the service. wallpaperID and userID
 * hold the IDs last passed to load.
 */
object StaticAssets {
    var wallpaperBitmap: Bitmap? = null
    val paintLazy: Lazy<Paint> = lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }
    var screenWidth = 0
    var screenHeight = 0
    var wallpaperID = ""
    var userID = ""

    /**
     * Decodes <wallpaperID>_bg.png, or <wallpaperID>_bg_filter.png when a filter is selected for
     * this wallpaper, from the user's folder and scales it to cover the screen. A missing file
     * leaves wallpaperBitmap null.
     */
    fun load(context: Context, wallpaperID: String, userID: String, width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
        this.wallpaperID = wallpaperID
        this.userID = userID
        val directory = ContextWrapper(context.applicationContext).getDir("Wallpapers", Context.MODE_PRIVATE)
        val myNewDir = File(directory, userID)
        if (!myNewDir.exists()) {
            myNewDir.mkdir()
        }
        wallpaperBitmap = if (getIntFromSP(context, Const.createStaticFilterSelectedKey(wallpaperID), 0) == 0) {
            decodeFile(File(myNewDir, "${wallpaperID}_bg.png").absolutePath)
        } else {
            decodeFile(File(myNewDir, "${wallpaperID}_bg_filter.png").absolutePath)
        }
        wallpaperBitmap?.let {
            val a = checkDimensions(it.width, it.height, width, height)
            if (a != 1f) {
                wallpaperBitmap = Bitmap.createScaledBitmap(it, (it.width * a).toInt(), (it.height * a).toInt(), true)
            }
        }
    }
}
