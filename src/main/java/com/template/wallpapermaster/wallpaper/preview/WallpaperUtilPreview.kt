/*
 * Routes preview work for a wallpaper to one of seven per-category preview objects, chosen by the
 * category string. All four entry points match the same seven keys: sequin, static, clock_photo,
 * clock_1, clock_2, clock_3 and particle. Any other string, including an empty one, makes the call
 * do nothing. initPreview first tears down the chosen category's existing state through destroy,
 * then asks that category to load its bitmaps and hands on the callback. drawWallpaper and
 * reloadSharedPref forward to the same-named method of the chosen object, and the dispatcher keeps
 * no state of its own.
 */
package com.template.wallpapermaster.wallpaper.preview

import android.content.Context
import android.graphics.Canvas

import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IPreviewPrepared

object WallpaperUtilPreview {

    /**
     * Passes the caller's canvas unchanged to the chosen category; nothing is drawn here, and with
     * an unrecognized category the canvas stays untouched.
     */
    fun drawWallpaper(context: Context, canvas: Canvas, category: String) {

        when (category) {
            "sequin" -> SequinWallpaperPreview.drawWallpaper(
                context,
                canvas
            )

            "static" -> StaticWallpaperPreview.drawWallpaper(
                context,
                canvas
            )

            "clock_photo" -> PhotoClockWallpaperPreview.drawWallpaper(
                context,
                canvas
            )

            "clock_1" -> ClockType1WallpaperPreview.drawWallpaper(
                context,
                canvas
            )

            "clock_2" -> ClockType2WallpaperPreview.drawWallpaper(
                context,
                canvas
            )

            "clock_3" -> ClockType3WallpaperPreview.drawWallpaper(
                context,
                canvas
            )

            "particle" -> ParticleWallpaperPreview.drawWallpaper(
                context,
                canvas
            )
        }
    }

    /**
     * Dimensions, ids, background and asset names are forwarded exactly as given, and no argument
     * is checked here. The iPreviewPrepared callback is only passed on, never called, so whether
     * and when it fires depends on the chosen category.
     */
    fun initPreview(
        downloaded: Boolean,
        local: Boolean,
        context: Context,
        wallpaperID: String,
        userID: String,
        bg: String,
        category: String,
        width: Int, height: Int,
        assets: ArrayList<String>,
        iPreviewPrepared: IPreviewPrepared
    ) {
        // Release whatever the previous preview of this category still holds
        try {
            // Any exception thrown while tearing down is discarded, so loading the new preview
            // still proceeds.
            destroy(context, category)
        } catch (e: Exception) {
        }
        // The static branch receives no asset list, so assets is ignored for that category.
        when (category) {
            "sequin" -> SequinWallpaperPreview.initBitmaps(
                downloaded,
                local,
                context,
                wallpaperID,
                userID,
                bg,
                width,
                height,
                assets,
                iPreviewPrepared
            )

            "static" -> StaticWallpaperPreview.initBitmaps(
                downloaded,
                local,
                context,
                wallpaperID,
                userID,
                bg,
                width, height,
                iPreviewPrepared
            )

            "clock_photo" -> PhotoClockWallpaperPreview.initBitmaps(
                downloaded,
                local,
                context,
                wallpaperID,
                userID,
                bg,
                width,
                height,
                assets,
                iPreviewPrepared
            )

            "clock_1" -> ClockType1WallpaperPreview.initBitmaps(
                downloaded,
                local,
                context,
                wallpaperID,
                userID,
                bg,
                width,
                height,
                assets,
                iPreviewPrepared
            )

            "clock_2" -> ClockType2WallpaperPreview.initBitmaps(
                downloaded,
                local,
                context,
                wallpaperID,
                userID,
                bg,
                width,
                height,
                assets,
                iPreviewPrepared
            )

            "clock_3" -> ClockType3WallpaperPreview.initBitmaps(
                downloaded,
                local,
                context,
                wallpaperID,
                userID,
                bg,
                width,
                height,
                assets,
                iPreviewPrepared
            )

            "particle" -> ParticleWallpaperPreview.initBitmaps(
                downloaded,
                local,
                context,
                wallpaperID,
                userID,
                bg,
                width,
                height,
                assets,
                iPreviewPrepared
            )
        }
    }

    /**
     * Each branch hands over the context except particle, whose destroy takes no arguments; an
     * unknown category releases nothing.
     */
    fun destroy(context: Context, category: String) {
        when (category) {
            "sequin" -> SequinWallpaperPreview.destroy(context)

            "static" -> StaticWallpaperPreview.destroy(context)

            "clock_photo" -> PhotoClockWallpaperPreview.destroy(context)

            "clock_1" -> ClockType1WallpaperPreview.destroy(context)

            "clock_2" -> ClockType2WallpaperPreview.destroy(context)

            "clock_3" -> ClockType3WallpaperPreview.destroy(context)

            "particle" -> ParticleWallpaperPreview.destroy()
        }
    }

    fun reloadSharedPref(category: String, context: Context) {
        // Logs every call, whatever the category, including ones that match no branch.
        loge("wallpaper util - reloadSahredPref")
        // As in the other dispatchers, an unknown key falls through with no effect, so a mistyped
        // category silently skips the reload.
        when (category) {
            "sequin" -> SequinWallpaperPreview.reloadSharedPref(context)

            "static" -> StaticWallpaperPreview.reloadSharedPref(context)

            "clock_photo" -> PhotoClockWallpaperPreview.reloadSharedPref(context)

            "clock_1" -> ClockType1WallpaperPreview.reloadSharedPref(context)

            "clock_2" -> ClockType2WallpaperPreview.reloadSharedPref(context)

            "clock_3" -> ClockType3WallpaperPreview.reloadSharedPref(context)

            "particle" -> ParticleWallpaperPreview.reloadSharedPref(context)
        }
    }
}
