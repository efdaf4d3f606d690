/*
 * Handles a tap on a SelectableWallpaperAdapter thumbnail, choosing between opening the wallpaper
 * and toggling its selection based on the shared selection flag and the PLAYLIST_SHUffLE boolean.
 */
package app.adapter

import android.view.View
import utils.ClockPositionUtils

class WallpaperClickListener(
    private val adapter: SelectableWallpaperAdapter,
    private val position: Int
) : View.OnClickListener {

    /**
     * Opens the clicked wallpaper, or toggles its selection while a selection
     * is active and playlist shuffle is off
     */
    override fun onClick(v: View?) {
        if (PlaylistShuffle.isSelectionActive || ClockPositionUtils.getBoolean(
                adapter.activity,
                "PLAYLIST_SHUffLE",
                false
            )
        ) {
            // When PLAYLIST_SHUffLE is true the tap does nothing, even outside selection mode.
            if (!ClockPositionUtils.getBoolean(
                    adapter.activity,
                    "PLAYLIST_SHUffLE",
                    false
                )
            ) {
                // Toggle selection
                adapter.wallpapers[position].isSelected =
                    !adapter.wallpapers[position].isSelected
                // The flag is recomputed from all items, so deselecting the last one ends
                // selection mode.
                PlaylistShuffle.isSelectionActive = adapter.wallpapers.any { it.isSelected }
                adapter.notifyDataSetChanged()
            }
        } else {
            adapter.wallpaperListener?.onWallpaperSelected(adapter.wallpapers[position])
        }
    }

}
