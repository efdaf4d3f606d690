/*
 * Decides whether a wallpaper can be shown by confirming that the user owns it and that every PNG
 * its type needs exists on disk. checkWallpaperAssets is the only public entry. It first tests
 * ownership through User, then dispatches on the wallpaper's type string to one private checker
 * per type. Each checker builds names of the form <wallpaperID>_<suffix>.png under
 * SaveWallpaperManager.fileSaveLocation(context, userID) and returns false at the first missing
 * file, or true once all are found. Nothing is cached, so every call reads the file system again.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import com.template.wallpapermaster.model.User
import com.template.wallpapermaster.model.Wallpaper
import java.io.File

object CheckWallpaperAssets {
    /**
     * Returns true only when the user owns the wallpaper, its type is one of the seven listed
     * strings and every file that type needs is present.
     */
    fun checkWallpaperAssets(context: Context, wallpaper: Wallpaper, user: User): Boolean {

        //Only wallpapers the user has are checked. The other checks below are to see if the assets are available
        if (!user.containsWallpaperID(wallpaper.wallpaperID)) return false

        // Types are matched by exact, case-sensitive string equality, so any other value,
        // including "Clock_1", yields false. Each branch passes the user's ID so that files are
        // looked up under that user's save location.
        return when (wallpaper.wallpaperType) {
            "particle" -> {
                checkParticleWallpaperAssets(context, wallpaper.wallpaperID, user.userID)
            }
            "static" -> {
                checkStaticWallpaperAssets(context, wallpaper.wallpaperID, user.userID)

            }
            "clock_1" -> {
                checkClockType1WallpaperAssets(context, wallpaper.wallpaperID, user.userID)
            }
            "clock_2" -> {
                checkClockType2WallpaperAssets(context, wallpaper.wallpaperID, user.userID)
            }
            "clock_3" -> {
                checkClockType3WallpaperAssets(context, wallpaper.wallpaperID, user.userID)
            }
            "clock_photo" -> {
                checkClockPhotoWallpaperAssets(context, wallpaper.wallpaperID, user.userID)
            }
            "sequin" -> {
                checkSequinWallpaperAssets(context, wallpaper.wallpaperID, user.userID)
            }
            else -> false
        }
    }


    /**
     * Sequin needs seven files: _bg, _bg1 and _giff1 to _giff5. The checks run in order and stop
     * at the first missing file, so files after it are not examined.
     */
    private fun checkSequinWallpaperAssets(context: Context, wallpaperID: String, userID: String): Boolean {
        // Only presence is tested: File.exists() is true for any file or directory at the path,
        // whatever its size or content.
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg.png"
            ).exists()
        ) {
            return false
        }
        // fileSaveLocation is evaluated again for every file rather than once per method, so each
        // lookup uses what it returns at that moment.
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg1.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_giff1.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_giff2.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_giff3.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_giff4.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_giff5.png"
            ).exists()
        ) {
            return false
        }
        // Reached only after all seven lookups found an entry.
        return true
    }


    /**
     * Clock type 1 needs seven files: _bg, _sec, _min, _hour, _small, _tick and _widget. For
     * wallpaper ID w1, the first lookup is w1_bg.png and the last is w1_widget.png.
     */
    private fun checkClockType1WallpaperAssets(context: Context, wallpaperID: String, userID: String): Boolean {
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_sec.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_min.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_hour.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_small.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_tick.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_widget.png"
            ).exists()
        ) {
            return false
        }
        return true
    }

    /**
     * Clock type 2 needs eight files. It drops _small from the type 1 set and adds _bg_2 and
     * _widget_small.
     */
    private fun checkClockType2WallpaperAssets(context: Context, wallpaperID: String, userID: String): Boolean {
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg_2.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_sec.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_min.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_hour.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_tick.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_widget.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_widget_small.png"
            ).exists()
        ) {
            return false
        }
        return true
    }

    /**
     * Clock type 3 needs seven files with names unlike the other clock types: _clockBg, plural
     * _ticks and _ticksSmall in place of _tick, and no widget images, alongside _bg, _sec, _min
     * and _hour.
     */
    private fun checkClockType3WallpaperAssets(context: Context, wallpaperID: String, userID: String): Boolean {
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_clockBg.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_ticks.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_ticksSmall.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_sec.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_min.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_hour.png"
            ).exists()
        ) {
            return false
        }
        return true
    }

    /**
     * Clock photo needs seven files: _bg, _sec, _min, _hour and _tick, plus _userImage and _mask.
     */
    private fun checkClockPhotoWallpaperAssets(context: Context, wallpaperID: String, userID: String): Boolean {
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_sec.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_min.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_hour.png"
            ).exists()
        ) {
            return false
        }

        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_tick.png"
            ).exists()
        ) {
            return false
        }
        // The user image and mask are checked the same way as the other images, so a wallpaper of
        // this type stays incomplete until both exist.
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_userImage.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_mask.png"
            ).exists()
        ) {
            return false
        }
        return true
    }


    /**
     * Checks that all assets exist in the save location. If something is missing, return false.
     * */
    private fun checkParticleWallpaperAssets(context: Context, wallpaperID: String, userID: String): Boolean {
        // Four files: the background and three numbered particle images, _particle1 to _particle3.
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_particle1.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_particle2.png"
            ).exists()
        ) {
            return false
        }
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_particle3.png"
            ).exists()
        ) {
            return false
        }
        return true
    }

    /**
     * Static wallpapers need only the background image, making this the only type that passes with
     * a single file.
     */
    private fun checkStaticWallpaperAssets(context: Context, wallpaperID: String, userID: String): Boolean {
        if (!File(
                SaveWallpaperManager.fileSaveLocation(context, userID),
                "${wallpaperID}_bg.png"
            ).exists()
        ) {
            return false
        }
        return true
    }
}
