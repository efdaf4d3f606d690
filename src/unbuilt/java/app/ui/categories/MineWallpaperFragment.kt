/*
 * Lists the user's own wallpapers plus those with a saved background file on the device.
 * onViewCreated requests a load from WallpaperCache with no connectivity check or loading dialog.
 * onWallpapersLoaded scans the user's folder under the private Wallpapers directory and takes
 * wallpaper IDs and thumbnail paths from file names. It then builds a new WallpaperAdapter from
 * the matching loaded wallpapers. binding lives from onCreateView to onDestroyView, and listener
 * from onAttach to onDetach.
 */
package app.ui.categories

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import app.adapter.WallpaperAdapter
import app.util.DebugLog
import app.listener.WallpaperListener
import app.listener.WallpapersLoadedCallback
import app.model.Wallpaper
import app.wallpaper.save.GridSettings
import presentation.DownloadCallback
import wallpaper.repository.WallpaperCache
import wallpaper.repository.WallpaperListHolder
import java.io.File

/**
 * Shows the wallpapers saved on the device for the current user.
 */

class MineWallpaperFragment : Fragment(), WallpapersLoadedCallback {
    /**
     * Public; its root, source, is itself the RecyclerView and is cast to one in
     * onWallpapersLoaded.
     */
    var binding: DownloadCallback? = null
    /**
     * Replaced with a fresh directory listing on every load.
     */
    private var wallpaperFiles = arrayListOf<File>()
    private var listener: WallpaperListener? = null
    private var adapter: WallpaperAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DownloadCallback.inflate(layoutInflater)
        return binding!!.source
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        context?.let { context ->
            DebugLog.log("FragmentMineWallpaper - loadWallpapers")
            WallpaperCache.loadWallpapersFromDB(context, this)
        }
    }

    override fun onWallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        DebugLog.log("Fragment Mine - wallpapersLoaded")
        context?.let { context ->
            val userId = WallpaperListHolder.EMPTY.userID
            // getDir creates the private Wallpapers directory if it is missing. The per-user
            // folder below it is named by the user ID and made with a single mkdir.
            val cw = ContextWrapper(context.applicationContext)
            val root = File(cw.getDir("Wallpapers", Context.MODE_PRIVATE), userId)
            if (!root.exists()) {
                root.mkdir()
            }
            // filterIsInstance turns the listed array into a list of File.
            wallpaperFiles = ArrayList(root.listFiles().filterIsInstance<File>())
            // Any name containing _bg.png yields an ID with that text removed, so 42_bg.png gives
            // 42.
            val newWallpapers =
                wallpaperFiles.filter { it.name.contains("_bg.png") }.map {
                    it.name.replace("_bg.png", "")
                }
            // Absolute paths of thumbnail files, handed to the adapter as a copy.
            val imageUrls = wallpaperFiles.filter { it.name.contains("_thumb") }.map {
                it.absolutePath
            }

            val wallpapers = arrayListOf<Wallpaper>()

            // Own wallpapers come first, then, for each saved ID in listing order, every loaded
            // wallpaper with that ID. A wallpaper that is both own and saved is added twice.
            wallpapers.addAll(wallpaperArrayList.filter { wallpaper ->
                wallpaper.isOwn
            })

            newWallpapers.forEach { id ->
                val foundWallpapers = wallpaperArrayList.filter { new ->
                    id == new.id
                }
                wallpapers.addAll(foundWallpapers)
            }

            // After onDestroyView binding is null, and the list is not touched.
            binding?.let { rootLayout ->
                val recyclerView = rootLayout.source as RecyclerView
                // Drops view holders from the previous adapter before a new one replaces it.
                recyclerView.recycledViewPool.clear()

                adapter = WallpaperAdapter(
                    arrayListOf(),
                    requireActivity(),
                    listener,
                    ArrayList(imageUrls)
                )
                adapter?.let { adapter ->
                    adapter.wallpapers.let {
                        it.clear()
                        it.addAll(wallpapers)
                    }
                    adapter.notifyDataSetChanged()

                    val layoutManager =
                        WrapContentGridLayoutManager(recyclerView.context, GridSettings.getItemsInRow())
                    // Span 1 per item, so each wallpaper takes one of the GridSettings columns.
                    layoutManager.spanSizeLookup = MineWallpaperFragment.MineSpanLookup()
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    class MineSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return 1
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement WallpaperListener.
        listener = context as WallpaperListener
    }
}
