/*
 * Robolectric tests for the home screen's tabs, the preview screen's download and favourite
 * buttons, and WallpaperRepository's loading from the server or Room. Each test begins with
 * freshStart(). Asynchronous work is awaited through idleUntil, with its result asserted. The
 * tests expect 12 seed wallpapers, four named categories and a server version of 1. The two
 * private helpers find a tab's RecyclerView and read the items straight out of its adapter.
 */
package com.template.wallpapermaster

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.adapters.AdapterCategoryFragment
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Category
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.room.QuaneBex
import com.template.wallpapermaster.ui.HomeActivity
import com.template.wallpapermaster.ui.PreviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshStart()

    /** Shows the tab and waits until its list holds at least `count` rows. */
    private fun HomeActivity.listOnTab(tab: Int, id: Int, count: Int): RecyclerView {
        // Switching the pager creates the tab's fragment; its list is found by searching every
        // fragment's view for the given id, because the fragment's view and adapter fill in later.
        viewPager.currentItem = tab
        var list: RecyclerView? = null
        assertTrue(idleUntil {
            list = supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(id) }
            (list?.adapter?.itemCount ?: 0) >= count
        })
        return list!!
    }

    /**
     * Reads the adapter's private list by reflection: mCategories for AdapterCategoryFragment,
     * wallpaperArray for any other adapter, so renaming those fields breaks these tests.
     */
    private fun RecyclerView.items(): List<Any?> = (0 until adapter!!.itemCount)
        .map { adapter!!.javaClass.getDeclaredField(if (adapter is AdapterCategoryFragment) "mCategories" else "wallpaperArray").apply { isAccessible = true }.get(adapter).let { list -> (list as List<*>)[it] } }

    @Test
    fun homeListsTheSeedWallpapersAndCategories() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits for all 12 rows; containsAll leaves order and extra rows free.
        val grid = home.listOnTab(0, R.id.recyclerFragmentNewWallpapers, 12)
        val ids = grid.items().filterIsInstance<Wallpaper>().map { it.wallpaperID }
        assertTrue(ids.containsAll(listOf("static_1", "particle_1", "clock_1_1", "clock_2_1", "clock_3_1", "clock_photo_1", "sequin_1", "static_2")))

        val categories = home.listOnTab(1, R.id.recyclerCategoryFragment, 4)
        // Compared as an exact list, so category order matters.
        assertEquals(listOf("Animals", "Nature", "Clocks", "Premium"), categories.items().filterIsInstance<Category>().map { it.categoryName })
    }

    @Test
    fun aDownloadAndAFavouriteInThePreviewShowUnderMineAndFavorites() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waiting for the new-wallpapers tab first means the wallpapers are loaded before static_1
        // is looked up.
        home.listOnTab(0, R.id.recyclerFragmentNewWallpapers, 12)
        val mine = home.listOnTab(2, R.id.recyclerFragmentMine, 1)
        val favorites = home.listOnTab(3, R.id.recyclerFragmentFavorites, 0)
        home.onWallpaperItemClicked(WallpaperRepository.getSelectedWallpaper("static_1"))
        // Builds PreviewActivity from the intent HomeActivity started, so it receives the same
        // extras.
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        preview.findViewById<View>(R.id.txtFavorite).performClick()
        preview.findViewById<View>(R.id.txtDownloadWallpaper).performClick()
        // Re-reads the adapter on every call, so the condition below sees rows added while
        // waiting.
        fun RecyclerView.ids() = items().filterIsInstance<Wallpaper>().map { it.wallpaperID }
        assertTrue(idleUntil(20_000) { "static_1" in mine.ids() && "static_1" in favorites.ids() })
    }

    /**
     * Wraps the callback-based load in a blocking call; the list is copied so later changes to the
     * array passed in do not alter the result.
     */
    private fun load(): ArrayList<Wallpaper> {
        var loaded: ArrayList<Wallpaper>? = null
        WallpaperRepository.loadWallpapers(context, object : IWallpaperRepositoryWallpapers {
            override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
                loaded = ArrayList(wallpaperArrayList)
            }
        })
        assertTrue(idleUntil { loaded != null })
        return loaded!!
    }

    @Test
    fun newerServerVersionLoadsFromServerAndEqualVersionReadsRoom() {
        // Stored version 0 < server version 1: the server's list, stored in Room with the version.
        assertEquals(12, load().size)
        // The version and the Room rows are written asynchronously after the callback, hence the
        // separate waits.
        assertTrue(idleUntil { context.getIntFromSP("SHARED_CURRENT_FIRESTORE_DB_VERSION", 0) == 1 })
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { QuaneBex.getInstance(context).wallpaperDao.getAllWallpapers()!!.size } == 12 })

        // Equal versions: Room's rows, not the server's (whose list changes here).
        WallpaperRepository.wallpapersArray = ArrayList()
        // static_2 is removed from the server and room_only exists only in Room, so finding both
        // proves the list came from Room.
        FirebaseFirestore.getInstance().collection("wallpapers").document("static_2").delete()
        runBlocking { QuaneBex.getInstance(context).wallpaperDao.insertWallpaper(WallpaperRepository.getDefaultWallpaper().copy(wallpaperID = "room_only")) }
        val fromRoom = load().map { it.wallpaperID }
        assertTrue(fromRoom.contains("room_only") && fromRoom.contains("static_2"))
    }

    @Test
    fun twoTabsLoadingFromRoomAtOnceGetEachWallpaperOnce() {
        assertEquals(12, load().size)
        assertTrue(idleUntil { context.getIntFromSP("SHARED_CURRENT_FIRESTORE_DB_VERSION", 0) == 1 })
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { QuaneBex.getInstance(context).wallpaperDao.getAllWallpapers()!!.size } == 12 })
        WallpaperRepository.wallpapersArray = ArrayList()
        val sizes = ArrayList<Int>()
        // Both loads start before either returns; each must still get exactly 12, with no
        // duplicates from the overlapping Room reads.
        repeat(2) {
            WallpaperRepository.loadWallpapers(context, object : IWallpaperRepositoryWallpapers {
                override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) { sizes.add(wallpaperArrayList.size) }
            })
        }
        assertTrue(idleUntil { sizes.size == 2 })
        assertEquals(listOf(12, 12), sizes)
    }

    @Test
    fun withoutConnectionTheNoInternetViewShows() {
        // Null network info makes the connectivity manager report no active network.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A condition that is never true just runs the loop for the 2_000 limit; its result is
        // ignored.
        idleUntil(2_000) { false }
        // The fragment is found by the view it holds, since it has no other handle here.
        val fragment = home.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.recyclerFragmentNewWallpapers) != null }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.relativeNoInternet).visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.recyclerFragmentNewWallpapers).visibility)
    }
}
