/*
 * Handles taps on list items in one of two modes fixed by the constructor: mode 0 for a
 * WallpaperListAdapter row and mode 1 for an EffectViewHolder item. In mode 0 the tapped wallpaper
 * is forwarded to the adapter's wallpaperListener. In mode 1 a style provider picked from the
 * configured theme restyles every item relative to the tapped position, the owner's selectedIndex
 * is set and a full data change is notified, and the tapped item's id goes to its callback.
 * Position is captured at creation and never updated.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import config.PrefKeys
import effects.SmilesEffect
import picker.EffectPicker
import picker.EffectPicker.EffectViewHolder
import premium.AppSettingsFactory

class ActionClickListener : View.OnClickListener {
    val mode: Int
    val position: Int
    val owner: RecyclerView.Adapter<*>

    constructor(position: Int, owner: WallpaperListAdapter) {
        this.mode = 0
        this.position = position
        this.owner = owner
    }

    constructor(owner: EffectViewHolder, position: Int) {
        this.mode = 1
        this.owner = owner
        this.position = position
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val adapter = owner as WallpaperListAdapter
                val wallpapers = adapter.wallpapers

                // A value of -1 is skipped and indices past the end are ignored, so a stale
                // position after the list shrinks does nothing instead of throwing.
                if (position != -1) {
                    try {
                        if (position < wallpapers.size) {
                            adapter.wallpaperListener?.onWallpaperSelected(wallpapers[position])
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
                val adapter = owner as EffectViewHolder
                val settings = adapter.items

                val theme =
                    AppSettingsFactory.getInstance().configuration.get(PrefKeys.THEME_TYPE) as PrefKeys.ThemeType
                val effect: EffectPicker.StyleProvider =
                    when (theme) {
                        PrefKeys.ThemeType.SMILES -> SmilesEffect()
                        else -> PlaylistShuffle()
                    }

                // Every item is restyled, not only the tapped one; with three items and position
                // 1, styleFor is called with (0,1), (1,1) and (2,1).
                settings.forEachIndexed { index, setting ->
                    setting.style = effect.styleFor(
                        index,
                        position
                    )
                }

                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()

                // Report the id of the selected item
                val fxl = settings[position].id

                adapter.callback.onItemSelected(fxl)
            }
        }

    }
}
