package com.template.wallpapermaster.wallpaper.service

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The live wallpaper's start: plays the host for MyWallpaperService with the wallpaper type given
 * by -Dwallpaper.type (static, particle, clock_1, clock_2, clock_3, clock_photo, sequin) and writes
 * one frame to target/live-<type>.png. A sequin wallpaper is swiped up once before the frame is
 * written. -Dwallpaper.files=false leaves the files out and writes what the engine drew on loading
 * them: the placeholder where loading fails (sequin), an empty frame where the loader skips missing
 * files.
 *
 *   mvn -q -B test -Dtest=StartLiveWallpaper -Dwallpaper.type=clock_1
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLiveWallpaper {
    @Test
    fun start() {
        val type = System.getProperty("wallpaper.type", "clock_1")
        val files = System.getProperty("wallpaper.files", "true").toBoolean()
        val host = LiveWallpaperHost(type, files)
        if (files) {
            host.setVisible(true)
            host.play(1000)
            if (type == "sequin") host.swipe(540f, 1500f, 500f)
        }
        val out = File("target/live-$type.png")
        host.save(out)
        println("Live wallpaper $type: frame written to ${out.path}")
    }
}
