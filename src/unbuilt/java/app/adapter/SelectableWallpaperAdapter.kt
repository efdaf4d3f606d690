/*
 * Shows wallpapers as thumbnails with tap and long-press handlers. It tracks a multi-selection
 * through each Wallpaper's isSelected flag plus the shared PlaylistShuffle.isSelectionActive flag.
 * WallpaperClickListener toggles items and sets that flag from the list, while clearSelection
 * resets both and redraws. Local wallpapers load from a drawable resource looked up by name;
 * others load from a file chosen from paths by name.
 */
package app.adapter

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
import utils.DebugLog
import java.io.File

class SelectableWallpaperAdapter(
    val wallpapers: ArrayList<Wallpaper>,
    activity: FragmentActivity,
    val wallpaperListener: WallpaperListener?,
    val paths: ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = activity

    val selectedPaths = ArrayList<String>()

    init {
        ClockPositionUtils.getBoolean(activity, "SHARED_PREF_THEME_TYPE_DARK", true)
    }

    fun hasSelection(): Boolean {
        return wallpapers.any { it.isSelected }
    }

    fun clearSelection() {
        // The shared flag is cleared together with the item flags, so taps stop toggling and go
        // back to opening wallpapers.
        PlaylistShuffle.isSelectionActive = false
        wallpapers.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return wallpapers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaper = wallpapers[position]

        val wallpaperView = holder as SelectableWallpaperViewHolder
        wallpaperView.binding.thumbnail.setOnClickListener(
            WallpaperClickListener(
                this,
                position
            )
        )

        wallpaperView.binding.thumbnail.setOnLongClickListener(
            OnLongPressListener(
                this,
                position
            )
        )

        // Same match as WallpaperAdapter: only the file named "<name>_thumb" is this wallpaper's.
        var temp: String? = null
        // The first matching path wins; for a wallpaper named sea, sea_thumb.jpg matches while
        // seaside_thumb.jpg does not.
        for (p in paths) {
            if (File(p).name.startsWith(wallpaper.name + "_thumb")) {
                temp = p
                break
            }
        }

        // The matched path is only logged here; when nothing matches, nothing is logged.
        if (temp != null) {
            DebugLog.log(temp)
        }

        if (wallpaper.isLocal) {
            // getIdentifier resolves drawableName to a drawable id in this app's package and gives
            // 0 when no such drawable exists.
            Glide.with(activity.applicationContext)
                .load(
                    activity.resources
                        .getIdentifier(wallpaper.drawableName, "drawable", activity.packageName)
                )
                .i()
                .into(wallpaperView.binding.thumbnail)
        } else {
            Glide.with(activity.applicationContext)
                .load(File(temp ?: ""))
                .i()
                .into(wallpaperView.binding.thumbnail)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SelectableWallpaperViewHolder(
                ItemWallpaperBinding.inflate(
                    LayoutInflater.from(activity),
                    parent
                )
            )
    }

    inner class SelectableWallpaperViewHolder(val binding: ItemWallpaperBinding) : RecyclerView.ViewHolder(binding.rootView)
}
