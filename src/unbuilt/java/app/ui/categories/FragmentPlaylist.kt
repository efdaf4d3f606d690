/*
 * Shows the playlist screen for the wallpaper auto-changer. It reads the stored theme, interval,
 * shuffle and auto-changer flags to style the controls, and only when a Wi-Fi or cellular network
 * is reported does it ask WallpaperCache for the wallpaper list and wire the buttons. The list
 * comes back through onWallpapersLoaded, which matches it against the `_bg.png` files in the app's
 * private Wallpapers directory, fills selectedWallpapers and selectedPaths, and builds a fresh
 * SelectableWallpaperAdapter. Button clicks go through onClick, which flips the stored flags on an
 * IO coroutine and recolours the buttons at once. toggleAutoChangerState builds the path list from
 * either the checked items or every matched file, then starts or stops AutoChangeWallpaperService
 * through intent extras.
 */
package app.ui.categories

import android.annotation.SuppressLint
import app.adapter.SelectableWallpaperAdapter
import app.wallpaper.save.GridSettings
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import com.template.wallpapermaster.interfaces.IPermissionRequesterProvider
import com.template.wallpapermaster.interfaces.WallpaperListener
import com.template.wallpapermaster.interfaces.WallpapersLoadedCallback
import com.template.wallpapermaster.utils.ClockPositionUtils
import com.template.wallpapermaster.utils.ColorResolver
import com.template.wallpapermaster.utils.CoordinateUtil
import com.template.wallpapermaster.utils.DebugLog
import com.template.wallpapermaster.utils.PremiumStatus
import com.template.wallpapermaster.wallpaper.model.Wallpaper
import com.template.wallpapermaster.wallpaper.service.AutoChangeWallpaperService
import subscription.SubscriptionLauncher
import presentation.FragmentPlaylistBinding
import wallpaper.repository.WallpaperCache
import wallpaper.repository.WallpaperListHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File

/**
 * Acts as its own click listener and as the callback passed to
 * WallpaperCache.loadWallpapersFromDB, so one instance receives both the button clicks and the
 * loaded wallpaper list.
 */
internal class FragmentPlaylist : Fragment(), WallpapersLoadedCallback, View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView. The many binding!! reads assume they run
     * between those two calls, while onWallpapersLoaded uses a safe call instead.
     */
    private var binding: FragmentPlaylistBinding? = null
    /**
     * Taken from the host in onAttach and handed to each new adapter. It is cleared in onDestroy,
     * not in onDetach.
     */
    private var listener: WallpaperListener? = null
    /**
     * Replaced by a new instance on every onWallpapersLoaded that finds a recyclerView and null
     * until then. While it is null, the shuffle handler's safe calls do nothing and
     * toggleAutoChangerState treats it as having no selection.
     */
    private var wallpaperAdapter: SelectableWallpaperAdapter? = null
    /**
     * Snapshot of the user folder's entries from the latest onWallpapersLoaded. Both the id list
     * and the path matching read from this same snapshot.
     */
    private var downloadedFiles: ArrayList<File> = ArrayList()
    /**
     * File paths of the `_bg.png` files whose id matched a static wallpaper, in the order of
     * selectedWallpapers. With shuffle on, this whole list becomes the playlist, and a copy of it
     * is appended to the adapter's own selectedPaths.
     */
    private val selectedPaths = ArrayList<String>()
    /**
     * Working list that toggleAutoChangerState builds just before starting the service and clears
     * right after, so nothing carries over from one toggle to the next.
     */
    private val playlistWallpapers = ArrayList<String>()
    /**
     * Static wallpapers that have a downloaded background file. The list is rebuilt on each load
     * and copied into the adapter as its items.
     */
    private val selectedWallpapers = ArrayList<Wallpaper>()
    /**
     * Cached in onViewCreated and read by the click handlers to choose between the night and day
     * success colours without reading the theme flag again.
     */
    private var isDarkTheme = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater rather than the inflater argument. The
        // root is returned for the fragment to place, and the binding is kept for every later view
        // access.
        val fragmentPlaylistBinding = FragmentPlaylistBinding.inflate(layoutInflater)
        binding = fragmentPlaylistBinding

        return fragmentPlaylistBinding.root
    }

    /**
     * Clearing the binding before super lets the view hierarchy be released while the fragment
     * instance lives on, for example on the back stack. Any binding!! read after this point throws
     * NullPointerException.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * The listener outlives the view and is dropped only when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    /**
     * Runs once per view. Every colour, text and visibility choice below comes from the stored
     * flags at that moment, and nothing here watches those flags afterwards, so only onClick
     * updates the buttons until the view is recreated.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isDarkTheme = ClockPositionUtils.getBoolean(
            requireActivity(),
            "SHARED_PREF_THEME_TYPE_DARK",
            true
        )
        val context = context ?: return

        // The no-internet image and the first text are themed in both paths before the network
        // check, so they are ready if the offline panel is shown below.
        if (isDarkTheme) {
            binding!!.imgNoInternet.setImageResource(R.drawable.ic_no_internet)
            binding!!.txtTextFirst.setTextColor(
                ColorResolver.getColor(
                    context,
                    R.color.primary_light
                )
            )
        } else {
            binding!!.imgNoInternet.setImageResource(R.drawable.ic_no_internet_day)
            binding!!.txtTextFirst.setTextColor(
                ColorResolver.getColor(
                    context,
                    R.color.primary_dark_color
                )
            )
        }

        // Only the currently active network is examined. Example: with no active network the
        // capabilities come back null, and an active network that reports only an Ethernet
        // transport also fails the test; both give isConnected false and the offline panel.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities =
            connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

        val isConnected = connectivityManager != null && capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

        // Everything that needs the wallpaper list or the buttons sits in this branch. Offline, no
        // load is requested and no click listener is set, so the buttons do nothing.
        if (isConnected) {
            if (isDarkTheme) {
                // Night styling uses light text and the translucent ripple drawables. Each
                // interval button is green when its flag is set and dimmed otherwise.
                binding!!.background.setBackgroundResource(R.color.material_color_primary_supertranslucent)
                binding!!.txtAutoChanger.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_white
                    )
                )
                binding!!.txtShuffle.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_white
                    )
                )
                binding!!.txtInterval.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_white
                    )
                )
                binding!!.btnFiveMin.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple)
                binding!!.btnOneHour.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple)
                binding!!.btnOneDay.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple)
                binding!!.btnOneWeek.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple)
                binding!!.btnShuffle.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple)
                binding!!.btnAutoChanger.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple)
                binding!!.importantNoticeText.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple)
                binding!!.btnCloseImportantNotice.setBackgroundResource(R.drawable.ic_close_white)

                // The four interval flags are read separately, so every flag stored as true shows
                // its button green. When onClick turns one interval on, it writes the other three
                // false, which normally leaves at most one lit.
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                        false
                    )
                )
                    binding!!.btnFiveMin.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color
                        )
                    )
                else
                    binding!!.btnFiveMin.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                        false
                    )
                )
                    binding!!.btnOneHour.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color
                        )
                    )
                else
                    binding!!.btnOneHour.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                        false
                    )
                )
                    binding!!.btnOneDay.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color
                        )
                    )
                else
                    binding!!.btnOneDay.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                        false
                    )
                )
                    binding!!.btnOneWeek.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color
                        )
                    )
                else
                    binding!!.btnOneWeek.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                // The shuffle and auto-changer buttons show the action a tap would take: a set
                // flag shows the disable label and a clear flag shows the enable label.
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_SHUffLE",
                        false
                    )
                ) {
                    binding!!.btnShuffle.setText(R.string.disable)
                    binding!!.btnShuffle.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color
                        )
                    )
                } else {
                    binding!!.btnShuffle.setText(R.string.enable)
                    binding!!.btnShuffle.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )
                }

                // Reflects the stored auto-changer flag that toggleAutoChangerState writes when it
                // starts the service.
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_PLAYLIST",
                        false
                    )
                ) {
                    binding!!.btnAutoChanger.setText(R.string.disable)
                    binding!!.btnAutoChanger.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color
                        )
                    )
                } else {
                    binding!!.btnAutoChanger.setText(R.string.enable)
                    binding!!.btnAutoChanger.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )
                }

                // The white info icon is tinted with MULTIPLY. Each channel of a white pixel is
                // multiplied by the tint, so the icon takes the tint colour, here the light card
                // background colour.
                binding!!.imgSubPlaylist.clearColorFilter()
                binding!!.imgSubPlaylist.setImageResource(R.drawable.ic_info_white)
                binding!!.imgSubPlaylist.setColorFilter(
                    ColorResolver.getColor(requireActivity(), R.color.cardview_light_background),
                    PorterDuff.Mode.MULTIPLY
                )

                binding!!.txtSubPlaylist.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_light
                    )
                )
                binding!!.btnSubPlaylist.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.secondary_color
                    )
                )
                binding!!.importantNoticeText.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.secondary_color
                    )
                )

            } else {
                // Day styling mirrors the night branch, with black text, black ripple drawables
                // and the day success colour for active states.
                binding!!.background.setBackgroundResource(R.color.material_color_primary_supertranslucent_black)
                binding!!.txtAutoChanger.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_black
                    )
                )
                binding!!.txtShuffle.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_black
                    )
                )
                binding!!.txtInterval.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_black
                    )
                )
                binding!!.btnFiveMin.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple_black)
                binding!!.btnOneHour.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple_black)
                binding!!.btnOneDay.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple_black)
                binding!!.btnOneWeek.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple_black)
                binding!!.btnShuffle.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple_black)
                binding!!.btnAutoChanger.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple_black)
                binding!!.importantNoticeText.setBackgroundResource(R.drawable.el_background_solid_translucent_ripple_black)
                binding!!.btnCloseImportantNotice.setBackgroundResource(R.drawable.ic_close_black)

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                        false
                    )
                )
                    binding!!.btnFiveMin.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color_day
                        )
                    )
                else
                    binding!!.btnFiveMin.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                        false
                    )
                )
                    binding!!.btnOneHour.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color_day
                        )
                    )
                else
                    binding!!.btnOneHour.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                        false
                    )
                )
                    binding!!.btnOneDay.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color_day
                        )
                    )
                else
                    binding!!.btnOneDay.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                        false
                    )
                )
                    binding!!.btnOneWeek.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color_day
                        )
                    )
                else
                    binding!!.btnOneWeek.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_SHUffLE",
                        false
                    )
                ) {
                    binding!!.btnShuffle.setText(R.string.disable)
                    binding!!.btnShuffle.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color_day
                        )
                    )
                } else {
                    binding!!.btnShuffle.setText(R.string.enable)
                    binding!!.btnShuffle.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )
                }

                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_PLAYLIST",
                        false
                    )
                ) {
                    binding!!.btnAutoChanger.setText(R.string.disable)
                    binding!!.btnAutoChanger.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.success_color_day
                        )
                    )
                } else {
                    binding!!.btnAutoChanger.setText(R.string.enable)
                    binding!!.btnAutoChanger.setTextColor(
                        ColorResolver.getColor(
                            requireActivity(),
                            R.color.primary_quaternary_text
                        )
                    )
                }

                // Same white icon as at night. MULTIPLY with the cyan tint turns its white pixels
                // cyan, so the day look comes from the filter alone.
                binding!!.imgSubPlaylist.clearColorFilter()
                binding!!.imgSubPlaylist.setImageResource(R.drawable.ic_info_white)
                binding!!.imgSubPlaylist.setColorFilter(
                    ColorResolver.getColor(requireActivity(), R.color.material_cyan_900),
                    PorterDuff.Mode.MULTIPLY
                )

                binding!!.txtSubPlaylist.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_dark_color
                    )
                )
                binding!!.btnSubPlaylist.setTextColor(ColorResolver.getColor(requireActivity(), R.color.secondary_color))

                binding!!.importantNoticeText.setTextColor(
                    ColorResolver.getColor(
                        requireActivity(),
                        R.color.primary_basic_text_black
                    )
                )

            }

            // The context is read again here. loadWallpapersFromDB gets this fragment as its
            // callback and delivers the list to onWallpapersLoaded, where the adapter is built.
            val context = this.context
            if (context != null) {
                DebugLog.log("FragmentPlaylist - loadWallpapers")
                WallpaperCache.loadWallpapersFromDB(context, this)
            }

            // All eight buttons share onClick, which tells them apart by comparing the clicked
            // view with the binding's views.
            binding!!.btnFiveMin.setOnClickListener(this)
            binding!!.btnOneHour.setOnClickListener(this)
            binding!!.btnOneDay.setOnClickListener(this)
            binding!!.btnOneWeek.setOnClickListener(this)
            binding!!.btnShuffle.setOnClickListener(this)
            binding!!.btnAutoChanger.setOnClickListener(this)
            binding!!.btnSubPlaylist.setOnClickListener(this)
            binding!!.btnCloseImportantNotice.setOnClickListener(this)

            // Premium users see the playlist controls, and everyone else sees the subscription
            // holder with the important notice hidden as well. For premium users the notice group
            // keeps its layout visibility until it is closed.
            val isPremium = PremiumStatus.isPremium()
            if (isPremium) {
                binding!!.groupPremium.visibility = View.VISIBLE
                binding!!.holderSubPlaylist.visibility = View.GONE
            } else {
                binding!!.holderSubPlaylist.visibility = View.VISIBLE
                binding!!.groupPremium.visibility = View.GONE
                binding!!.groupImportantNotice.visibility = View.GONE
            }

        } else {
            // Offline, the no-internet panel replaces both the premium controls and the
            // subscription holder, and no list is loaded.
            binding!!.relativeNoInternet.visibility = View.VISIBLE
            binding!!.groupPremium.visibility = View.GONE
            binding!!.holderSubPlaylist.visibility = View.GONE
            binding!!.groupImportantNotice.visibility = View.GONE
        }
    }

    /**
     * Called from the auto-changer button and again from the permission callback. If the stored
     * auto-changer flag is set, it restores the enable look and sends a stopService status.
     * Otherwise it builds the path list, checks that an interval is set, that at least two paths
     * exist and, on Android 13+, that the permission is held, then starts the service and shows
     * the disable look.
     */
    private fun toggleAutoChangerState() {
        if (ClockPositionUtils.getBoolean(
                requireActivity(),
                "PLAYLIST_PLAYLIST",
                false
            )
        ) {
            binding!!.btnAutoChanger.setTextColor(
                ColorResolver.getColor(
                    requireContext(),
                    R.color.primary_quaternary_text
                )
            )
            binding!!.btnAutoChanger.setText(R.string.enable)

            if (ClockPositionUtils.getBoolean(
                    requireActivity(),
                    "PLAYLIST_PLAYLIST",
                    false
                )
            ) {
                // Stopping is requested through the same service class with status stopService,
                // delivered by startService like the start request below.
                val serviceIntent =
                    Intent(requireActivity(), AutoChangeWallpaperService::class.java)
                serviceIntent.putExtra("status", "stopService")
                requireActivity().startService(serviceIntent)
            }

        } else {

            // With shuffle off, only the checked items go into the playlist. If nothing is
            // checked, playlistWallpapers stays empty.
            if (!ClockPositionUtils.getBoolean(
                    requireActivity(),
                    "PLAYLIST_SHUffLE",
                    false
                )
            ) {
                // Cleared first so the list holds only paths chosen on this call.
                playlistWallpapers.clear()
                // Example: items [A, B, C] with A and C checked, and adapter paths [pA, pB, pC],
                // give the playlist [pA, pC].
                if (wallpaperAdapter?.hasSelection() == true) {
                    val wallpapersSelected = ArrayList<String>()
                    for (i in wallpaperAdapter!!.wallpapers.indices) {
                        if (wallpaperAdapter!!.wallpapers[i].isSelected) {
                            // Index i is read from the adapter's selectedPaths, so this relies on
                            // that list being in the same order as wallpapers, one path per
                            // wallpaper. That holds only when each wallpaper matched exactly one
                            // background file in onWallpapersLoaded.
                            wallpapersSelected.add(wallpaperAdapter!!.selectedPaths[i])
                        }
                    }
                    playlistWallpapers.addAll(wallpapersSelected)
                }
            } else {
                // With shuffle on, checks are ignored and every matched background path goes in.
                // Example: three static wallpapers, each with a `_bg.png` file, give three paths,
                // which is enough to start.
                playlistWallpapers.clear()
                playlistWallpapers.addAll(selectedPaths)
            }


            // At least one interval flag must be set. The chosen interval is not put into the
            // intent; only the status, the path list and the shuffle flag are sent.
            if (ClockPositionUtils.getBoolean(
                    requireContext(),
                    "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                    false
                ) ||
                ClockPositionUtils.getBoolean(
                    requireContext(),
                    "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                    false
                ) ||
                ClockPositionUtils.getBoolean(
                    requireContext(),
                    "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                    false
                ) ||
                ClockPositionUtils.getBoolean(
                    requireContext(),
                    "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                    false
                )
            ) {
                // Needs two or more paths. Example: shuffle off with one checked item gives size 1
                // and the minimum-two toast, and nothing checked gives size 0 and the same toast.
                if (playlistWallpapers.size > 1) {
                    // Android 13+: the permission must be granted before the service starts
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The host activity must implement IPermissionRequesterProvider, or this
                        // cast throws ClassCastException.
                        val permissionRequester = (activity as IPermissionRequesterProvider).getPermissionRequester()
                        if (!CoordinateUtil.hasPermission(permissionRequester.context, permissionRequester.permission)) {
                            val requester = (activity as IPermissionRequesterProvider).getPermissionRequester()
                            // The callback runs this whole method again, so the playlist is
                            // rebuilt from the state at that time rather than reusing this pass's
                            // list. The return leaves the button and the stored flag unchanged
                            // until then.
                            requester.callback = { toggleAutoChangerState() }
                            requester.request()
                            return
                        }
                    }
                    val serviceIntent =
                        Intent(requireActivity(), AutoChangeWallpaperService::class.java)
                    serviceIntent.putExtra("status", "startService")
                    // The path list goes in as an ArrayList extra under playlistWallpapersList,
                    // next to the shuffle flag, which is read from storage again here.
                    serviceIntent.putExtra("playlistWallpapersList", playlistWallpapers)
                    serviceIntent.putExtra(
                        "shuffle",
                        ClockPositionUtils.getBoolean(
                            requireActivity(),
                            "PLAYLIST_SHUffLE",
                            false
                        )
                    )
                    requireActivity().startService(serviceIntent)
                    // Cleared right after sending so the next start builds the list afresh.
                    playlistWallpapers.clear()

                    // The activity is captured on the main thread because requireActivity throws
                    // IllegalStateException once the fragment is detached, which could happen
                    // before the coroutine runs.
                    val hostActivity = requireActivity()
                    // The write runs in a new scope that nothing here cancels, so it is not tied
                    // to the fragment's lifecycle. The button is updated at once below, without
                    // waiting for the write.
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_PLAYLIST",
                            true
                        )
                    }

                    // The colour follows the isDarkTheme value cached at view creation. The label
                    // switches to disable because the next tap stops the service.
                    if (isDarkTheme)
                        binding!!.btnAutoChanger.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color
                            )
                        )
                    else
                        binding!!.btnAutoChanger.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color_day
                            )
                        )

                    binding!!.btnAutoChanger.setText(R.string.disable)

                } else
                    Toast.makeText(
                        activity,
                        getString(R.string.minimum_2_wallpaper_is_required),
                        Toast.LENGTH_SHORT
                    )
                        .show()
            } else
                Toast.makeText(
                    activity,
                    getString(R.string.you_didnt_set_any_change_interval),
                    Toast.LENGTH_SHORT
                )
                    .show()
        }
    }

    /**
     * Receives the list requested in onViewCreated. It scans this user folder in the private
     * Wallpapers directory, keeps the static wallpapers that have a background file, collects
     * their paths and every thumbnail path, and builds a fresh adapter and grid. Everything from
     * an earlier call is replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onWallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        DebugLog.log("Fragment Playlist - wallpapersLoaded")
        // If the fragment was detached before the list arrived, nothing is done.
        val context = context ?: return
        // The subfolder name is taken as it stands from WallpaperListHolder.EMPTY.userId.
        val folder = WallpaperListHolder.EMPTY.userId
        // getDir returns a directory inside the app's private data area, creating it if needed,
        // with app_ prefixed to the given name.
        val wallpaperDirectory =
            ContextWrapper(context.applicationContext).getDir("Wallpapers", Context.MODE_PRIVATE)
        val directory = File(wallpaperDirectory, folder)
        // mkdir creates only this last folder, and its parent already exists because of getDir.
        if (!directory.exists())
            directory.mkdir()

        // listFiles gives null when the path is not a readable directory, and the !! turns that
        // into a NullPointerException.
        downloadedFiles = directory.listFiles()!!.toCollection(ArrayList())
        // Example: the files a_bg.png, a_thumb.png and b_bg.png give the ids [a, b]. Matching uses
        // contains, so the suffix is removed wherever it appears in the name.
        val ids =
            downloadedFiles.filter { file -> file.name.contains("_bg.png") }.map { file -> file.name.replace(
                "_bg.png",
                ""
            ) }

        // Thumbnails are collected apart from the matching. Every name containing _thumb is passed
        // to the adapter, whether or not its wallpaper is static or present in the list.
        val thumbnailPaths =
            downloadedFiles.filter { file -> file.name.contains("_thumb") }.map { file -> file.absolutePath }

        // Both lists are cleared so that a repeated callback does not stack entries.
        selectedWallpapers.clear()
        selectedPaths.clear()
        // The outer loop runs over the file ids, so selectedWallpapers follows the listFiles
        // order, not the order of wallpaperArrayList. A wallpaper that appears twice in the list
        // is added twice, and only entries whose type equals static are kept.
        ids.forEach { id ->
            wallpaperArrayList.forEach { wallpaper ->
                if (id.equals(wallpaper.id) && wallpaper.type.equals("static"))
                    selectedWallpapers.add(wallpaper)
            }
        }

        // only background files are matched against the wallpaper ids
        for (wallpaper in selectedWallpapers) {
            // Example: for the files a_bg.png, a_thumb.png, b_bg.png and b_thumb.png, only
            // a_bg.png and b_bg.png are tested, whatever order listFiles returns. The id derived
            // from the name must equal the wallpaper id exactly.
            for (i in downloadedFiles.indices) {
                if (downloadedFiles[i].name.contains("_bg.png")) {
                    if (downloadedFiles[i].name.replace("_bg.png", "") == wallpaper.id)
                        // The string form of a File is the path it was built from, here the user
                        // folder's path joined with the file name.
                        selectedPaths.add(downloadedFiles[i].toString())
                }
            }
        }

        // If the layout has no recyclerView, no adapter is created. Button handlers then leave
        // the selection alone.
        binding?.recyclerView?.let {
            // Pooled item views are dropped before the new adapter is attached, so no holder bound
            // by the old adapter is reused.
            it.recycledViewPool.clear()

            // The adapter starts with an empty list and is filled just below. Its thumbnail list
            // is a copy of thumbnailPaths.
            wallpaperAdapter =
                SelectableWallpaperAdapter(ArrayList(), requireActivity(), listener, ArrayList(thumbnailPaths))
            wallpaperAdapter!!.wallpapers.clear()
            wallpaperAdapter!!.wallpapers.addAll(selectedWallpapers)
            wallpaperAdapter!!.notifyDataSetChanged()
            // Paths are appended in selectedWallpapers order after the items, so that path i
            // belongs to item i, which toggleAutoChangerState relies on.
            wallpaperAdapter?.selectedPaths?.addAll(selectedPaths)

            // The span count and each item's span both come from GridSettings.getItemsInRow.
            // Example: with 3 per row, each item spans 3 of 3 columns and sits alone on its row.
            val gridLayoutManager = WrapContentGridLayoutManager(GridSettings.getItemsInRow())
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    wallpaperAdapter!!
                    // every item takes the whole row
                    return GridSettings.getItemsInRow()
                }
            }

            it.layoutManager = gridLayoutManager
            it.adapter = wallpaperAdapter
        }
    }

    /**
     * Handles all eight buttons. The interval buttons act as an exclusive group that can also be
     * emptied: tapping the lit one turns only it off, while tapping another turns it on and the
     * other three off. Shuffle flips its flag and drops any checks, and the auto-changer button
     * defers to toggleAutoChangerState.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        // Clicks that arrive while the activity finishes or the fragment is leaving are dropped
        // before requireActivity or requireContext could throw.
        if (activity?.isFinishing == true || isRemoving || isDetached)
            return

        if (binding != null) {
            // Captured once on the main thread for the coroutines below, so that they do not call
            // requireActivity themselves.
            val hostActivity = requireActivity()
            val oneFive = binding!!.btnFiveMin
            val oneWeek = binding!!.btnOneWeek
            val oneDay = binding!!.btnOneDay
            val oneHour = binding!!.btnOneHour

            // Example: with one hour on, tapping five minutes writes five minutes true and the
            // other three false. Tapping five minutes again writes only five minutes false, which
            // leaves no interval set.
            if (v == oneFive) {
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                        false
                    )
                ) {
                    oneFive.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.primary_quaternary_text
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                    }
                } else {
                    if (isDarkTheme)
                        oneFive.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color
                            )
                        )
                    else
                        oneFive.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color_day
                            )
                        )

                    // All four writes run in order on one coroutine, so the flag turned on and the
                    // three turned off are written together.
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            true
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }
                }
                // The other three buttons are dimmed in both branches, which matches the writes
                // above.
                oneHour.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneDay.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneWeek.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
            } else if (v == oneHour) {
                // Same pattern as the five-minute button, with one hour as the flag turned on or
                // off.
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                        false
                    )
                ) {
                    oneHour.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.primary_quaternary_text
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                    }
                } else {
                    if (isDarkTheme)
                        oneHour.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color
                            )
                        )
                    else
                        oneHour.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color_day
                            )
                        )

                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            true
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }
                }
                oneFive.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneDay.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneWeek.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
            } else if (v == oneDay) {
                // Same pattern for one day.
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                        false
                    )
                ) {
                    oneDay.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.primary_quaternary_text
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                    }
                } else {
                    if (isDarkTheme)
                        oneDay.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color
                            )
                        )
                    else
                        oneDay.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color_day
                            )
                        )

                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            true
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }
                }
                oneFive.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneHour.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneWeek.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
            } else if (v == oneWeek) {
                // Same pattern for one week.
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                        false
                    )
                ) {
                    oneWeek.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.primary_quaternary_text
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }
                } else {
                    if (isDarkTheme)
                        oneWeek.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color
                            )
                        )
                    else
                        oneWeek.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color_day
                            )
                        )

                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            true
                        )
                    }
                }
                oneFive.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneHour.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
                oneDay.setTextColor(
                    ColorResolver.getColor(
                        requireContext(),
                        R.color.primary_quaternary_text
                    )
                )
            } else if (v == binding!!.btnShuffle) {

                // The shuffle flag decides how toggleAutoChangerState builds its list, so the
                // stored flag and the label are flipped together.
                if (ClockPositionUtils.getBoolean(
                        requireActivity(),
                        "PLAYLIST_SHUffLE",
                        false
                    )
                ) {
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_SHUffLE",
                            false
                        )
                    }
                    binding!!.btnShuffle.setText(R.string.enable)
                    binding!!.btnShuffle.setTextColor(
                        ColorResolver.getColor(
                            requireContext(),
                            R.color.primary_quaternary_text
                        )
                    )
                    // Leaving shuffle drops every check, so the user starts choosing items from
                    // none.
                    wallpaperAdapter?.clearSelection()
                    wallpaperAdapter?.notifyDataSetChanged()
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        ClockPositionUtils.putBoolean(
                            hostActivity,
                            "PLAYLIST_SHUffLE",
                            true
                        )
                    }
                    binding!!.btnShuffle.setText(R.string.disable)
                    if (isDarkTheme)
                        binding!!.btnShuffle.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color
                            )
                        )
                    else
                        binding!!.btnShuffle.setTextColor(
                            ColorResolver.getColor(
                                requireContext(),
                                R.color.success_color_day
                            )
                        )
                    // Entering shuffle also drops the checks, because shuffle uses every matched
                    // path and ignores them.
                    wallpaperAdapter?.clearSelection()
                    wallpaperAdapter?.notifyDataSetChanged()
                }

            } else if (v == binding!!.btnAutoChanger) {
                // Starting, stopping and the Android 13+ permission request all happen inside
                // toggleAutoChangerState.
                toggleAutoChangerState()
            } else if (v == binding!!.btnSubPlaylist)
                // Opens the subscription flow through SubscriptionLauncher with the host activity.
                SubscriptionLauncher.open(requireActivity())
            else if (v == binding!!.btnCloseImportantNotice)
                // The notice is hidden only for this view. Nothing stores that it was closed, so
                // for premium users it shows again when the view is recreated.
                binding!!.groupImportantNotice.visibility = View.GONE
        }
    }

    /**
     * The host context must implement WallpaperListener, or the cast throws ClassCastException
     * during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as WallpaperListener
    }
}
