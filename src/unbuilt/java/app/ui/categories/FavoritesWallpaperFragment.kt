/*
 * Lists, in a grid, the loaded wallpapers whose per-user favorite flag is set in preferences.
 * onViewCreated themes the offline views from the dark-mode preference. It then either shows the
 * loading dialog and asks WallpaperCache to load with this fragment as callback, or shows the
 * offline layout when there is no Wi-Fi or cellular transport. onWallpapersLoaded keeps only
 * flagged wallpapers, shows or hides the empty layout, and installs a fresh adapter and grid.
 * binding is set only between onCreateView and onDestroyView, and listener only between onAttach
 * and onDetach.
 */
package app.ui.categories

import android.content.Context
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.WallpaperListAdapter
import app.util.ClockPositionUtils
import app.util.DebugLog
import app.listener.WallpaperListener
import app.listener.WallpapersLoadedCallback
import app.model.Wallpaper
import app.wallpaper.save.GridSettings
import com.template.wallpapermaster.R
import presentation.FavoritesBinding
import wallpaper.repository.WallpaperCache
import wallpaper.repository.WallpaperListHolder

/**
 * Shows the wallpapers the current user has marked as favorite.
 */
class FavoritesWallpaperFragment : BaseWallpaperFragment(), WallpapersLoadedCallback {

    /**
     * Null outside the view's lifetime; onViewCreated dereferences it with !!, while
     * onWallpapersLoaded skips all UI work when it is null.
     */
    private var binding: FavoritesBinding? = null
    /**
     * The host activity as click listener, taken in onAttach and handed to each new adapter.
     */
    private var listener: WallpaperListener? = null
    private var adapter: WallpaperListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the fragment framework attaches the returned
        // root.
        binding = FavoritesBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so a load callback arriving after the view is gone finds null and
        // leaves the views alone.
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
        // Nothing is themed or loaded while the fragment has no context. A missing dark-mode
        // preference counts as dark.
        context?.let { context ->
            val prefDarkMode =
                ClockPositionUtils.getBooleanPref(context, "SHARED_PREF_THEME_TYPE_DARK", true)
            binding!!.imgNoInternet.let { imgNoInternet ->
                binding!!.txtTextFirst.let { txtTextFirst ->
                    if (prefDarkMode) {
                        imgNoInternet.setImageResource(R.drawable.ic_no_internet_dark)
                        txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.colorDarkPrimary))
                    } else {
                        imgNoInternet.setImageResource(R.drawable.ic_no_internet_light)
                        txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.colorLightPrimary))
                    }
                }
            }

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.let {
                // A null capabilities result, or a network with neither Wi-Fi nor cellular
                // transport, such as Ethernet, takes the offline branch.
                val networkCapabilities = it.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                    DebugLog.log("FragmentFavoritesWallpaper - loadWallpapers")
                    // The dialog is null if context was missing when it was first used; it is
                    // hidden again at the start of onWallpapersLoaded.
                    progressDialog?.show()
                    // Results come back through onWallpapersLoaded on this fragment.
                    WallpaperCache.loadWallpapersFromDB(context, this)
                } else {
                    // Offline: show the no-internet layout in place of the list; nothing is
                    // loaded.
                    binding!!.noInternetLayout.visibility = View.VISIBLE
                    binding!!.recyclerView.visibility = View.GONE
                }
            } ?: run {
                // A missing connectivity service is treated the same as being offline.
                binding!!.noInternetLayout.visibility = View.VISIBLE
                binding!!.recyclerView.visibility = View.GONE
            }
        }
    }

    override fun onWallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        // Hidden before the context check, so the dialog closes even if the fragment has lost its
        // context.
        progressDialog?.hide()
        context?.let { context ->
            val wallpapers = arrayListOf<Wallpaper>()
            for (wallpaper in wallpaperArrayList) {
                // The key joins the user ID and wallpaper ID with no separator: user ID u1 and
                // wallpaper ID 42 give SHARED_PREF_IS_FAVORITE_u142. A missing key reads false, so
                // only explicitly flagged wallpapers are kept.
                val isFavoriteKey =
                    "SHARED_PREF_IS_FAVORITE_" + WallpaperListHolder.EMPTY.userID + wallpaper.id
                if (ClockPositionUtils.getBooleanPref(context, isFavoriteKey, false)) {
                    wallpapers.add(wallpaper)
                }
            }

            binding?.let { rootLayout ->
                val recyclerView = rootLayout.recyclerView
                // Drops view holders cached for the previous adapter, since a new adapter replaces
                // it below.
                recyclerView.recycledViewPool.clear()

                // With no favorites, the heart and both texts are themed and the empty layout is
                // shown; the empty list is still installed.
                if (wallpapers.size == 0) {
                    val prefDarkMode =
                        ClockPositionUtils.getBooleanPref(
                            context,
                            "SHARED_PREF_THEME_TYPE_DARK",
                            true
                        )
                    rootLayout.imgHeart.let { imgHeart ->
                        rootLayout.txtTextFirst.let { txtTextFirst ->
                            rootLayout.txtTextSecond.let { txtTextSecond ->
                                if (prefDarkMode) {
                                    imgHeart.clearColorFilter()
                                    imgHeart.setImageResource(R.drawable.ic_heart)
                                    // MULTIPLY tints the heart drawable pink; the light theme uses
                                    // the darker pink.
                                    imgHeart.setColorFilter(
                                        ContextCompat.getColor(context, R.color.colorPink),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                    txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.colorDarkPrimary))
                                    txtTextSecond.setTextColor(ContextCompat.getColor(context, R.color.colorDarkPrimary))
                                } else {
                                    imgHeart.clearColorFilter()
                                    imgHeart.setImageResource(R.drawable.ic_heart)
                                    imgHeart.setColorFilter(
                                        ContextCompat.getColor(context, R.color.colorPinkDark),
                                        PorterDuff.Mode.MULTIPLY
                                    )
                                    txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.colorLightPrimary))
                                    txtTextSecond.setTextColor(ContextCompat.getColor(context, R.color.colorLightPrimary))
                                }
                            }
                        }
                    }
                    rootLayout.emptyLayout.visibility = View.VISIBLE
                } else {
                    rootLayout.emptyLayout.visibility = View.GONE
                }
                // A new adapter is built on every load, starting empty and then filled with the
                // filtered list.
                adapter = WallpaperListAdapter(
                    arrayListOf(),
                    requireActivity(),
                    listener
                )
                adapter?.let { adapter ->
                    adapter.wallpapers.let {
                        it.clear()
                        it.addAll(wallpapers)
                    }
                    adapter.notifyDataSetChanged()

                    // The column count comes from GridSettings; with a span of one per item, each
                    // wallpaper fills one column.
                    val layoutManager = GridLayoutManager(recyclerView.context, GridSettings.getItemsInRow())
                    layoutManager.spanSizeLookup =
                        FavoritesSpanLookup()
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = adapter
                }
            }
        }
    }

    /**
     * Gives every position a span of 1, so no item widens across columns.
     */
    class FavoritesSpanLookup : GridLayoutManager.SpanSizeLookup() {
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
