package com.template.wallpapermaster.ui

import android.content.Context
import android.content.Intent
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.freshStart
import com.template.wallpapermaster.idleUntil
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.DownloadManager
import com.template.wallpapermaster.repository.UserRepository
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
// Legacy graphics: the native BitmapFactory.decodeFile needs java.io opened to the test JVM.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class PreviewTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshStart()

    /** The seed document as WallpaperRepository builds it. */
    private fun seedWallpaper(id: String): Wallpaper {
        val d = FirebaseFirestore.getInstance().collection("wallpapers").document(id).get().result
        fun list(f: String) = ArrayList((d.get(f) as List<*>).filterIsInstance<String>())
        return Wallpaper(id, d.get("wallpaperName") as String, d.get("wallpaperType") as String,
            d.get("wallpaperThumb") as String, d.get("wallpaperBG") as String, list("wallpaperAssets"),
            list("wallpaperPredefinedAssets"), list("wallpaperTags"), 0, false, 0, 0,
            (d.get("wallpaperPrice") as Number).toInt(), false, false)
    }

    private fun open(wallpaper: Wallpaper): PreviewActivity =
        Robolectric.buildActivity(PreviewActivity::class.java,
            Intent(context, PreviewActivity::class.java).putExtra(PreviewActivity.EXTRA_WALLPAPER, wallpaper)).setup().get()

    @Test
    fun previewOfADownloadedWallpaperIsPrepared() {
        val wallpaper = seedWallpaper("static_1")
        var done = false
        DownloadManager.downloadWallpaperAndAssets(context, wallpaper, UserRepository.currentUser.userID, object : IDownloadWallpaperAndAssets {
            override fun onDownloadSuccess(wallpaper: Wallpaper) { done = true }
            override fun onDownloadFailed() {}
        })
        assertTrue(idleUntil(20_000) { done })
        UserRepository.currentUser.wallpaperIDs.add("static_1")
        val preview = open(wallpaper)
        assertTrue(preview.downloaded)
        assertTrue(idleUntil { preview.previewView.prepared })
    }
}
