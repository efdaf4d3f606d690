/*
 * Lets DiffUtil compare two wallpaper lists by position: rows match on wallpaperID, and a matched
 * pair is redrawn unless equals reports the two Wallpaper objects equal.
 */
package com.template.wallpapermaster.adapters.diff

import androidx.recyclerview.widget.DiffUtil

import com.template.wallpapermaster.model.Wallpaper

class WallpaperItemDiffCallback(
    var oldWallpapers: ArrayList<Wallpaper>,
    var newWallpapers: ArrayList<Wallpaper>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldWallpapers.size
    }

    override fun getNewListSize(): Int {
        return newWallpapers.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldWallpapers[oldItemPosition].wallpaperID == newWallpapers[newItemPosition].wallpaperID
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Called only for pairs that areItemsTheSame matched, so a wallpaper with the same ID but
        // different fields is reported as changed, not as a removal and insert.
        return oldWallpapers[oldItemPosition] == newWallpapers[newItemPosition]
    }
}
