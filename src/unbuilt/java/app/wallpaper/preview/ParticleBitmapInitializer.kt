/*
 * Loads a main bitmap and three particle bitmaps from URLs in parallel, stores them in the shared
 * ParticleSystem object, then reports success or failure to the listener on the main thread. The
 * main bitmap is assigned before scaleBitmap runs, and shared prefs are reloaded only after all
 * bitmaps are in place.
 */
package app.wallpaper.preview

import G7.E0_2
import android.content.Context
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Only the first three entries of urls are read.
 */
class ParticleBitmapInitializer(
    private val context: Context,
    private val resourceName: String,
    private val urls: ArrayList<String>,
    private val callback: PreviewPreparedListener
) {
    suspend fun CoroutineScope.initBitmaps(){
        // The main bitmap and the three particle bitmaps are loaded in parallel
        val res = async(E0_2.a()) { BitmapDecoder.loadBitmap(URL(resourceName)) }
        val res1 = async(E0_2.a()) { BitmapDecoder.loadBitmap(URL(urls[0])) }
        val res2 = async(E0_2.a()) { BitmapDecoder.loadBitmap(URL(urls[1])) }
        val res3 = async(E0_2.a()) { BitmapDecoder.loadBitmap(URL(urls[2])) }
        try {

            ParticleSystem.run { ParticleSystem.bitmap = res.await() }
            ParticleSystem.run { ParticleSystem.scaleBitmap() }

            // Particles are appended, so a repeated call adds to the existing list instead of
            // replacing it.
            ParticleSystem.run { ParticleSystem.particles.add(res1.await()) }
            ParticleSystem.run { ParticleSystem.particles.add(res2.await()) }
            ParticleSystem.run { ParticleSystem.particles.add(res3.await()) }
            ParticleSystem.run { ParticleSystem.reloadSharedPrefs(context) }

            // Launching on the Main dispatcher makes the listener run on the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                callback.onPreviewPrepared()
                DebugLog.log("Particle Wallpaper onPreviewPrepared")
            }
        } catch (e: Exception) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onPreviewFailed()
            }
            DebugLog.log(" ${e.message}")
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            CoroutineScope(Dispatchers.Main).launch {
                callback.onPreviewFailed()
            }
            DebugLog.log(" ${e.message}")
            e.printStackTrace()
        }
    }
}
