/*
 * Shows the wallpapers the current user has downloaded as a selectable grid and lets them set up
 * automatic wallpaper changes. onViewCreated reads the theme flag and checks the network. When
 * online, it styles the views, asks WallpaperRepository for the wallpaper list, attaches the
 * button listeners and picks the subscriber or non-subscriber layout. The repository answers
 * through wallpapersLoaded, which matches saved "_bg.png" files against that list, builds
 * AdapterPlaylist with a grid layout and requests one native ad. Button taps store the interval,
 * shuffle and running flags in shared preferences, and the auto changer button starts or stops
 * AutoChangeWallpaperService by intent.
 */
package com.template.wallpapermaster.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.ads.admanager.AdManager
import com.ads.commonmanagers.listeners.INativeListener
import com.template.wallpapermaster.R
import com.template.wallpapermaster.adapters.AdapterPlaylist
import com.template.wallpapermaster.databinding.FragmentAutoWallpaperChangerBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.helpers.WrapContentGridLayoutManager
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.interfaces.IWallpaperRepositoryWallpapers
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.GridRowSizeManager
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.ui.shop.ShopActivityNew
import com.template.wallpapermaster.wallpaper.service.AutoChangeWallpaperService

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The host activity must implement IWallpaperClickedListener, because onAttach casts to it. The
 * fragment serves as its own repository callback and as the click listener for every button wired
 * in init.
 */
class FragmentPlaylist : Fragment(), IWallpaperRepositoryWallpapers, View.OnClickListener {


    /**
     * Set in onCreateView and cleared in onDestroyView and again in onDestroy. Code that may run
     * without a view, such as wallpapersLoaded, reads this field with ?. instead of using binding.
     */
    private var _binding: FragmentAutoWallpaperChangerBinding? = null
    /**
     * Non-null view access. It throws NullPointerException whenever _binding is null, so it is
     * only usable while the fragment's view exists.
     */
    val binding get() = _binding!!

    /**
     * Snapshot of the save folder listing. wallpapersLoaded replaces it on every call, and the
     * list of background paths is derived from it.
     */
    private var files = ArrayList<File>()
    /**
     * Holds the host activity from onAttach until onDetach. It is handed to each new
     * AdapterPlaylist as it stands when the adapter is built.
     */
    private var iWallpaperClickedListener: IWallpaperClickedListener? = null
    /**
     * Null until the first wallpapersLoaded that finds a view, and replaced by a fresh adapter on
     * each later call. checkForSelectedWallpapers and deselectAllWallpapers use !!, so calling
     * them before that first build throws.
     */
    private var adapterPlaylist: AdapterPlaylist? = null
    /**
     * Full paths of the "_bg.png" files that belong to downloadedWallpapers. The auto changer uses
     * this whole list as the playlist when shuffle is on.
     */
    private val wallpaperPaths = ArrayList<String>()
    private var shuffle = false
    /**
     * Scratch list that is rebuilt on each auto changer tap and cleared again once the start
     * intent has been sent.
     */
    private val playlistWallpapersList = ArrayList<String>()
    /**
     * Repository wallpapers of type "static" that have a matching background file on disk. It is
     * refilled on each load.
     */
    private val downloadedWallpapers = ArrayList<Wallpaper>()
    /**
     * Starts as true and is overwritten in onViewCreated from SHARED_PREF_THEME_TYPE_DARK. It
     * decides between the selectedColorDark and selectedColorLight colours for selected buttons.
     */
    private var darkTheme = true


    companion object {

        /**
         * Takes no arguments, and the fragment reads all of its state from preferences and the
         * repository.
         */
        fun newInstance(): FragmentPlaylist {
            return FragmentPlaylist()
        }
    }

    /**
     * Callback from WallpaperRepository.loadWallpapers. It returns early when the fragment is no
     * longer attached. downloadedWallpapers and wallpaperPaths are refilled on each call.
     */
    override fun wallpapersLoaded(wallpaperArrayList: ArrayList<Wallpaper>) {
        loge("Fragment Playlist - wallpapersLoaded")
        // A callback that arrives after detach ends here, and none of the lists are touched.
        val context = context ?: return
        downloadedWallpapers.clear()
        wallpaperPaths.clear()
        // filterIsInstance copies the File array returned by listFiles into a List, which is then
        // wrapped in a new ArrayList.
        files = ArrayList(
            SaveWallpaperManager.fileSaveLocation(context, UserRepository.currentUser.userID)
                .listFiles().filterIsInstance<File>()
        )

        // This uses contains, not endsWith, so "_bg.png" anywhere in a file name counts as a
        // background file.
        val backgroundFileList = ArrayList(files.filter { f ->
            f.name.contains("_bg.png")
        })
        // Strips the suffix to get an ID. For example, "abc_bg.png" becomes "abc".
        val downloadedWallpaperID = ArrayList(backgroundFileList.map { f ->
            f.name.replace("_bg.png", "")
        })
        // Any name containing "_thumb" counts as a thumbnail. These paths go to the adapter as
        // they are, without being matched to a wallpaper ID.
        val thumbnailPathsList = ArrayList(files.filter { f ->
            f.name.contains("_thumb")
        }.map { f ->
            f.absolutePath
        })

        // Compares every ID with every repository wallpaper, so the cost is IDs times wallpapers.
        // The result follows the order of the file listing. A wallpaper is added once per matching
        // ID, and only if its type is "static".
        downloadedWallpaperID.forEach { wallpaperID ->
            wallpaperArrayList.forEach { wallpaper ->
                if (wallpaperID == wallpaper.wallpaperID && wallpaper.wallpaperType == "static")
                    downloadedWallpapers.add(wallpaper)
            }
        }
        // The background file is the wallpaper's path, one per wallpaper in the same order
        downloadedWallpapers.forEach { wallpaper ->
            files.forEachIndexed { index, file ->
                if (file.name == wallpaper.wallpaperID + "_bg.png")
                    // This requires exact name equality, unlike the contains filter used for the
                    // IDs. For ID "abc", only a file named exactly "abc_bg.png" is added.
                    wallpaperPaths.add(file.toString())
            }
        }

        // If the view is already gone, the lists are still refilled but no adapter is built and
        // adapterPlaylist keeps its old value.
        _binding?.recyclerFragmentPlaylist?.let {
            // Drops view holders cached by the previous adapter before the new adapter is
            // attached.
            it.recycledViewPool.clear()
            // Builds the adapter with an empty list and then fills it through setWallpapers and
            // setWallpaperPaths. The thumbnail list is copied into a new ArrayList first.
            adapterPlaylist = AdapterPlaylist(
                ArrayList(),
                requireActivity(),
                iWallpaperClickedListener,
                ArrayList(thumbnailPathsList)
            ).apply {
                setWallpapers(downloadedWallpapers)
                setWallpaperPaths(wallpaperPaths)
            }

            // Requests one native ad under the "native" key. The listener reads the
            // adapterPlaylist field when the ad is ready, so if a newer load has replaced the
            // adapter by then, the ad goes to the newest one.
            AdManager.prepareNativeAds(requireActivity(),
                "native",
                1, object : INativeListener {
                    override fun onNativeReady(numberNativeLoaded: Int) {
                        super.onNativeReady(numberNativeLoaded)
                        // Uses ?. because the field may be null by the time the ad arrives.
                        adapterPlaylist?.addNative()
                    }
                })

            // The column count comes from GridRowSizeManager.gridSpan, and the same value is used
            // below as the span width of an ad item.
            val gridLayoutManager: GridLayoutManager =
                WrapContentGridLayoutManager(it.context, GridRowSizeManager.gridSpan)
            // Ad items (VIEW_TYPE_AD) fill a whole row, and every other item takes one cell. With a
            // gridSpan of 3, three wallpapers sit side by side, while an ad item sits alone.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Reads the adapterPlaylist field on every lookup, not the adapter instance
                    // that existed when this lookup was created.
                    return when (adapterPlaylist!!.getItemViewType(position)) {
                        AdapterPlaylist.VIEW_TYPE_AD -> {
                            GridRowSizeManager.gridSpan
                        }
                        else -> {
                            1
                        }
                    }
                }
            }

            // The layout manager, with its span lookup, is set before the adapter is attached.
            it.layoutManager = gridLayoutManager
            it.adapter = adapterPlaylist


        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement
        // IWallpaperClickedListener.
        iWallpaperClickedListener = context as IWallpaperClickedListener
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the listener so the fragment holds no reference to the activity after detach. An
        // adapter that was already built still keeps the listener it was given.
        iWallpaperClickedListener = null
    }

    /**
     * Does nothing when the fragment is not attached. The result does not come back from this call
     * but through wallpapersLoaded.
     */
    fun loadWallpapers() {
        val context = context ?: return
        loge("FragmentPlaylist - loadWallpapers")
        WallpaperRepository.loadWallpapers(context, this)
    }

    /**
     * Called from onViewCreated only when the device is online, so when offline none of these
     * buttons respond.
     */
    fun init() {
        binding.btnFiveMin.setOnClickListener(this)
        binding.btnOneHour.setOnClickListener(this)
        binding.btnOneDay.setOnClickListener(this)
        binding.btnOneWeek.setOnClickListener(this)
        binding.btnShuffle.setOnClickListener(this)
        binding.btnAutoChanger.setOnClickListener(this)
        binding.btnSubPlaylist.setOnClickListener(this)
        binding.btnCloseImportantNotice.setOnClickListener(this)
    }

    /**
     * The four interval buttons act as a radio group that can also be fully off. Tapping the
     * selected one clears it, and tapping another one selects it and clears the other three. Text
     * colours change at once on the main thread, while preference writes happen later on
     * Dispatchers.IO, with the activity taken before they are launched.
     */
    override fun onClick(view: View?) {
        // The activity is captured here, on the main thread, so the IO coroutines below never call
        // requireActivity themselves, which would throw once the fragment is detached.
        val hostActivity = requireActivity()
        when {
            // Each branch compares view references, so only these exact binding views are handled
            // and any other view falls through with no action.
            view == binding.btnFiveMin -> {
                // The current state of the button comes from the stored preference, not from its
                // text colour. A true value means that a second tap turns this interval off.
                if (getBooleanFromSP(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                        false
                    )
                ) {
                    binding.btnFiveMin.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.unselectedColor
                        )
                    )
                    // Turning a button off writes only its own flag, because the other three flags
                    // are already false.
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                    }

                } else {
                    if (darkTheme)
                        binding.btnFiveMin.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorDark
                            )
                        )
                    else
                        binding.btnFiveMin.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorLight
                            )
                        )
                    // Turning a button on writes all four flags, so at most one interval stays
                    // true. Here, five minutes becomes true and one hour, one day and one week
                    // become false.
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            true
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }
                }

                // The other three interval buttons are greyed in both branches, matching the
                // preference writes above.
                binding.btnOneHour.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneDay.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneWeek.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )

            }
            // Same pattern as the five minute branch, applied to the one hour flag.
            view == binding.btnOneHour -> {
                if (getBooleanFromSP(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                        false
                    )
                ) {
                    binding.btnOneHour.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.unselectedColor
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                    }

                } else {
                    if (darkTheme)
                        binding.btnOneHour.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorDark
                            )
                        )
                    else
                        binding.btnOneHour.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorLight
                            )
                        )
                    // Sets one hour to true and the other three intervals to false.
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            true
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }
                }
                binding.btnFiveMin.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneDay.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneWeek.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )

            }
            // Same pattern, applied to the one day flag.
            view == binding.btnOneDay -> {
                if (getBooleanFromSP(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                        false
                    )
                ) {
                    binding.btnOneDay.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.unselectedColor
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                    }

                } else {
                    if (darkTheme)
                        binding.btnOneDay.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorDark
                            )
                        )
                    else
                        binding.btnOneDay.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorLight
                            )
                        )
                    // Sets one day to true and the other three intervals to false.
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            true
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }
                }
                binding.btnFiveMin.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneHour.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneWeek.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )

            }
            // Same pattern, applied to the one week flag.
            view == binding.btnOneWeek -> {
                if (getBooleanFromSP(
                        requireActivity(),
                        "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                        false
                    )
                ) {
                    binding.btnOneWeek.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.unselectedColor
                        )
                    )
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            false
                        )
                    }

                } else {
                    if (darkTheme)
                        binding.btnOneWeek.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorDark
                            )
                        )
                    else
                        binding.btnOneWeek.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorLight
                            )
                        )
                    // Sets one week to true and the other three intervals to false.
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_FIVE_MIN",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_HOUR",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_DAY",
                            false
                        )
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_AUTO_CHANGE_ONE_WEEK",
                            true
                        )
                    }
                }
                binding.btnFiveMin.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneHour.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )
                binding.btnOneDay.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.unselectedColor
                    )
                )

            }
            // Toggles the shuffle flag and shows On or Off. In either direction it clears the
            // adapter's selection, because the auto changer then uses either the whole path list
            // or a new selection.
            view == binding.btnShuffle -> {
                if (getBooleanFromSP(
                        requireActivity(),
                        "PLAYLIST_SHUffLE",
                        false
                    )
                ) {
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_SHUffLE",
                            false
                        )
                    }
                    binding.btnShuffle.setText(R.string.off)
                    binding.btnShuffle.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.unselectedColor
                        )
                    )
                    adapterPlaylist?.deselectAll()
                    // The whole list is redrawn so the cleared selection shows at once. The ?.
                    // calls skip both steps if no adapter has been built yet.
                    adapterPlaylist?.notifyDataSetChanged()
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        putBooleanInSP(
                            hostActivity,
                            "PLAYLIST_SHUffLE",
                            true
                        )
                    }
                    binding.btnShuffle.setText(R.string.on)
                    if (darkTheme)
                        binding.btnShuffle.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorDark
                            )
                        )
                    else
                        binding.btnShuffle.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.selectedColorLight
                            )
                        )
                    adapterPlaylist?.deselectAll()
                    adapterPlaylist?.notifyDataSetChanged()
                }
            }
            // PLAYLIST_PLAYLIST is the flag this fragment uses to record that it has started the
            // service. If it is true, the tap stops the service; if false, the tap tries to start
            // it.
            view == binding.btnAutoChanger -> {
                if (getBooleanFromSP(
                        requireActivity(),
                        "PLAYLIST_PLAYLIST",
                        false
                    )
                ) {
                    binding.btnAutoChanger.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.unselectedColor
                        )
                    )
                    binding.btnAutoChanger.setText(R.string.off)
                    // stopPlaylist reads the flag again and clears it synchronously on the main
                    // thread.
                    stopPlaylist()
                } else {
                    // With shuffle off, the list is filled only when the adapter has a
                    // selection. Otherwise it stays empty, so the size check below fails.
                    if (!getBooleanFromSP(requireActivity(), "PLAYLIST_SHUffLE", false)) {
                        playlistWallpapersList.clear()
                        if (adapterPlaylist?.checkForSelectedWallpapers() == true) {
                            playlistWallpapersList.addAll(adapterPlaylist!!.getSelectedWallpapers())
                        }
                    } else {
                        playlistWallpapersList.clear()
                        // With shuffle on, every downloaded wallpaper path goes into the playlist,
                        // and any adapter selection is ignored.
                        playlistWallpapersList.addAll(wallpaperPaths)
                    }
                    // An interval must be chosen first. If none of the four flags is true, the
                    // select_time toast is shown and nothing is started.
                    if (checkTime()) {
                        // At least two paths are needed. For example, a single selected wallpaper
                        // with shuffle off gives a size of 1 and shows the select_two_or_more
                        // toast.
                        if (playlistWallpapersList.size > 1) {
                            val intent = Intent(
                                requireActivity(),
                                AutoChangeWallpaperService::class.java
                            )
                            intent.putExtra("status", "startService")
                            // The ArrayList<String> is passed through the putExtra overload that
                            // takes a Serializable.
                            intent.putExtra("playlistWallpapersList", playlistWallpapersList)
                            // The shuffle flag is read again from preferences at the moment the
                            // service starts.
                            intent.putExtra(
                                "shuffle",
                                getBooleanFromSP(requireActivity(), "PLAYLIST_SHUffLE", false)
                            )
                            // Sends the intent with status "startService". The stop path sends the
                            // same service the status "stopService".
                            requireActivity().startService(intent)
                            playlistWallpapersList.clear()
                            // The running flag is set only after the intent has been sent and is
                            // written on IO, while the button shows On straight away.
                            CoroutineScope(Dispatchers.IO).launch {
                                putBooleanInSP(
                                    hostActivity,
                                    "PLAYLIST_PLAYLIST",
                                    true
                                )
                            }

                            if (darkTheme)
                                binding.btnAutoChanger.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.selectedColorDark
                                    )
                                )
                            else
                                binding.btnAutoChanger.setTextColor(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.selectedColorLight
                                    )
                                )
                            binding.btnAutoChanger.setText(R.string.on)
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.select_two_or_more),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        // This toast is reached when checkTime found no interval flag set.
                        Toast.makeText(
                            activity,
                            getString(R.string.select_time),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }
            }
            view == binding.btnSubPlaylist -> {
                // Opens the shop with the INTENT_SHOP_SUBSCRIBE extra. This button sits in the
                // non-subscriber group.
                val intent = Intent(requireActivity(), ShopActivityNew::class.java)
                intent.putExtra("INTENT_SHOP", "INTENT_SHOP_SUBSCRIBE")
                startActivity(intent)
            }
            view == binding.btnCloseImportantNotice -> {
                // The notice is hidden only for the current view. Nothing is stored, so it
                // reappears the next time the view is created.
                binding.groupImportantNotice.visibility = View.GONE
            }
        }
    }

    /**
     * The stop request is sent only while "PLAYLIST_PLAYLIST" is true; the flag is then set back
     * to false.
     */
    private fun stopPlaylist() {
        // This guard makes repeated calls harmless. When the flag is already false, no intent is
        // sent.
        if (getBooleanFromSP(requireActivity(), "PLAYLIST_PLAYLIST", false)) {
            val intent = Intent(
                requireActivity(),
                AutoChangeWallpaperService::class.java
            )
            intent.putExtra("status", "stopService")
            requireActivity().startService(intent)
            // Unlike the writes in onClick, this one runs on the calling thread, so the flag is
            // false before the method returns.
            putBooleanInSP(requireActivity(), "PLAYLIST_PLAYLIST", false)
        }

    }

    private fun isServiceRunning(): Boolean {
        return AutoChangeWallpaperService.isAppInForeground
    }

    /**
     * Returns true if any one of the four interval flags is set. The interval itself is not
     * returned.
     */
    private fun checkTime(): Boolean {
        if (getBooleanFromSP(requireContext(), "PLAYLIST_AUTO_CHANGE_FIVE_MIN", false))
            return true
        if (getBooleanFromSP(requireContext(), "PLAYLIST_AUTO_CHANGE_ONE_HOUR", false))
            return true
        if (getBooleanFromSP(requireContext(), "PLAYLIST_AUTO_CHANGE_ONE_DAY", false))
            return true
        if (getBooleanFromSP(requireContext(), "PLAYLIST_AUTO_CHANGE_ONE_WEEK", false))
            return true
        return false
    }

    /**
     * Public entry point for the host. It throws if called before the adapter has been built.
     */
    fun checkForSelectedWallpapers(): Boolean {
        return adapterPlaylist!!.checkForSelectedWallpapers()
    }

    fun deselectAllWallpapers() {
        // Clears the selection and throws if no adapter has been built yet. This method does not
        // call notifyDataSetChanged itself.
        adapterPlaylist!!.deselectAll()
    }

    /**
     * Must run after darkTheme has been read, because ChangeTheme.setPlaylistColor colours every
     * listed view according to it.
     */
    private fun changeTheme() {
        ChangeTheme.setPlaylistColor(
            darkTheme,
            requireActivity(),
            binding.background,
            binding.txtAutoChange,
            binding.txtShuffle,
            binding.txtPlaylist,
            binding.btnFiveMin,
            binding.btnOneHour,
            binding.btnOneDay,
            binding.btnOneWeek,
            binding.btnShuffle,
            binding.btnAutoChanger,
            binding.imgSubPlaylist,
            binding.txtSubPlaylist,
            binding.btnSubPlaylist,
            binding.importantNoticeText,
            binding.btnCloseImportantNotice
        )
    }

    private fun subscribeCheck() {
        with(binding) {
            // Either SHARED_PREF_SUBSCRIBE or ONETIME_EXCLUSIVE being true shows the playlist
            // controls. Otherwise the subscribe prompt is shown and the important notice is hidden
            // as well.
            if (getBooleanFromSP(
                    requireContext(),
                    "SHARED_PREF_SUBSCRIBE",
                    false
                ) || getBooleanFromSP(requireContext(), "ONETIME_EXCLUSIVE", false)
            ) {
                groupPlaylist.visibility = View.VISIBLE
                groupSubPlaylist.visibility = View.GONE
            } else {
                groupSubPlaylist.visibility = View.VISIBLE
                groupPlaylist.visibility = View.GONE
                groupImportantNotice.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read first, because both the no-internet styling and changeTheme depend on it.
        darkTheme = getBooleanFromSP(
            requireActivity(),
            "SHARED_PREF_THEME_TYPE_DARK",
            true
        )
        context?.let {
            // The no-internet image and text are styled in both branches, although they are made
            // visible only when offline.
            ChangeTheme.setNoInternetImgAndTextColor(darkTheme, it, binding.imgNoInternet, binding.txtTextFirst)

            // The network is checked once, when the view is created. Nothing in this fragment
            // checks again later.
            if (NetworkUtil.hasInternetConnection(it)) {
                changeTheme()
                // Starts the asynchronous load before the listeners are attached, so a tap before
                // wallpapersLoaded finds adapterPlaylist still null and the ?. calls skip it.
                loadWallpapers()
                init()
                subscribeCheck()
            } else {
                // When offline, the playlist, subscription and notice groups are all hidden, and
                // init is never called.
                binding.relativeNoInternet.visibility = View.VISIBLE
                binding.groupPlaylist.visibility = View.GONE
                binding.groupSubPlaylist.visibility = View.GONE
                binding.groupImportantNotice.visibility = View.GONE
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, ignoring the inflater and container
        // that were passed in, so the view is created without a parent.
        _binding = FragmentAutoWallpaperChangerBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The binding is kept until onDestroyView, so binding stays usable from onCreateView through
     * onDestroyView and throws outside that span.
     */
    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView before the binding is released.
        _binding?.recyclerFragmentPlaylist?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

}
