/*
 * Shows a grid of the user's wallpapers mixed with native ad slots, on top of an ad-aware base
 * adapter. A single list of Any holds both Wallpaper objects and NativeAdItem markers.
 * getItemViewType tells them apart, bind fills wallpaper rows and onBindViewHolder themes ad rows.
 * Callers fill the list with setWallpapers and may then call addNative to insert an ad after the
 * first grid row. Dark or light styling comes from the "SHARED_PREF_THEME_TYPE_DARK" preference,
 * which defaults to dark and is read once for the adapter and once per created view holder.
 */
package com.template.wallpapermaster.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ads.admanager.AdManagerAdapter
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAdView
import com.template.wallpapermaster.R
import com.template.wallpapermaster.databinding.RecyclerWallpaperItemBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.GridRowSizeManager
import java.io.File

class AdapterMineWallpapers(
    private var wallpaperArray: ArrayList<Any>,
    private val context: Activity,
    private val iWallpaperClickedListener: IWallpaperClickedListener?,
    private val thumbs: ArrayList<String>
) : AdManagerAdapter(
    wallpaperArray,
    R.layout.native_ad_list_category_light_theme,
    R.layout.native_container,
    "native",
    1200
) {
    /**
     * Set from preferences in the init block below. Only the ad styling in onBindViewHolder uses
     * it, so changing it restyles ads on their next bind, while wallpaper items keep the theme
     * they read when they were created.
     */
    var darkMode: Boolean
    /**
     * Clears and refills the same list object given to the constructor, so the caller's list
     * changes too. Any ad marker added earlier is dropped, so call addNative again afterwards if
     * an ad is wanted.
     */
    fun setWallpapers(wallpapers: ArrayList<Wallpaper>) {
        wallpaperArray.clear()
        wallpaperArray.addAll(wallpapers)
        notifyDataSetChanged()
    }

    /**
     * Puts the ad at index gridSpan so it starts the second row. With gridSpan 3 and five
     * wallpapers, the ad lands at index 3 and the list grows to six; with two wallpapers nothing
     * is added. Each call inserts another marker, so calling it twice gives two ads.
     */
    fun addNative() {
        if (wallpaperArray != null) {
            if (wallpaperArray.size >= GridRowSizeManager.gridSpan) {
                wallpaperArray.add(
                    GridRowSizeManager.gridSpan,
                    AdManagerAdapter.AdManagerAdapterItem.NativeAdItem
                )
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Always builds a wallpaper holder with an inflater from the adapter's own Activity; the
     * passed inflater and viewType are not used.
     */
    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = RecyclerWallpaperItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return MyViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return wallpaperArray.size
    }

    // Wallpapers are reported as VIEW_TYPE_WALLPAPER, native ads as VIEW_TYPE_AD
    override fun getItemViewType(position: Int): Int {
        return if (wallpaperArray[position] !is AdManagerAdapter.AdManagerAdapterItem.NativeAdItem) VIEW_TYPE_WALLPAPER else VIEW_TYPE_AD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Runs after the base call, for ad rows only, and uses the darkMode field rather than
        // re-reading preferences.
        if (wallpaperArray[position] is AdManagerAdapter.AdManagerAdapterItem.NativeAdItem) {
            // A missing view or a view of another type throws here and is swallowed, so that ad
            // keeps its default look.
            try {
                val myView =
                    holder.itemView.findViewById<NativeAdView>(R.id.ad_container)
                val nativeTitle = myView.findViewById<View>(R.id.ad_title) as TextView
                val nativeMessage = myView.findViewById<View>(R.id.ad_body) as TextView
                val nativeButton =
                    myView.findViewById<View>(R.id.ad_call_to_action) as TextView
                if (darkMode) {
                    myView.background = ContextCompat.getDrawable(context, R.drawable.native_bg_dark_theme)
                    nativeTitle.setTextColor(ContextCompat.getColor(context, R.color.main_native_title_dark_theme))
                    nativeMessage.setTextColor(ContextCompat.getColor(context, R.color.main_native_title_dark_theme))
                    nativeButton.setTextColor(ContextCompat.getColor(context, R.color.main_native_title_dark_theme))
                    nativeButton.background = ContextCompat.getDrawable(context, R.drawable.native_cta_dark_theme)
                } else {
                    myView.background = ContextCompat.getDrawable(context, R.drawable.native_bg_light_theme)
                    nativeTitle.setTextColor(ContextCompat.getColor(context, R.color.main_native_title_light_theme))
                    nativeMessage.setTextColor(ContextCompat.getColor(context, R.color.main_native_title_light_theme))
                    nativeButton.setTextColor(ContextCompat.getColor(context, R.color.main_native_title_light_theme))
                    nativeButton.background = ContextCompat.getDrawable(context, R.drawable.native_cta_light_theme)
                }
            } catch (ignore: Exception) {
            }
        }
    }

    override fun bind(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Ad positions are skipped here; their styling is done in onBindViewHolder.
        if (getItemViewType(position) == VIEW_TYPE_WALLPAPER) {
            (viewHolder as MyViewHolder).populateView(wallpaperArray[position] as Wallpaper)
        }
    }

    inner class MyViewHolder
        (var binding: RecyclerWallpaperItemBinding) : RecyclerView.ViewHolder(
        binding.getRoot()
    ) {
        init {
            // item clicked listener
            binding.imgWallpaperThumb.setOnClickListener {
                // The position is looked up when the thumbnail is tapped, not captured at bind
                // time, so the item used is whatever the list holds at that index then.
                if (iWallpaperClickedListener != null) iWallpaperClickedListener.onWallpaperItemClicked((wallpaperArray[absoluteAdapterPosition] as Wallpaper))
            }
            // This local shadows the adapter's darkMode and is read each time a holder is created,
            // so recycled holders keep the theme they started with.
            val darkMode = getBooleanFromSP(this@AdapterMineWallpapers.context, "SHARED_PREF_THEME_TYPE_DARK", true)
            if (darkMode) {
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_dark_theme)
                binding.txtWallpaperCost.setTextColor(
                    ContextCompat.getColor(
                        this@AdapterMineWallpapers.context, R.color.wallpaper_price_text_color_dark_theme
                    )
                )
            } else {
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_light_theme)
                binding.txtWallpaperCost.setTextColor(
                    ContextCompat.getColor(
                        this@AdapterMineWallpapers.context, R.color.wallpaper_price_text_color_light_theme
                    )
                )
            }
        }

        // Loads the wallpaper's thumbnail into this item
        fun populateView(wallpaper: Wallpaper) {
            var thumb: String? = null
            // Linear scan over every thumbnail path; the first path whose file name matches wins.
            for (string in thumbs) {
                // The thumbnail is saved as "<ID>_thumb.png", so only a file of exactly that name
                // is this wallpaper's. An ID of "1" does not match "12_thumb.png".
                if (File(string).name == wallpaper.wallpaperID + "_thumb.png") {
                    thumb = string
                    break
                }
            }
            val binding = binding
            val wallpapers = this@AdapterMineWallpapers
            // Downloaded wallpapers load the matched file, while bundled ones look up a drawable
            // named by wallpaperThumb in the app's package. Glide gets the application context, so
            // the request is not tied to this Activity's lifecycle.
            if (!wallpaper.wallpaperLocal) {
                Glide.with(wallpapers.context.applicationContext).load(File(thumb?:"")).placeholder(R.drawable.loading).into(binding.imgWallpaperThumb);
            } else {
                Glide.with(wallpapers.context.applicationContext).load(wallpapers.context.resources.getIdentifier(wallpaper.wallpaperThumb, "drawable", wallpapers.context.packageName)).placeholder(R.drawable.loading).into(binding.imgWallpaperThumb)
            }
        }
    }

    companion object {
        const val VIEW_TYPE_AD = 0
        const val VIEW_TYPE_WALLPAPER = 1
        const val NATIVE_POSITION = 3
    }

    /**
     * Runs after the constructor's properties are set, so context is available for the preference
     * read.
     */
    init {
        darkMode = getBooleanFromSP(context, "SHARED_PREF_THEME_TYPE_DARK", true)
    }
}
