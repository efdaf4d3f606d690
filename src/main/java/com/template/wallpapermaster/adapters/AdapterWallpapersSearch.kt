/*
 * Shows search results as a plain RecyclerView list of wallpaper thumbnails with no ad items, so
 * every position holds a Wallpaper. onCreateViewHolder builds a WallpaperSearchViewHolder, whose
 * init wires up the click handler and the theme colors. onBindViewHolder then passes the Wallpaper
 * at each position to populateView, and clicks hand the Wallpaper at the holder's current position
 * to the listener.
 */
package com.template.wallpapermaster.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.template.wallpapermaster.R
import com.template.wallpapermaster.databinding.RecyclerWallpaperItemBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.model.Wallpaper

class AdapterWallpapersSearch(private val context: Context,
                              private val iWallpaperClickedListener: IWallpaperClickedListener?,
                              private var wallpaperArray: ArrayList<Wallpaper>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerWallpaperItemBinding = RecyclerWallpaperItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return WallpaperSearchViewHolder(recyclerWallpaperItemBinding)
    }

    override fun getItemCount(): Int {
        return wallpaperArray.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaperSearchViewHolder = holder as WallpaperSearchViewHolder
        // Binding is skipped while the list is empty.
        if (wallpaperArray.size > 0) {
            val wallpaper = wallpaperArray[position]
            wallpaperSearchViewHolder.populateView(wallpaper)
        }
    }

    /**
     * Empties the caller's list and then switches to a new empty list. Items added later to the
     * list first passed in are therefore not shown, and no method here fills the new list.
     */
    fun resetWallpaperArray() {
        wallpaperArray.clear()
        wallpaperArray = ArrayList()
        notifyDataSetChanged()
    }

    inner class WallpaperSearchViewHolder(private var binding: RecyclerWallpaperItemBinding)
        : RecyclerView.ViewHolder(binding.root)  {
        /**
         * Read once per holder and treated as dark when the preference is missing, so a theme
         * change only applies to holders created afterwards.
         */
        var darkMode: Boolean = getBooleanFromSP(context, "SHARED_PREF_THEME_TYPE_DARK", true)

        init {
            binding.imgWallpaperThumb.setOnClickListener { view: View? ->
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    iWallpaperClickedListener?.onWallpaperItemClicked(wallpaperArray[pos])
                }
            }
            if (darkMode) {
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_dark_theme)
                binding.txtWallpaperCost.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_dark_theme))
                binding.imgWallpaperPremiumThumbSubscribe.setImageResource(R.drawable.thumb_sub_dark)
            } else {
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_light_theme)
                binding.txtWallpaperCost.setTextColor(ContextCompat.getColor(context, R.color.wallpaper_price_text_color_light_theme))
                binding.imgWallpaperPremiumThumbSubscribe.setImageResource(R.drawable.thumb_sub)
            }
        }

        fun populateView(wallpaper: Wallpaper) {
            // Follows the same loading rule as the main grid: URLs go through Glide with automatic
            // disk caching, and local thumbnails are drawable names resolved with getIdentifier.
            // Glide is tied to the context passed to the adapter.
            if (!wallpaper.wallpaperLocal) {
                Glide.with(context).load(wallpaper.wallpaperThumb).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.loading).into(binding.imgWallpaperThumb)
            } else {
                Glide.with(context).load(context.resources.getIdentifier(wallpaper.wallpaperThumb, "drawable", context.packageName)).placeholder(R.drawable.loading).into(binding.imgWallpaperThumb)
            }
            // The badge is visible only when the first tag is "premium" and neither subscription
            // flag is set. GONE in the other case clears a badge left over on a recycled holder.
            if (wallpaper.wallpaperTags[0] == "premium" && !getBooleanFromSP(context, "SHARED_PREF_SUBSCRIBE", false) && !getBooleanFromSP(context, "ONETIME_EXCLUSIVE", false)) {
                binding.imgWallpaperPremiumThumbSubscribe.visibility = View.VISIBLE
            } else {
                binding.imgWallpaperPremiumThumbSubscribe.visibility = View.GONE
            }
        }

    }
}
