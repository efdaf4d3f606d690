/*
 * Saves a particle wallpaper's background, three particle bitmaps and a downloaded thumbnail into
 * path by starting five save tasks at once and then awaiting them in turn. The bitmaps are read
 * from the shared ParticleSystem state, so it must already hold the wallpaper's images when run is
 * called. The first task to fail stops the waiting and triggers the error callback instead of the
 * finished one. Either callback is posted to the main thread through GlobalScope, so run can
 * return before it executes.
 */
package app.wallpaper.save

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.wallpaper.preview.ParticleSystem
import util.FileNameBuilder
import model.Wallpaper
import presentation.DownloadCallback
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Saves the particle wallpaper's background, particle bitmaps and thumbnail,
 * then reports success or failure to the callback on the main thread.
 */
class SaveParticleAssetsCoroutine(
    private val context: Context,
    private val wallpaper: Wallpaper,
    private val path: String,
    private val saver: DownloadCallback,
) {

    suspend fun run(scope: CoroutineScope) {
        // Each task has its own SupervisorJob as parent, so a failing save does not cancel the
        // scope or the other tasks; its exception surfaces only at await. A null background yields
        // "" and writes no file.
        val bg = scope.async(SupervisorJob()) {
            ParticleSystem.bitmap?.let {
                BitmapSaver.save(
                    context,
                    it,
                    FileNameBuilder.build(wallpaper.name, "_bg"),
                    path
                )
            } ?: ""
        }
        val item1 = scope.async(SupervisorJob()) {
            // Indexes 0 to 2 assume at least three particles; a shorter list throws inside the
            // task, and the catch below reports it.
            ParticleSystem.getParticles()[0]?.let {
                BitmapSaver.save(
                    context,
                    it,
                    FileNameBuilder.build(wallpaper.name, "_particle1"),
                    path
                )
            } ?: ""
        }
        val item2 = scope.async(SupervisorJob()) {
            ParticleSystem.getParticles()[1]?.let {
                BitmapSaver.save(
                    context,
                    it,
                    FileNameBuilder.build(wallpaper.name, "_particle2"),
                    path
                )
            } ?: ""
        }
        val item3 = scope.async(SupervisorJob()) {
            ParticleSystem.getParticles()[2]?.let {
                BitmapSaver.save(
                    context,
                    it,
                    FileNameBuilder.build(wallpaper.name, "_particle3"),
                    path
                )
            } ?: ""
        }
        val thumbnail = scope.async(SupervisorJob()) {
            // A null from decodeStream cannot be held in the non-null Bitmap and throws, which is
            // also reported as an error.
            val stream = URL(wallpaper.url).openConnection().getInputStream()
            val bitmap: Bitmap = stream.use { BitmapFactory.decodeStream(it) }
            BitmapSaver.save(
                context,
                bitmap,
                buildString {
                    append(wallpaper.name)
                    append("_thumb")
                },
                path
            )
        }

        try {
            bg.await()
            item1.await()
            item2.await()
            item3.await()
            thumbnail.await()
            GlobalScope.launch(Dispatchers.Main) {
                saver.onDownloadFinished(wallpaper)
            }
        } catch (e: Exception) {
            GlobalScope.launch(Dispatchers.Main) {
                saver.showDownloadError()
            }
        }
        // Logged after both the success and the error outcome.
        Log.e("SaveWallpaperManager", "Particle Wallpaper download finished")
    }
}
