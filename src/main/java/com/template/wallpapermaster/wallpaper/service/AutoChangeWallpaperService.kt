package com.template.wallpapermaster.wallpaper.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.ui.PreviewActivity
import java.io.File

/**
 * The playlist's automatic wallpaper changer, started and stopped by FragmentPlaylist ("status"
 * "startService" / "stopService"). While it runs, every interval chosen on the playlist tab it
 * writes the next wallpaper of "playlistWallpapersList" (a random other one with "shuffle") to the
 * preferences MyWallpaperService reads, which shows it at its next visibility or surface change.
 * Each entry is the path of a downloaded wallpaper's background, <userID>/<wallpaperID>_bg.png.
 */
class AutoChangeWallpaperService : Service() {

    companion object {
        // True while the playlist runs.
        var isAppInForeground = false

        private val INTERVALS = mapOf(
            "PLAYLIST_AUTO_CHANGE_FIVE_MIN" to 5 * 60_000L,
            "PLAYLIST_AUTO_CHANGE_ONE_HOUR" to 60 * 60_000L,
            "PLAYLIST_AUTO_CHANGE_ONE_DAY" to 24 * 60 * 60_000L,
            "PLAYLIST_AUTO_CHANGE_ONE_WEEK" to 7 * 24 * 60 * 60_000L
        )
    }

    private val handler = Handler(Looper.getMainLooper())
    private var paths = ArrayList<String>()
    private var shuffle = false
    private var interval = 0L
    private var current = 0

    private val change = object : Runnable {
        override fun run() {
            if (paths.isEmpty()) return
            current = if (shuffle && paths.size > 1) (paths.indices - current).random() else (current + 1) % paths.size
            val file = File(paths[current])
            // The playlist lists downloaded static wallpapers only.
            PreviewActivity.storeLiveWallpaper(this@AutoChangeWallpaperService, file.name.removeSuffix("_bg.png"), file.parentFile!!.name, "static", false)
            handler.postDelayed(this, interval)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handler.removeCallbacks(change)
        isAppInForeground = intent?.getStringExtra("status") == "startService"
        if (!isAppInForeground) {
            stopSelf()
            return START_NOT_STICKY
        }
        paths = intent!!.getStringArrayListExtra("playlistWallpapersList") ?: ArrayList()
        shuffle = intent.getBooleanExtra("shuffle", false)
        interval = INTERVALS.entries.firstOrNull { getBooleanFromSP(it.key, false) }?.value ?: 0L
        current = 0
        handler.postDelayed(change, interval)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(change)
        isAppInForeground = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
