package com.template.wallpapermaster

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.interfaces.IDownloadWallpaperAndAssets
import com.template.wallpapermaster.model.User
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.DownloadManager
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.room.QuaneBex
import localcontent.ContentServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Puts the app's process-wide state back to a first start against the seeded stand-ins. */
fun freshStart() {
    ContentServer.start()
    FirebaseFirestore.reset()
    WallpaperRepository.wallpapersArray = ArrayList()
    UserRepository.currentUser = User("MASTER_WALLPAPER_USER_ID", "", 300, arrayListOf())
    QuaneBex::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // Robolectric's default network lacks the internet capability that NetworkUtil asks for.
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
}

/** Runs the main looper, letting background work (coroutines, Glide, Room) finish, until done() holds. */
fun idleUntil(timeoutMillis: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}

/** The seed document as WallpaperRepository builds it. */
fun seedWallpaper(id: String): Wallpaper {
    val d = FirebaseFirestore.getInstance().collection("wallpapers").document(id).get().result
    fun list(f: String) = ArrayList((d.get(f) as List<*>).filterIsInstance<String>())
    return Wallpaper(id, d.get("wallpaperName") as String, d.get("wallpaperType") as String,
        d.get("wallpaperThumb") as String, d.get("wallpaperBG") as String, list("wallpaperAssets"),
        list("wallpaperPredefinedAssets"), list("wallpaperTags"), 0, false, 0, 0,
        (d.get("wallpaperPrice") as Number).toInt(), false, false)
}

/** Downloads the seed wallpaper for the current user, as the preview's Download does, and makes it theirs. */
fun downloadedSeedWallpaper(id: String): Wallpaper {
    val wallpaper = seedWallpaper(id)
    var done = false
    DownloadManager.downloadWallpaperAndAssets(RuntimeEnvironment.getApplication(), wallpaper, UserRepository.currentUser.userID,
        object : IDownloadWallpaperAndAssets {
            override fun onDownloadSuccess(wallpaper: Wallpaper) { done = true }
            override fun onDownloadFailed() {}
        })
    assertTrue(id, idleUntil(20_000) { done })
    UserRepository.currentUser.wallpaperIDs.add(id)
    return wallpaper
}
