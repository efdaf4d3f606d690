/*
 * Checks the lists behind a category screen and the search screen, and checks that tapping a
 * result opens its preview. The ids helper reads the adapter's private wallpaperArray by
 * reflection, so the tests see exactly what the adapter holds, in order. tapFirst forces a layout
 * so the RecyclerView has a first child to click, then reads the wallpaper from the next activity
 * the application started. The search helper types the word into et_search before pressing the
 * search button, the order the screen reads them in.
 */
package com.template.wallpapermaster.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.template.wallpapermaster.R
import com.template.wallpapermaster.freshStart
import com.template.wallpapermaster.idleUntil
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.repository.CategoryRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.searchview.adapters.SearchHistoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchCategoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshStart()

    /**
     * Reflection ties this helper to the field name wallpaperArray. A missing adapter gives an
     * empty list, and entries that are not Wallpaper are dropped.
     */
    private fun RecyclerView.ids(): List<String> = adapter?.let { a ->
        (a.javaClass.getDeclaredField("wallpaperArray").apply { isAccessible = true }.get(a) as List<*>)
            .filterIsInstance<Wallpaper>().map { it.wallpaperID }
    } ?: emptyList()

    private fun RecyclerView.tapFirst(): Wallpaper? {
        // Without measure and layout, Robolectric creates no child views, and getChildAt(0) would
        // return null.
        measure(0, 0); layout(0, 0, 1000, 2000)
        getChildAt(0).findViewById<View>(R.id.imgWallpaperThumb).performClick()
        // Returns null when nothing was started or the started intent carries no wallpaper.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?.getSerializableExtra(PreviewActivity.EXTRA_WALLPAPER) as Wallpaper?
    }

    private fun search(screen: SearchActivity, word: String) {
        screen.findViewById<EditText>(R.id.et_search).setText(word)
        screen.binding.btnSearch.performClick()
    }

    @Test
    fun aSeedCategoryListsExactlyItsWallpapers() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Page 1 shows the categories. getSelectedCategory throws until they have loaded, so the
        // wait is wrapped in runCatching.
        home.viewPager.currentItem = 1
        assertTrue(idleUntil { runCatching { CategoryRepository.getSelectedCategory("Nature") }.isSuccess })
        home.onFragmentCategoryItemClick(CategoryRepository.getSelectedCategory("Nature"))
        val screen = Robolectric.buildActivity(SelectedCategoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.recyclerSelectedCategoryWallpapers)
        assertTrue(idleUntil { grid.ids().isNotEmpty() })
        // The set check ignores order, and the size check that follows rules out duplicates.
        assertEquals(setOf("static_1", "sequin_1"), grid.ids().toSet())
        assertEquals(2, grid.ids().size)
    }

    @Test
    fun aQueryForASeedTagListsItsWallpapersAndATappedResultOpensItsPreview() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.imgSearch).performClick()
        val screen = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        search(screen, "clocks")
        val results = screen.binding.recyclerSearch
        // Waits until the result set is exactly the three clock wallpapers.
        assertTrue(idleUntil { results.ids().toSet() == setOf("clock_1_1", "clock_2_1", "clock_3_1") })
        // Tapping the first cell must open the preview of the first id in the adapter.
        assertEquals(results.ids().first(), results.tapFirst()?.wallpaperID)
    }

    @Test
    fun aQueryWithNoMatchShowsNoneAndComesBackAsASuggestion() {
        val first = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Waits for the wallpapers to load, so the empty result below comes from the query and not
        // from missing data.
        assertTrue(idleUntil { WallpaperRepository.wallpapersArray.isNotEmpty() })
        search(first, "zebra")
        idleUntil(500) { false }
        // The screen reached through the helper shows no items for a word no wallpaper matches.
        assertEquals(0, first.binding.recyclerSearch.adapter!!.itemCount)

        val next = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val suggestions = next.findViewById<ListView>(R.id.suggestion_list)
        // The query is saved on a background thread: type again until the list reads it.
        assertTrue(idleUntil { next.findViewById<EditText>(R.id.et_search).setText("zeb"); suggestions.adapter.count == 1 })
        assertEquals(SearchHistoryItem("zebra", true), suggestions.adapter.getItem(0))
    }

    @Test
    fun withoutConnectionTheSearchShowsTheOfflineView() {
        // With no active network, the search shows the offline view and hides the results list.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search(screen, "clocks")
        assertEquals(View.VISIBLE, screen.binding.relativeNoInternet.visibility)
        assertEquals(View.GONE, screen.binding.recyclerSearch.visibility)
    }
}
