/*
 * Shows every wallpaper from the database, unfiltered, in a grid, and loads only when Wi-Fi or
 * cellular transport is present. onViewCreated themes the offline views, then either calls
 * loadWallpapers or shows userProvider in place of cacheProvider. loadWallpapers swaps those two,
 * shows the loading dialog and asks WallpaperCache to load with this fragment as callback.
 * onWallpapersLoaded drops the result if the activity is finishing, the fragment is removing or
 * detached, or the view is gone; otherwise it installs a new adapter and grid.
 */
package app.ui.categories

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import app.adapter.WallpaperListAdapter
import app.util.ClockPositionUtils
import app.util.DebugLog
import app.listener.WallpaperListener
import app.listener.WallpapersLoadedCallback
import app.model.Wallpaper
import app.wallpaper.save.GridSettings
import com.template.wallpapermaster.R
import presentation.ScreenPresenterFactory
import wallpaper.repository.WallpaperCache

/**
 * Shows all wallpapers loaded from the database.
 */
class NewWallpaperFragment : BaseWallpaperFragment(), WallpapersLoadedCallback {

    /**
     * Null outside the view's lifetime; userProvider holds the offline views, and cacheProvider is
     * the list, cast to RecyclerView on load.
     */
    private var binding: ScreenPresenterFactory? = null
    private var listener: WallpaperListener? = null
    private var adapter: WallpaperListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenPresenterFactory.inflate(layoutInflater, null, false)
        return binding!!.root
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
        // Skipped entirely without a context; a missing dark-mode preference counts as dark.
        context?.let { context ->
            val prefDarkMode =
                ClockPositionUtils.getBooleanPref(context, "SHARED_PREF_THEME_TYPE_DARK", true)
            binding!!.let { rootLayout ->
                rootLayout.imgNoInternet.let { imgNoInternet ->
                    rootLayout.txtTextFirst.let { txtTextFirst ->
                        if (prefDarkMode) {
                            imgNoInternet.setImageResource(R.drawable.ic_no_internet_dark)
                            txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.colorDarkPrimary))
                        } else {
                            imgNoInternet.setImageResource(R.drawable.ic_no_internet_light)
                            txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.colorLightPrimary))
                        }
                    }
                }
            }

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val hasInternet = connectivityManager?.let {
                // The result is false when capabilities are null or when neither Wi-Fi nor
                // cellular transport is present. Through ?: false, it is also false when the
                // connectivity service is missing.
                val networkCapabilities =
                    it.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
            } ?: false

            if (hasInternet) {
                loadWallpapers()
            } else {
                // Offline: show userProvider and hide the list; no load is requested.
                binding!!.userProvider.visibility = View.VISIBLE
                binding!!.cacheProvider.visibility = View.GONE
            }
        }
    }

    /**
     * Needs a live view, since binding!! throws once onDestroyView has cleared it; does nothing
     * without a context.
     */
    fun loadWallpapers() {
        context?.let { context ->
            binding!!.let { rootLayout ->
                rootLayout.userProvider.visibility = View.GONE
                rootLayout.cacheProvider.visibility = View.VISIBLE
            }
            DebugLog.log("FragmentNewWallpaper - loadWallpapers")
            progressDialog?.show()
            // The result returns through onWallpapersLoaded.
            WallpaperCache.loadWallpapersFromDB(context, this)
        }
    }

    override fun onWallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        val nCont = activity
        // && binds tighter than ||, so a null activity alone does not return; any one of
        // finishing, removing, detached or no view does.
        if (nCont != null && nCont.isFinishing || isRemoving || isDetached || binding == null) {
            return
        }
        progressDialog?.hide()
        binding!!.let { rootLayout ->
            val recyclerView = rootLayout.cacheProvider as RecyclerView
            // Drops view holders from the previous adapter before a new one replaces it.
            recyclerView.recycledViewPool.clear()

            adapter = WallpaperListAdapter(
                arrayListOf(),
                requireActivity(),
                listener
            )
            adapter?.let { adapter ->
                adapter.wallpapers.let {
                    it.clear()
                    // The whole loaded list is shown, with no favorite or ownership filter.
                    it.addAll(wallpaperArrayList)
                }
                adapter.notifyDataSetChanged()
            }

            val layoutManager =
                WrapContentGridLayoutManager(recyclerView.context, GridSettings.getItemsInRow())
            // Span 1 per item, so each wallpaper takes one of the GridSettings columns.
            layoutManager.spanSizeLookup = NewSpanLookup()
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
        }
    }

    class NewSpanLookup : GridLayoutManager.SpanSizeLookup() {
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
