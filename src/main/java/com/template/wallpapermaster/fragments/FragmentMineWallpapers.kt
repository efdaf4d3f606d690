/*
 * Shows the current user's own wallpapers in a grid. When the view is created it asks
 * WallpaperRepository to load wallpapers, and the result arrives in wallpapersLoaded. That
 * callback scans the user's save folder: "_bg.png" file names yield saved wallpaper IDs and
 * "_thumb" files yield thumbnail paths. It joins local wallpapers with loaded ones whose ID
 * matches a saved file, then builds an adapter with the thumbnails, requests one native ad and
 * installs a grid where ad rows span the full width.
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
import com.ads.commonmanagers.AdImpressionData
import com.ads.commonmanagers.listeners.INativeListener
import com.template.wallpapermaster.adapters.AdapterMineWallpapers
import com.template.wallpapermaster.databinding.FragmentMineWallpapersBinding
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.GridRowSizeManager
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import java.io.File

class FragmentMineWallpapers : Fragment(), IWallpaperRepositoryWallpapers {

    companion object {
        fun newInstance() = FragmentMineWallpapers()
    }

    private var _binding: FragmentMineWallpapersBinding? = null
    val binding get() = _binding!!

    private var iWallpaperClickedListener: IWallpaperClickedListener? = null
    private var adapterMineWallpapers: AdapterMineWallpapers? = null

    /**
     * Replaced with the save folder's listing on every callback.
     */
    private var files = ArrayList<File>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMineWallpapersBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No connectivity check is made before loading here.
        loadWallpapers()
    }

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
        _binding = null
        super.onDestroy()
    }

    override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        loge("Fragment Mine - wallpapersLoaded")
        val context = context
        // Without an attached context, nothing is built.
        context ?: return

        val fileWallpaper = SaveWallpaperManager.fileSaveLocation(context, UserRepository.currentUser.userID).listFiles()
        files = fileWallpaper.filterIsInstance<File>() as ArrayList<File>

        // Each saved ID is the file name with "_bg.png" removed, so "abc_bg.png" gives "abc"; the
        // match uses contains, not a suffix check.
        val saveFilesIDs = files
            .filter { it.name.contains("_bg.png") }
            .map { it.name.replace("_bg.png", "") }

        // Absolute paths of every file whose name contains "_thumb"; the adapter receives these.
        val thumbFiles = files
            .filter{ it.name.contains("_thumb") }
            .map{ it.absolutePath }

        // Starts with local wallpapers, and saved matches are appended after them, so a wallpaper
        // that is both local and saved appears twice.
        val mineWallpapers = wallpaperArrayList.filter { it.wallpaperLocal } as ArrayList<Wallpaper>

        // Each saved ID is compared with every loaded wallpaper, and matches are added in
        // folder-listing order.
        for (id in saveFilesIDs) {
            for (wallpaper in wallpaperArrayList) {
                if (id == wallpaper.wallpaperID) {
                    mineWallpapers.add(wallpaper)
                }
            }
        }

        binding.recyclerFragmentMine.run {
            // A new adapter replaces the old one, so cached view holders are cleared.
            recycledViewPool.clear()

            val items = ArrayList<Any>()
            // The thumbnail paths are copied into a new ArrayList for the adapter.
            adapterMineWallpapers = AdapterMineWallpapers(items, requireActivity(), iWallpaperClickedListener, ArrayList(thumbFiles)).apply {
                setWallpapers(mineWallpapers)
            }

            // One native ad is requested; when ready it is added to the adapter the field
            // currently holds.
            AdManager.prepareNativeAds(requireActivity(), "native", 1, object : INativeListener {
                override fun onNativeReady(numberOfAds: Int) {
                    super.onNativeReady(numberOfAds)
                    adapterMineWallpapers?.addNative()
                }

                override fun onNativeNotReady() {
                    super.onNativeNotReady()
                }

                override fun onNativeImpression(name: String, adImpressionData: AdImpressionData) {
                    super.onNativeImpression(name, adImpressionData)
                }

            })

            // The span count comes from GridRowSizeManager, and the lookup decides each item's
            // width.
            layoutManager = WrapContentGridLayoutManager(this.context, GridRowSizeManager.getGridSpan()).apply {
                spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {

                    override fun getSpanSize(position: Int): Int {
                        // VIEW_TYPE_AD spans the full grid width, and every other type takes a
                        // single cell.
                        return if (adapterMineWallpapers!!.getItemViewType(position) == AdapterMineWallpapers.VIEW_TYPE_AD)
                            GridRowSizeManager.getGridSpan()
                        else
                            1
                    }

                }
            }

            adapter = adapterMineWallpapers
        }
    }

    fun loadWallpapers() {
        val context = context
        context?.let {
            loge("FragmentMineWallpaper - loadWallpapers")

            // The repository calls wallpapersLoaded on this fragment with the loaded list.
            WallpaperRepository.loadWallpapers(it, this)
        }
    }
}
