/*
 * Keeps wallpapers in a process-wide in-memory list and answers lookups from it.
 * loadWallpapersFromDB fills that list once from the database on an IO coroutine, then hands it to
 * the callback on the main thread. Later calls reuse the cached list without touching the
 * database. findWallpaperById and filterWallpapersByTag only read the list, so they see no loaded
 * data until a load has finished.
 */
package wallpaper.repository

import android.content.Context
import com.template.wallpapermaster.room.QuaneBex
import debug.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.WallpapersLoadedCallback
import model.Wallpaper
import o0.k_2
import java.util.ArrayList

object WallpaperCache {
    /**
     * Starts empty and is filled by loadWallpapersFromDB; every lookup reads whichever list this
     * property holds at that moment.
     */
    var wallpapers = arrayListOf<Wallpaper>()

    fun findWallpaperById(wallpaperID: String): Wallpaper {
        // With an empty cache the method skips the search and returns the built-in default
        // wallpaper below.
        return if (wallpapers.size > 0) {
            val foundWallpapers = arrayListOf<Wallpaper>()
            for (wallpaper in wallpapers) {
                if (wallpaper.id == wallpaperID) {
                    foundWallpapers.add(wallpaper)
                }
            }
            // With duplicate ids the first match in list order wins; if the cache is non-empty but
            // no id matches, indexing the empty result throws IndexOutOfBoundsException.
            foundWallpapers[0]
        } else {
            Wallpaper(
                "wallpaper_0",
                "wallpaperFirst",
                "particle",
                "thumb_0",
                "bg_0",
                arrayListOf(
                    "particle_0_0",
                    "particle_0_1",
                    "particle_0_2",
                ),
                arrayListOf("30", "60", "50", "1"),
                arrayListOf(
                    "neon animals",
                    "neon",
                    "animal",
                    "live wallpaper",
                    "particles",
                    "blue",
                    "fish",
                    "nature",
                    "water",
                    "black",
                    "colors",
                    "beautiful",
                ),
                0,
                true,
                7,
                50,
                0,
                true,
                false,
            )
        }
    }

    /**
     * Returns the wallpapers whose first tag equals the given tag.
     * @param tag Tag to match.
     * @return List of the matching wallpapers, empty if none are loaded.
     */
    fun filterWallpapersByTag(tag: String?): ArrayList<Wallpaper> {
        // Each wallpaper needs at least one tag, because tags[0] throws on an empty tag list.
        return if (wallpapers.size > 0) {
            val matched = wallpapers.filter { wallpaper ->
               wallpaper.tags[0] == tag
            }
            // The matches are copied into a new ArrayList, so callers can change the result
            // without altering the cache.
            ArrayList(matched)
        } else {
            ArrayList()
        }
    }

    fun loadWallpapersFromDB(
        context: Context,
        iWallpaperRepositoryWallpapers: WallpapersLoadedCallback,
    ) {
        DebugLog.log("WallpaperRepository: Load wallpapers from DB")
        // A non-empty cache goes to the callback at once on the caller's thread, with no database
        // access.
        if (wallpapers.size > 0) {
            iWallpaperRepositoryWallpapers.onWallpapersLoaded(wallpapers)
            DebugLog.log("WallpaperRepository: already loaded")
        } else {
            wallpapers.clear()
            wallpapers = arrayListOf()
            DebugLog.log("WallpaperRepository: Start reading from DB")
            // The query runs off the main thread, so the method returns before the callback fires.
            CoroutineScope(Dispatchers.IO).launch {
                val db = async {
                    // Creates the shared database instance on first use
                    val database = QuaneBex.instance ?: synchronized(QuaneBex) {
                        // Rechecked inside the lock so that two loads racing past the first check
                        // build only one database instance.
                        QuaneBex.instance ?: run {
                            val builder = k_2.a(context, QuaneBex::class.java, "wallpapers.db")
                            builder.r = "wallpapers.db"
                            builder.a(QuaneBex.firstMigration, QuaneBex.secondMigration)
                            val created = builder.b()
                            // Stored before returning so that every later load reuses this
                            // instance.
                            QuaneBex.instance = created
                            created
                        }
                    }
                    database.wallpaperDao().getAllWallpapers()
                }
                withContext(Dispatchers.Main) {
                    // Rows are added only if the cache is still empty, so overlapping loads do not
                    // append duplicates.
                    db.await().let { if (wallpapers.isEmpty()) wallpapers.addAll(it) }
                    // On this path the callback always runs on the main thread, after the rows are
                    // added.
                    iWallpaperRepositoryWallpapers.onWallpapersLoaded(wallpapers)
                    DebugLog.log("WallpaperRepository: End reading from DB")
                }
            }
        }
    }
}
