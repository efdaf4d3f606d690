/*
 * Keeps one background bitmap for the static wallpaper and draws it centred on a canvas.
 * initBitmaps stores the screen size and ids, picks the plain or filtered image file from a
 * per-wallpaper preference, decodes it and may rescale it. drawWallpaper draws nothing while the
 * bitmap is null, so initBitmaps must succeed first. reloadSharedPref recycles the bitmap and
 * reloads it from the stored ids and size. All of this state lives in the singleton and is shared
 * by every caller.
 */
package com.template.wallpapermaster.wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.template.wallpapermaster.helpers.checkDimensions
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.SaveWallpaperManager

import java.io.File

object StaticWallpaper {

    private var bmpBg: Bitmap? = null
    private val paint: Paint by lazy {
        Paint().apply {
            isFilterBitmap = true
            isAntiAlias = true
        }
    }
    /**
     * Screen size and ids are kept so that reloadSharedPref can repeat initBitmaps without new
     * arguments.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var wallpaperID: String = ""
    private var userID: String = ""

    fun drawWallpaper(
        context: Context,
        canvas: Canvas
    ) {
        // The float halves centre the bitmap. For example, a 1200-wide bitmap on a 1080-wide
        // screen is shifted by (1080 - 1200) / 2 = -60, so 60 px are cut off on each side.
        bmpBg?.apply {
            val tempMatrix = Matrix().apply {
                setTranslate(
                    ((screenWidth - width) / 2f),
                    ((screenHeight - height) / 2f)
                )
            }
            canvas.drawBitmap(
                this,
                tempMatrix,
                paint
            )
        }
    }

    fun initBitmaps(
        context: Context,
        wallpaperID: String,
        userID: String,
        width: Int,
        height: Int
    ) {
        this.screenWidth = width
        this.screenHeight = height
        this.wallpaperID = wallpaperID
        this.userID = userID

        val saveLoc = SaveWallpaperManager.fileSaveLocation(context, userID)
        val prefs = context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )
        // A stored value of 0, or no stored value, selects the plain "_bg.png". Any other value
        // selects "_bg_filter.png". If the file is missing or can't be decoded, bmpBg is left
        // null.
        bmpBg = if (prefs.getInt(
                Const.createStaticFilterSelectedKey(wallpaperID),
                0
            ) == 0
        ) {
            BitmapFactory.decodeFile(File(saveLoc, "${wallpaperID}_bg.png").absolutePath)
        } else {
            BitmapFactory.decodeFile(File(saveLoc, "${wallpaperID}_bg_filter.png").absolutePath)
        }
        // Inside apply, the bare width and height are the screen parameters and this.width and
        // this.height are the bitmap's own. A ratio of exactly 1f keeps the bitmap unscaled.
        bmpBg?.apply {
            val ratio = checkDimensions(
                this.width,
                this.height,
                width,
                height
            )
            if (ratio != 1f) {
                bmpBg = try {
                    // Both sides are multiplied by the same ratio and truncated, so the aspect
                    // ratio is kept. For example, 2000x4000 at 0.5 becomes 1000x2000.
                    Bitmap.createScaledBitmap(
                        bmpBg!!,
                        (bmpBg!!.width * ratio).toInt(),
                        (bmpBg!!.height * ratio).toInt(),
                        true
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // When scaling fails, the plain unfiltered file is decoded at its original
                    // size, even if the filtered image was selected.
                    BitmapFactory.decodeFile(File(saveLoc, "${wallpaperID}_bg.png").absolutePath)
                }
            }
        }
    }

    fun destroy(
        context: Context
    ) {
        // Nulling after recycle makes drawWallpaper skip drawing and makes checkIfBitmapsAreNull
        // report true. A second call finds null and does nothing.
        bmpBg?.recycle()
        bmpBg = null
    }

    fun reloadSharedPref(context: Context) {
        destroy(context)
        initBitmaps(
            context,
            wallpaperID,
            userID,
            screenWidth,
            screenHeight
        )
    }

    fun checkIfBitmapsAreNull(): Boolean {
        return bmpBg == null
    }

}
