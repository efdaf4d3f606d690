/*
 * Shows the current user's favorite wallpapers in a grid. On view creation it styles the
 * no-internet panel for the saved theme, then either asks WallpaperRepository to load wallpapers
 * or, when offline, shows that panel instead of the grid. The repository answers through
 * wallpapersLoaded, which keeps only wallpapers whose per-user favorite flag is set in shared
 * preferences. It then builds a fresh adapter, requests one native ad for it and installs a grid
 * where ad rows take the full width. The binding exists only between onCreateView and onDestroy,
 * and the click listener only between onAttach and onDetach.
 */
package com.template.wallpapermaster.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ads.admanager.AdManager
import com.ads.commonmanagers.AdImpressionData
import com.ads.commonmanagers.listeners.INativeListener
import com.template.wallpapermaster.adapters.AdapterWallpapers
import com.template.wallpapermaster.databinding.FragmentFavoritesWallpapersBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.GridRowSizeManager
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository

class FragmentFavoritesWallpapers : Fragment(), IWallpaperRepositoryWallpapers {

    companion object {
        fun newInstance() = FragmentFavoritesWallpapers()
    }

    private var _binding: FragmentFavoritesWallpapersBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, so the repository callback must
     * arrive while the view exists.
     */
    val binding get() = _binding!!

    /**
     * Handed to each new adapter so that taps on wallpapers reach the host activity.
     */
    private var iWallpaperClickedListener: IWallpaperClickedListener? = null
    private var adapterWallpapers: AdapterWallpapers? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesWallpapersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context
        context?.let {
            // When the key is absent, dark mode is assumed.
            val isDarkMode = it.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true)

            ChangeTheme.setNoInternetImgAndTextColor(
                isDarkMode,
                it,
                binding.imgNoInternet,
                binding.txtTextFirst
            )

            // When offline, no load is requested, so wallpapersLoaded is not reached from here and
            // the grid stays hidden.
            if (NetworkUtil.hasInternetConnection(it)) {
                loadWallpapers(it)
            } else {
                binding.relativeNoInternet.isVisible = true
                binding.recyclerFragmentFavorites.isVisible = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement
        // IWallpaperClickedListener.
        iWallpaperClickedListener = context as IWallpaperClickedListener
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        iWallpaperClickedListener = null
    }

    /**
     * Runs when the repository delivers the full list; with no context it does nothing.
     */
    override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        val context = context
        context?.let {
            val favoriteWallpapers = ArrayList<Wallpaper>()

            for (wallpaper in wallpaperArrayList) {
                // The flag is stored per user and per wallpaper, and a missing key counts as not
                // favorite, so 10 loaded wallpapers with 2 flags set give a list of 2.
                val hasFavourite = it.getBooleanFromSP(
                    Const.createFavoriteWallpaperKey(
                        UserRepository.currentUser.userID,
                        wallpaper.wallpaperID
                    ),
                    false
                )
                if (hasFavourite) {
                    favoriteWallpapers.add(wallpaper)
                }
            }

            binding.recyclerFragmentFavorites.run {
                // Each callback installs a new adapter, so cached holders from the previous one
                // are discarded.
                recycledViewPool.clear()

                // With no favorites, the heart panel is themed and shown, but the grid still gets
                // an empty adapter.
                if (favoriteWallpapers.size == 0) {
                    ChangeTheme.setHeartImgAndTextColor(
                        it.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true),
                        it,
                        binding.imgHeart,
                        binding.txtTextFirst,
                        binding.txtTextSecond
                    )
                    binding.relativeHeart.isVisible = true
                } else {
                    binding.relativeHeart.isVisible = false
                }

                val items = ArrayList<Any?>()
                // The item list starts empty, and setWallpapers fills it from the filtered
                // favorites.
                adapterWallpapers = AdapterWallpapers(items, requireActivity(), iWallpaperClickedListener).apply {
                    setWallpapers(favoriteWallpapers)
                }

                // One native ad is requested under the "native" name; when ready it is added to
                // whichever adapter the field holds at that moment.
                AdManager.prepareNativeAds(requireActivity(), "native", 1, object : INativeListener {
                    override fun onNativeReady(numberOfAds: Int) {
                        super.onNativeReady(numberOfAds)
                        adapterWallpapers?.addNative()
                    }

                    override fun onNativeNotReady() {
                        super.onNativeNotReady()
                    }

                    override fun onNativeImpression(name: String, adImpressionData: AdImpressionData) {
                        super.onNativeImpression(name, adImpressionData)
                    }

                })

                // The span count comes from GridRowSizeManager, and the lookup below is asked for
                // each position.
                layoutManager = GridLayoutManager(this.context, GridRowSizeManager.getGridSpan()).apply {
                    spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {

                        override fun getSpanSize(position: Int): Int {
                            // VIEW_TYPE_AD fills a whole row, and every other type takes one cell.
                            // With a span of 3, an ad item uses all 3 cells.
                            return if (adapterWallpapers!!.getItemViewType(position) == AdapterWallpapers.VIEW_TYPE_AD)
                                GridRowSizeManager.getGridSpan()
                            else
                                1
                        }

                    }
                }

                // The adapter is set last, after the layout manager and its span lookup are in
                // place.
                adapter = adapterWallpapers
            }
        }
    }

    fun loadWallpapers(context: Context) {
        loge("FragmentFavoritesWallpaper - loadWallpapers")

        // The repository reports back through wallpapersLoaded on this fragment.
        WallpaperRepository.loadWallpapers(context, this)
    }
}
