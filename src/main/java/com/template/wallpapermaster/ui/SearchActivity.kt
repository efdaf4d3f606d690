/*
 * Searches the loaded wallpapers and suggests earlier searches. onCreate themes the screen and
 * connects the search view: every text change queries SearchSuggestionProvider through the content
 * resolver, and a submit runs search(). search() saves the query, logs it and filters
 * WallpaperRepository's in-memory list. It does nothing when offline, because showOnline swaps in
 * the no-internet view. When the screen opens online, it also asks the repository to load
 * wallpapers, and that callback shows results for whatever query is in the box.
 */
package com.template.wallpapermaster.ui

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.wallpsanaltytics.WallpsAnalytics
import com.template.wallpapermaster.adapters.AdapterWallpapersSearch
import com.template.wallpapermaster.databinding.ActivitySearchBinding
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.GridRowSizeManager
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.searchview.adapters.SearchHistoryItem
import com.template.wallpapermaster.searchview.utils.Authority
import com.template.wallpapermaster.searchview.utils.SearchSuggestionProvider
import com.template.wallpapermaster.ui.shop.ShopActivityNew

/**
 * Home's search: a query lists the wallpapers whose name or a tag contains it; earlier queries,
 * kept by SearchSuggestionProvider, come back as suggestions while typing.
 */
class SearchActivity : AppCompatActivity(), IWallpaperClickedListener, IWallpaperRepositoryWallpapers {
    lateinit var binding: ActivitySearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The theme preference defaults to dark when it was never written.
        val darkTheme = getBooleanFromSP(this, "SHARED_PREF_THEME_TYPE_DARK", true)
        binding.apply {
            val coins = imgUserCoinsPreview
            ChangeTheme.setColorsSearchActivity(darkTheme, this@SearchActivity, background, header, btnBack, btnSearch,
                coins.imgShopBG, coins.txtUsersNumOfCoins, coins.txtOpenShop, searchView, imgLogo)
            ChangeTheme.setNoInternetImgAndTextColor(darkTheme, this@SearchActivity, imgNoInternet, txtTextFirst)
            btnBack.setOnClickListener { finish() }
            // The search button submits the same way the keyboard does, so both end in
            // onQuerySubmit.
            btnSearch.setOnClickListener { searchView.submit() }
            coins.root.setOnClickListener {
                startActivity(Intent(this@SearchActivity, ShopActivityNew::class.java).putExtra(Const.INTENT_SHOP, Const.INTENT_SHOP_COINS))
            }
            // Each change of text asks the provider again, so the suggestions narrow as the user
            // types.
            searchView.onQueryChange = { searchView.showSuggestions(earlierQueries(it)) }
            searchView.onQuerySubmit = { search(it) }
            // Before any typing, an empty text lists every saved query.
            searchView.showSuggestions(earlierQueries(""))
            // The column count comes from GridRowSizeManager, as in the other wallpaper grids.
            recyclerSearch.layoutManager = WrapContentGridLayoutManager(this@SearchActivity, GridRowSizeManager.getGridSpan())
        }
        // When offline at open, no load is asked for. A later search made online filters whatever
        // wallpapersArray holds at that time.
        if (showOnline()) WallpaperRepository.loadWallpapers(this, this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance on every return, for example after buying coins in the shop.
        binding.imgUserCoinsPreview.txtUsersNumOfCoins.text = UserRepository.currentUser.numOfCoins.toString()
    }

    /** Shows the list, or the offline view without a connection; true when online. */
    private fun showOnline(): Boolean = NetworkUtil.hasInternetConnection(this).also {
        binding.relativeNoInternet.visibility = if (it) View.GONE else View.VISIBLE
        binding.recyclerSearch.visibility = if (it) View.VISIBLE else View.GONE
    }

    private fun search(query: String) {
        // An empty query does nothing. An offline one only shows the no-internet view and is
        // neither saved nor logged.
        if (query.isEmpty() || !showOnline()) return
        WallpsAnalytics.logTagSearch(query)
        // Saved before the results are shown, so it is offered as a suggestion the next time.
        SearchRecentSuggestions(this, Authority.Authority, SearchSuggestionProvider.MODE).saveRecentQuery(query, null)
        showResults(query)
    }

    private fun showResults(query: String) {
        // Case-insensitive substring match on the name or on any tag. "cat" finds a wallpaper
        // named "Wildcats" or one tagged "Cats". An empty query gives an empty list.
        val found = WallpaperRepository.wallpapersArray.filter { w ->
            query.isNotEmpty() && (w.wallpaperName.contains(query, true) || w.wallpaperTags.any { it.contains(query, true) })
        }
        // A new adapter on a copied list replaces the old results each time.
        binding.recyclerSearch.adapter = AdapterWallpapersSearch(this, this, ArrayList(found))
    }

    /** The saved queries that contain the text, newest first (all of them for an empty text). */
    private fun earlierQueries(text: String): List<SearchHistoryItem> =
        contentResolver.query(Uri.parse("content://${Authority.Authority}/${SearchManager.SUGGEST_URI_PATH_QUERY}"),
            null, null, arrayOf(text), null)?.use { c ->
            List(c.count) { c.moveToPosition(it); SearchHistoryItem(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)), true) }
        } ?: emptyList()

    // The wallpapers arrive after a query when the screen opens before Home has loaded them.
    override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) = showResults(binding.searchView.query)

    override fun onWallpaperItemClicked(wallpaper: Wallpaper) {
        // The Wallpaper goes to PreviewActivity under its extra key, where it is required.
        startActivity(Intent(this, PreviewActivity::class.java).putExtra(PreviewActivity.EXTRA_WALLPAPER, wallpaper))
    }
}
