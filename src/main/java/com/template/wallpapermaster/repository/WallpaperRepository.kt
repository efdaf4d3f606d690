/*
 * Keeps one in-memory list of wallpapers per process and fills it from Firestore, the local Room
 * database or four built-in entries. loadWallpapers reads a remote version number and compares it
 * with one stored in shared preferences: a newer remote version triggers a Firestore reload that
 * is also written to the database, otherwise the database (or the cached list) is used. Every path
 * ends by passing wallpapersArray to the caller's wallpapersLoaded. The lookup helpers read that
 * shared list, so they see data only after a load has finished, and likes and download counts are
 * written back to Firestore by ID.
 */
package com.template.wallpapermaster.repository

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.WallpaperType
import com.template.wallpapermaster.room.QuaneBex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object WallpaperRepository {
    /**
     * Caps the Firestore query when positive; at zero or below the whole collection is read.
     */
    private var limit: Long = 0
    /**
     * Shared cache read by every lookup below. Callers get this list object itself in
     * wallpapersLoaded, and each reload assigns a new list, so a reference handed out earlier
     * keeps whatever it held when it was replaced.
     */
    var wallpapersArray = ArrayList<Wallpaper>()

    /**
     * Starts a load and answers through the callback when a listener fires; nothing is returned
     * here. The version document decides between the Firestore path and the local-database path.
     */
    fun loadWallpapers(
        context: Context,
        iWallpaperRepositoryWallpapers: IWallpaperRepositoryWallpapers
    ) {
        loge("${this.javaClass.simpleName}: Trying to load wallpapers")
        (FirebaseFirestore.getInstance().collection("database_version").document("dbVersion"))
            .get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    try {
                        // Reload from Firestore only when the remote version is newer than the stored one
                        val firestoreDBVersion = (document.get("version") as Number).toInt()
                        // Defaults to 0 when nothing is stored, so on first run any remote version
                        // above 0 forces a Firestore load. Example: remote 3 with stored 2 goes to
                        // Firestore, while remote 3 with stored 3 reads the database.
                        val currentFirestoreDBVersion = getIntFromSP(
                            context,
                            "SHARED_CURRENT_FIRESTORE_DB_VERSION",
                            0
                        )
                        if (firestoreDBVersion > currentFirestoreDBVersion) {
                            loadWallpapersFromFirebase(
                                context,
                                iWallpaperRepositoryWallpapers,
                                firestoreDBVersion
                            )
                        } else {
                            loadWallpapersFromDB(
                                context,
                                iWallpaperRepositoryWallpapers
                            )
                        }
                    } catch (e: Exception) {
                        // A missing or non-numeric version field fails the cast above and lands
                        // here, where it is only printed and sent to Crashlytics.
                        e.printStackTrace()
                        Firebase.crashlytics.log("loadWallpapers -> addOnSuccessListener - catch: ${e.message}")
                        Firebase.crashlytics.recordException(e)
                    }
                } else {
                    // A missing version document, like a failed read below, falls back to the
                    // local database instead of Firestore.
                    loadWallpapersFromDB(
                        context,
                        iWallpaperRepositoryWallpapers
                    )
                }
            }
            .addOnFailureListener { exception ->
                loadWallpapersFromDB(
                    context,
                    iWallpaperRepositoryWallpapers
                )
                Firebase.crashlytics.log("loadWallpapers -> OnFailureListener: ${exception.message}")
                Firebase.crashlytics.recordException(exception)
            }
    }

    /**
     * Serves the cached list if it is filled, otherwise reads all rows from Room and delivers them
     * on the main thread.
     */
    private fun loadWallpapersFromDB(
        context: Context,
        iWallpaperRepositoryWallpapers: IWallpaperRepositoryWallpapers
    ) {
        loge("${this.javaClass.simpleName}: Load wallpapers from DB")
        // A non-empty list means an earlier load in this process already filled it, for example a
        // Firestore load, so it is returned without touching the database.
        if (wallpapersArray.size > 0) {
            iWallpaperRepositoryWallpapers.wallpapersLoaded(wallpapersArray)
            loge("${this.javaClass.simpleName}: already loaded")
        } else {
            wallpapersArray.clear()
            wallpapersArray = ArrayList()
            loge("${this.javaClass.simpleName}: Start reading from DB")
            // The DAO call runs on the IO dispatcher and the result is applied on Main, so the
            // list is changed and the callback runs on the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                val wallpapersFromDB = async {
                    return@async getWallpapersFromDB(context)
                }
                withContext(Dispatchers.Main) {
                    // Adds rows only if the list is still empty, so entries put there by another
                    // load while the read ran are not doubled.
                    wallpapersFromDB.await().let { if (wallpapersArray.isEmpty()) wallpapersArray.addAll(it) }
                    iWallpaperRepositoryWallpapers.wallpapersLoaded(wallpapersArray)
                    loge("WallpaperRepository: End reading from DB")
                }
            }
        }
    }

    /**
     * Replaces the cache with the built-in wallpapers plus every valid Firestore document, sorts
     * it, saves it to Room and records the version. An empty result or a failed query leaves only
     * the built-in four.
     */
    private fun loadWallpapersFromFirebase(
        context: Context,
        iWallpaperRepositoryWallpapers: IWallpaperRepositoryWallpapers,
        firestoreDBVersion: Int
    ) {
        loge("${this.javaClass.simpleName} : Load wallpapers from firestore")
        val db = FirebaseFirestore.getInstance()
        // With a positive limit Firestore returns the first N documents in ascending
        // wallpaperPriority; the list is then re-sorted in memory.
        val query = if (limit > 0) {
            db.collection("wallpapers").limit(limit).orderBy("wallpaperPriority")
        } else {
            db.collection("wallpapers").orderBy("wallpaperPriority")
        }
        query.get()
            .addOnSuccessListener { result ->
                if (!result.isEmpty) {
                    // clear() empties the old list object that earlier callers may still hold,
                    // before a new list takes its place.
                    wallpapersArray.clear()
                    wallpapersArray = ArrayList()
                    // Built-in entries go in first and are mixed with server ones by the sort
                    // below.
                    loadLocalWallpapers()
                    loge("${this.javaClass.simpleName} : Loading from server")
                    for (document in result) {
                        // Each document is built inside its own try, so a missing field or wrong
                        // type drops only that document and the loop goes on.
                        try {
                            // Only documents whose type appears in WallpaperType.wallpaperTypes
                            // are kept; others are skipped silently.
                            if (WallpaperType.wallpaperTypes.contains(document.get("wallpaperType") as String)) {
                                loge(document.get("wallpaperName") as String)
                                wallpapersArray.add(
                                    Wallpaper(
                                        document.id,
                                        document.get("wallpaperName") as String,
                                        document.get("wallpaperType") as String,
                                        document.get("wallpaperThumb") as String,
                                        document.get("wallpaperBG") as String,
                                        (document.get("wallpaperAssets") as ArrayList<*>).filterIsInstance<String>() as ArrayList<String>,
                                        (document.get("wallpaperPredefinedAssets") as ArrayList<*>).filterIsInstance<String>() as ArrayList<String>,
                                        (document.get("wallpaperTags") as ArrayList<*>).filterIsInstance<String>() as ArrayList<String>,
                                        (document.get("wallpaperDownloads") as Number).toInt(),
                                        document.get("wallpaperTrending") as Boolean,
                                        (document.get("wallpaperPriority") as Number).toInt(),
                                        (document.get("wallpaperLikes") as Number).toInt(),
                                        (document.get("wallpaperPrice") as Number).toInt(),
                                        false,
                                        false
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if (wallpapersArray.size > 1) wallpapersArray.sortByDescending { it.wallpaperPriority }
                            iWallpaperRepositoryWallpapers.wallpapersLoaded(wallpapersArray)
                        }
                    }
                    // Sorts by descending priority. Example: built-ins 7, 12, 36, 43 and a server
                    // entry with 20 end up as 43, 36, 20, 12, 7.
                    if (wallpapersArray.size > 1) wallpapersArray.sortByDescending { it.wallpaperPriority }
                    // Starts an asynchronous insert of a copy of the list; the callback and the
                    // version write below do not wait for it.
                    insertWallpapersInDB(context, wallpapersArray)
                    iWallpaperRepositoryWallpapers.wallpapersLoaded(wallpapersArray)
                    // Stores the new version only after a non-empty result, so the next call with
                    // the same remote version reads the database instead of Firestore.
                    CoroutineScope(Dispatchers.IO).launch {
                        putIntInSP(
                            context,
                            "SHARED_CURRENT_FIRESTORE_DB_VERSION",
                            firestoreDBVersion
                        )
                    }
                } else {
                    // With an empty result the version is not stored, so a later call with the
                    // same remote version queries Firestore again.
                    wallpapersArray.clear()
                    wallpapersArray = ArrayList()
                    loadLocalWallpapers()
                    iWallpaperRepositoryWallpapers.wallpapersLoaded(wallpapersArray)
                    Firebase.crashlytics.log("loadWallpapersFromFirebase -> addOnSuccessListener: query is empty.")
                }
            }
            .addOnFailureListener { exception ->
                wallpapersArray.clear()
                wallpapersArray = ArrayList()
                loadLocalWallpapers()
                iWallpaperRepositoryWallpapers.wallpapersLoaded(wallpapersArray)
                Firebase.crashlytics.log("loadWallpapersFromFirebase -> OnFailureListener: ${exception.message}")
                Firebase.crashlytics.recordException(exception)
            }
    }

    private fun insertWallpapersInDB(context: Context, wallpapersArray: ArrayList<Wallpaper>) {
        // Copies the list first because the caller's list can be cleared or replaced while the IO
        // coroutine is still inserting.
        val wallpaperArrayList = ArrayList(wallpapersArray)
        loge("${this.javaClass.simpleName}: Start writing to DB")
        // The DAO is fetched on the calling thread and only the inserts run on IO, one
        // insertWallpaper call per entry.
        val dao = QuaneBex.getInstance(context).wallpaperDao
        CoroutineScope(Dispatchers.IO).launch {
            val job = async {
                for (wallpaper in wallpaperArrayList) {
                    dao.insertWallpaper(wallpaper)
                }
            }
            job.await()
            loge("WallpaperRepository: End writing to from DB")
        }
    }

    private suspend fun getWallpapersFromDB(context: Context): List<Wallpaper> {
        val dao =
            QuaneBex.getInstance(context).wallpaperDao
        // A null result becomes an empty list, and null rows are dropped.
        return dao.getAllWallpapers()?.filterNotNull() ?: listOf()
    }

    /**
     * Returns the default wallpaper when the cache is empty. When the cache has entries but none
     * matches, indexing [0] throws IndexOutOfBoundsException; getSelectedWallpaperFromArrayOrDB
     * relies on that throw to fall back to the database.
     */
    fun getSelectedWallpaper(wallpaperID: String): Wallpaper {
        return if (wallpapersArray.size > 0) {
            wallpapersArray.filter { w ->
                w.wallpaperID == wallpaperID
            }[0]
        } else {
            getDefaultWallpaper()
        }
    }

    /**
     * Matches on the first tag only. Example: the built-ins all start with "neon animals", so that
     * tag returns all four while "neon" returns none.
     */
    fun getWallpapersFromSelectedCategory(categoryTag: String): ArrayList<Wallpaper> {
        return if (wallpapersArray.size > 0) {
            ArrayList(wallpapersArray.filter { w ->
                (w.wallpaperTags[0] == categoryTag)
            })
        } else {
            ArrayList()
        }
    }

    /**
     * Writes the given absolute count, not an increment, so the caller must supply the new total.
     * The outcome is only logged.
     */
    fun updateWallpaperDownloads(wallpaperID: String, wallpaperDownloads: Int) {
        val taskResult = FirebaseFirestore.getInstance().collection("wallpapers")
            .document(wallpaperID)
            .update("wallpaperDownloads", wallpaperDownloads)
        taskResult.addOnSuccessListener {
            Log.e("WallpaperRepository", "Downloads updated")
        }
        taskResult.addOnFailureListener {
            Log.e("WallpaperRepository", "Downloads NOT updated")
        }
    }

    /**
     * Same as the download update, but for the wallpaperLikes field.
     */
    fun updateWallpaperLikes(wallpaperID: String, wallpaperLikes: Int) {
        val taskResult = FirebaseFirestore.getInstance().collection("wallpapers")
            .document(wallpaperID)
            .update("wallpaperLikes", wallpaperLikes)
        taskResult.addOnSuccessListener {
            Log.e("WallpaperRepository", "Wallpaper likes updated")
        }
        taskResult.addOnFailureListener {
            Log.e("WallpaperRepository", "Wallpaper likes NOT updated")
        }
    }

    /**
     * Appends rather than resets, so every caller clears or replaces the list first. Priorities 7,
     * 12, 36 and 43 decide where these entries fall after sorting. Their last two positional flags
     * are true and false, while Firestore entries get false and false.
     */
    private fun loadLocalWallpapers() {
        wallpapersArray.add(
            Wallpaper(
                wallpaperID = "wallpaper_0", wallpaperName = "wallpaperFirst",
                wallpaperType = "particle", wallpaperThumb = "thumb_0", wallpaperBG = "bg_0",
                wallpaperAssets = arrayListOf("particle_0_0", "particle_0_1", "particle_0_2"),
                wallpaperPredefinedAssets = arrayListOf("30", "60", "50", "1"),
                wallpaperTags = arrayListOf(
                    "neon animals", "neon", "animal", "live wallpaper", "particles", "blue",
                    "fish", "nature", "water", "black", "colors", "beautiful"
                ),
                wallpaperDownloads = 0, wallpaperTrending = true, wallpaperPriority = 7,
                wallpaperLikes = 50, wallpaperPrice = 0, true, false
            )
        )
        wallpapersArray.add(
            Wallpaper(
                wallpaperID = "wallpaper_1", wallpaperName = "wallpaperSecond",
                wallpaperType = "particle", wallpaperThumb = "thumb_1", wallpaperBG = "bg_1",
                wallpaperAssets = arrayListOf("particle_1_0", "particle_1_1", "particle_1_2"),
                wallpaperPredefinedAssets = arrayListOf("40", "20", "50", "1"),
                wallpaperTags = arrayListOf(
                    "neon animals", "neon", "animal", "live wallpaper", "particles", "green",
                    "chameleon", "lizard", "black", "nature", "colors", "beautiful"
                ),
                wallpaperDownloads = 0, wallpaperTrending = true, wallpaperPriority = 12,
                wallpaperLikes = 50, wallpaperPrice = 0, true, false
            )
        )
        wallpapersArray.add(
            Wallpaper(
                wallpaperID = "wallpaper_2", wallpaperName = "wallpaperThird",
                wallpaperType = "particle", wallpaperThumb = "thumb_2", wallpaperBG = "bg_2",
                wallpaperAssets = arrayListOf("particle_2_0", "particle_2_1", "particle_2_2"),
                wallpaperPredefinedAssets = arrayListOf("20", "60", "50", "2"),
                wallpaperTags = arrayListOf(
                    "neon animals", "neon", "animal", "live wallpaper", "particles", "panther",
                    "purple", "black", "cheetah", "nature", "colors", "beautiful"
                ),
                wallpaperDownloads = 0, wallpaperTrending = true, wallpaperPriority = 36,
                wallpaperLikes = 50, wallpaperPrice = 0, true, false
            )
        )
        wallpapersArray.add(
            Wallpaper(
                wallpaperID = "wallpaper_3", wallpaperName = "wallpaperFourth",
                wallpaperType = "particle", wallpaperThumb = "thumb_3", wallpaperBG = "bg_3",
                wallpaperAssets = arrayListOf("particle_3_0", "particle_3_1", "particle_3_2"),
                wallpaperPredefinedAssets = arrayListOf("20", "60", "20", "4"),
                wallpaperTags = arrayListOf(
                    "neon animals", "neon", "animal", "live wallpaper", "particles",
                    "hummingbird", "flower", "nature", "black", "colors", "beautiful",
                    "purple", "pink"
                ),
                wallpaperDownloads = 0, wallpaperTrending = true, wallpaperPriority = 43,
                wallpaperLikes = 50, wallpaperPrice = 0, true, false
            )
        )
    }

    /**
     * Tries the in-memory cache first. Any exception from that lookup is caught, and the default
     * wallpaper is then swapped for the Room row with that ID if one exists.
     */
    fun getSelectedWallpaperFromArrayOrDB(wallpaperID: String, context: Context): Wallpaper {
        return try {
            getSelectedWallpaper(wallpaperID = wallpaperID)
        } catch (e: Exception) {
            var wallpaper = getDefaultWallpaper()
            // runBlocking holds the calling thread until the DAO read finishes, so the returned
            // value is always final. A null row keeps the default.
            runBlocking(Dispatchers.IO) {
                val job = launch {
                    val dao = QuaneBex.getInstance(context).wallpaperDao
                    wallpaper = dao.getWallpaper(wallpaperId = wallpaperID) ?: wallpaper
                }
                job.join()
            }
            loge("${this.javaClass.simpleName}: wallpaperID : ${wallpaper.wallpaperID} ")
            wallpaper
        }
    }

    /**
     * Inserts the cached entry into Room on an IO coroutine and returns at once. With an empty
     * cache the lookup yields the default wallpaper, so that entry is the one stored.
     */
    fun putWallpaperInDB(wallpaperID: String, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = QuaneBex.getInstance(context).wallpaperDao
            dao.insertWallpaper(wallpaper = getSelectedWallpaper(wallpaperID = wallpaperID))
        }
    }

    /**
     * Builds a new object on each call with the same data as the first built-in entry,
     * wallpaper_0, so callers may change it without affecting the cache.
     */
    fun getDefaultWallpaper(): Wallpaper {
        return Wallpaper(
            wallpaperID = "wallpaper_0", wallpaperName = "wallpaperFirst",
            wallpaperType = "particle", wallpaperThumb = "thumb_0", wallpaperBG = "bg_0",
            wallpaperAssets = arrayListOf("particle_0_0", "particle_0_1", "particle_0_2"),
            wallpaperPredefinedAssets = arrayListOf("30", "60", "50", "1"),
            wallpaperTags = arrayListOf(
                "neon animals", "neon", "animal", "live wallpaper", "particles", "blue",
                "fish", "nature", "water", "black", "colors", "beautiful"
            ),
            wallpaperDownloads = 0, wallpaperTrending = true, wallpaperPriority = 7,
            wallpaperLikes = 50, wallpaperPrice = 0, true, false
        )
    }
}
