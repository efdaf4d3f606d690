/*
 * Runs DownloadManager.downloadWallpaperAndAssets against the content ContentServer serves and
 * checks the saved files with CheckWallpaperAssets.checkWallpaperAssets. The download helper turns
 * the asynchronous callback into a string by idling the main looper, so each test reads the
 * outcome in line. For clock type 3 and photo clock wallpapers, the test first prepares the
 * preview through the preview class's initBitmaps and waits for onPreviewPrepared, then downloads
 * and checks. The last test shows that the check needs both conditions: every file on disk and the
 * id in the user's owned list.
 */
package com.template.wallpapermaster.objects

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.template.wallpapermaster.idleUntil
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.model.User
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.seedWallpaper
import com.template.wallpapermaster.wallpaper.preview.ClockType3WallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.PhotoClockWallpaperPreview
import localcontent.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun startContent() {
        // Runs before each test, so every download here can reach the server.
        ContentServer.start()
    }

    /** Downloads and idles the main looper until a callback came; "success", "failed" or "timeout". */
    private fun download(wallpaper: Wallpaper, userID: String): String {
        // The value stays "timeout" if neither callback fires within 20 s. idleUntil's result is
        // ignored here, so a timeout shows up as a failed outcome comparison rather than a
        // separate assertion.
        var outcome = "timeout"
        DownloadManager.downloadWallpaperAndAssets(context, wallpaper, userID, object : IDownloadWallpaperAndAssets {
            override fun onDownloadSuccess(wallpaper: Wallpaper) { outcome = "success" }
            override fun onDownloadFailed() { outcome = "failed" }
        })
        idleUntil(20_000) { outcome != "timeout" }
        return outcome
    }

    @Test
    fun downloadOfEachUrlTypeSucceedsAndCountsAsDownloaded() {
        // Each id is a seed wallpaper of a different kind. The same user "u1" downloads all of
        // them in turn.
        for (id in listOf("static_1", "particle_1", "clock_1_1", "clock_2_1", "sequin_1")) {
            val wallpaper = seedWallpaper(id)
            assertEquals(id, "success", download(wallpaper, "u1"))
            // The user must list the id as owned, because checkWallpaperAssets returns false
            // without that even when the files are present (see checkNeedsEveryFileAndOwnership).
            val user = User("u1", "f1", 0, arrayListOf(id))
            assertTrue(id, CheckWallpaperAssets.checkWallpaperAssets(context, wallpaper, user))
        }
    }

    @Test
    fun downloadOfClock3AndPhotoClockSavesTheirPreparedPreviews() {
        for (id in listOf("clock_3_1", "clock_photo_1")) {
            val wallpaper = seedWallpaper(id)
            var prepared = false
            val listener = object : IPreviewPrepared {
                override fun onPreviewPrepared() { prepared = true }
                override fun onPreviewPreparedError() {}
            }
            // Both preview classes are given the same 1080×1920 size, the wallpaper's background
            // and its assets. Preparation reports back through the listener on the main looper.
            if (id == "clock_3_1") ClockType3WallpaperPreview.initBitmaps(false, false, context, id, "u4", wallpaper.wallpaperBG, 1080, 1920, wallpaper.wallpaperAssets, listener)
            else PhotoClockWallpaperPreview.initBitmaps(false, false, context, id, "u4", wallpaper.wallpaperBG, 1080, 1920, wallpaper.wallpaperAssets, listener)
            // idleUntil returns whether the predicate held before the timeout, so a preview that
            // never prepares fails here, before any download starts.
            assertTrue(id, idleUntil(20_000) { prepared })
            assertEquals(id, "success", download(wallpaper, "u4"))
            assertTrue(id, CheckWallpaperAssets.checkWallpaperAssets(context, wallpaper, User("u4", "f4", 0, arrayListOf(id))))
        }
    }

    @Test
    fun downloadWithBrokenImageUrlFails() {
        // Same base URL as the seed content, but a file the server lacks, so the image fetch fails
        // and onDownloadFailed fires.
        val wallpaper = seedWallpaper("static_1").copy(wallpaperBG = System.getProperty("content.base.url") + "content/missing.png")
        assertEquals("failed", download(wallpaper, "u2"))
    }

    @Test
    fun checkNeedsEveryFileAndOwnership() {
        val wallpaper = seedWallpaper("clock_1_1")
        assertEquals("success", download(wallpaper, "u3"))
        // The files are all present, but the owned list is empty, so the check returns false.
        assertFalse(CheckWallpaperAssets.checkWallpaperAssets(context, wallpaper, User("u3", "f3", 0, arrayListOf())))
        // Removing just the widget image makes the check fail again, even though the user now owns
        // clock_1_1.
        File(SaveWallpaperManager.fileSaveLocation(context, "u3"), "clock_1_1_widget.png").delete()
        assertFalse(CheckWallpaperAssets.checkWallpaperAssets(context, wallpaper, User("u3", "f3", 0, arrayListOf("clock_1_1"))))
    }
}
