/*
 * Shows a grid of wallpapers. On view creation it themes the no-internet message, then either asks
 * WallpaperRepository to load wallpapers or shows the no-internet panel. The repository reports
 * back through wallpapersLoaded with this fragment as the listener. That method builds a fresh
 * AdapterWallpapers, requests native ads that are added to the adapter once ready, and installs a
 * grid in which ad items span a whole row. The click listener comes from the host in onAttach and
 * is handed to each adapter.
 */
package com.template.wallpapermaster.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.ads.admanager.AdManager
import com.ads.commonmanagers.listeners.INativeListener
import com.example.wallpsanaltytics.WallpsAnalytics
import com.template.wallpapermaster.adapters.AdapterWallpapers
import com.template.wallpapermaster.databinding.FragmentNewWallpapersBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.GridRowSizeManager
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.repository.WallpaperRepository

class FragmentNewWallpapers :
    Fragment(),
    IWallpaperRepositoryWallpapers {
    /**
     * Set from the host in onAttach and cleared in onDetach; it may be null when passed to a new
     * adapter.
     */
    private var iWallpaperClickedListener: IWallpaperClickedListener? = null
    /**
     * Replaced on every wallpapersLoaded call; the span lookup and the native-ad callback read
     * whichever adapter is current.
     */
    private var adapterWallpapers: AdapterWallpapers? = null

    /**
     * Non-null from onCreateView until onDestroy; the binding getter throws outside that window.
     */
    private var _binding: FragmentNewWallpapersBinding? = null

    companion object {
        fun newInstance(): FragmentNewWallpapers {
            return FragmentNewWallpapers()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, without
        // attaching to container.
        _binding = FragmentNewWallpapersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // With no context, nothing is themed or loaded.
        context?.let {
            // Dark mode is assumed when the preference was never stored.
            val darkMode = it.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true)
            ChangeTheme.setNoInternetImgAndTextColor(darkMode, it, binding.imgNoInternet, binding.txtTextFirst)
            // When offline at creation, the recycler is hidden and the no-internet panel shown;
            // reloadWallpapers can later reverse this.
            if (NetworkUtil.hasInternetConnection(it)) {
                loadWallpapers()
            } else {
                binding.relativeNoInternet.visibility = View.VISIBLE
                binding.recyclerFragmentNewWallpapers.visibility = View.GONE
            }
        }
        // Logged on every view creation, whether or not a load started.
        WallpsAnalytics.logInappMessageEvent()
    }

    /**
     * Lets the host retry loading; it does nothing while the fragment has no context.
     */
    fun reloadWallpapers() {
        if (context != null) {
            loge("Fragment new wallpapers reload wallpapers")
            loadWallpapers()
        }
    }

    private fun loadWallpapers() {
        context?.let {
            // Shows the recycler before results arrive, undoing any no-internet state.
            binding.relativeNoInternet.visibility = View.GONE
            binding.recyclerFragmentNewWallpapers.visibility = View.VISIBLE
            loge("FragmentNewWallpaper - loadWallpapers")
            // Passes this fragment as the callback, so results arrive in wallpapersLoaded.
            WallpaperRepository.loadWallpapers(it, this)
        }
    }

    /**
     * This throws before onCreateView and after onDestroy, so repository callbacks must check
     * for the binding before use.
     */
    val binding: FragmentNewWallpapersBinding
        get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement
        // IWallpaperClickedListener.
        iWallpaperClickedListener = context as IWallpaperClickedListener
    }

    override fun onDetach() {
        super.onDetach()
        iWallpaperClickedListener = null
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so later repository callbacks find _binding null and
        // skip the update.
        _binding = null
        super.onDestroy()
    }

    override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        // Returns early when detached, since requireActivity below would throw.
        if (context == null) return
        // Reads _binding instead of binding, so a cleared binding skips the update rather than
        // throwing.
        _binding?.recyclerFragmentNewWallpapers?.run {
            // Each load builds a new adapter, so cached view holders from the previous one are
            // dropped.
            recycledViewPool.clear()
            // The adapter starts with an empty list and receives the wallpapers through
            // setWallpapers.
            adapterWallpapers =
                AdapterWallpapers(
                    ArrayList(),
                    requireActivity(),
                    iWallpaperClickedListener,
                ).apply { setWallpapers(wallpaperArrayList) }

            // Requests one native ad for the "native" placement. When it is ready, addNative goes
            // to the adapter current at that moment, not necessarily this one.
            AdManager.prepareNativeAds(
                requireActivity(),
                "native",
                1,
                object : INativeListener {
                    override fun onNativeReady(numberOfAds: Int) {
                        super.onNativeReady(numberOfAds)
                        adapterWallpapers?.addNative()
                    }
                },
            )
            layoutManager =
                WrapContentGridLayoutManager(context, GridRowSizeManager.getGridSpan()).apply {
                    spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            // Ad items (VIEW_TYPE_AD) take the whole row
                            override fun getSpanSize(position: Int): Int {
                                // With a grid span of 3, an ad item fills a row, while other
                                // items sit three per row.
                                return when (adapterWallpapers!!.getItemViewType(position)) {
                                    AdapterWallpapers.VIEW_TYPE_AD -> GridRowSizeManager.getGridSpan()
                                    else -> 1
                                }
                            }
                        }
                }
            // Set last, after adapterWallpapers is assigned, so getSpanSize reads a non-null
            // adapter.
            adapter = adapterWallpapers
        }
    }
}
