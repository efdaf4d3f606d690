package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.template.wallpapermaster.model.Wallpaper
import presentation.ItemWallpaperBinding
import listeners.WallpaperListener
import utils.ClockPositionUtils
import java.io.File

/**
 * paths holds files for wallpapers that are not local. Each wallpaper uses the path of its
 * "<name>_thumb" file.
 */
class WallpaperAdapter(
    val wallpapers: ArrayList<Wallpaper>,
    activity: FragmentActivity,
    val wallpaperListener: WallpaperListener?,
    val paths: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = activity

    /**
     * There is a single view type, so every holder is a WallpaperViewHolder, as the cast in
     * onBindViewHolder expects.
     */
    override fun getItemViewType(position: Int): Int {
            return 0

    }

    init {
        ClockPositionUtils.getBoolean(activity, "SHARED_PREF_THEME_TYPE_DARK", true)

    }

    /**
     *
     * @return Number of Wallpapers
     */
    override fun getItemCount(): Int {
        return wallpapers.size
    }

    @SuppressLint("CheckResult")
    /**
     * Function to show the loaded wallpapers with the help of Glide library
     * and onClickListeners on them to select a wallpaper
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaper = wallpapers[position]

            val wallpaperView = holder as WallpaperViewHolder
            // The listener is rebuilt on each bind with the current position, so recycled views
            // report the item they now show.
            wallpaperView.binding.thumbnail.setOnClickListener(
                WallpaperItemClickListener(
                    this,
                    position
                )
            )

            // The thumbnail file is named "<name>_thumb", so a name contained in another
            // wallpaper's name does not match its path.
            var temp: String? = null
            for (p in paths) {
                if (File(p).name.startsWith(wallpaper.name + "_thumb")) {
                    temp = p
                    break
                }
            }

            // Local wallpapers load a drawable found by name. getIdentifier returns 0 when no
            // drawable has that name.
            if (wallpaper.isLocal) {
                Glide.with(activity.applicationContext)
                    .load(
                        activity.resources
                            .getIdentifier(wallpaper.drawableName, "drawable", activity.packageName)
                    )
                    .i()
                    .into(wallpaperView.binding.thumbnail)
            } else {
                // temp stays null when no path matches. The elvis operator keeps null from
                // reaching the File constructor.
                Glide.with(activity.applicationContext)
                    .load(File(temp ?: ""))
                    .i()
                    .into(wallpaperView.binding.thumbnail)
            }
    }

    /**
     * Function to inflate the layout to implement RecyclerView and inject the widgets
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WallpaperViewHolder(ItemWallpaperBinding.inflate(LayoutInflater.from(activity),
            parent))
    }

    inner class WallpaperViewHolder(val binding: ItemWallpaperBinding) : RecyclerView.ViewHolder(binding.rootView)

}
