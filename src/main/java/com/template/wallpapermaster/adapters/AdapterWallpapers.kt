/*
 * Shows a RecyclerView grid of wallpaper thumbnails with native ad cells mixed in, built on
 * AdManagerAdapter, which receives the same list and the ad layouts. The list holds Wallpaper
 * objects and AdManagerAdapterItem.NativeAdItem markers side by side, so getItemViewType,
 * onBindViewHolder and bind each check the element type at a position before casting. Native ad
 * cells are restyled for the theme after the superclass binds them. Wallpaper cells go through
 * bind to WallpapersViewHolder.populateView. The theme is read from shared preferences once for
 * the adapter and once for each view holder, not on every bind.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.nativead.NativeAdView
import com.template.wallpapermaster.R
import com.template.wallpapermaster.databinding.RecyclerWallpaperItemBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.GridRowSizeManager

/**
 * setWallpapers and addNative change wallpaperArray in place rather than replacing it, so it stays
 * the list object handed to the superclass.
 */
class AdapterWallpapers(
        private var wallpaperArray: ArrayList<Any?>,
        private val activity: Activity,
        private val iWallpaperClickedListener: IWallpaperClickedListener?
    ) : AdManagerAdapter(
    wallpaperArray,
    R.layout.native_ad_list_category_light_theme,
    R.layout.native_container,
    "native",
    1200
) {
    companion object {
        const val VIEW_TYPE_AD = 0
        const val VIEW_TYPE_WALLPAPER = 1
        const val NATIVE_POSITION = 3
    }

    /**
     * Read once when the adapter is built, and treated as dark when the preference is missing. It
     * only decides the native ad colors in onBindViewHolder, and ad cells that are already bound
     * keep their colors until they are rebound.
     */
    var darkMode: Boolean = getBooleanFromSP(activity, "SHARED_PREF_THEME_TYPE_DARK", true)

    /**
     * Replaces every item, which also drops any ad marker inserted earlier, so addNative must be
     * called again afterwards if an ad cell is wanted.
     */
    fun setWallpapers(wallpapers: ArrayList<Wallpaper>) {
        wallpaperArray.clear()
        wallpaperArray.addAll(wallpapers)
        notifyDataSetChanged()
    }

    /**
     * Inserts one ad marker right after the first getGridSpan() items, but only if the list has at
     * least that many. For example, with a span of 3 and 10 wallpapers, the marker goes in at
     * index 3 and the list grows to 11 items. Each call inserts another marker, and the list is
     * refreshed even when nothing was inserted.
     */
    fun addNative(){
        if (wallpaperArray != null && wallpaperArray!!.size >= GridRowSizeManager.getGridSpan()!!) {
            wallpaperArray!!.add(GridRowSizeManager.getGridSpan()!!, AdManagerAdapterItem.NativeAdItem)
        }
        notifyDataSetChanged()
    }

    /**
     * Inflates the wallpaper item layout for whatever viewType it is asked for. It ignores the
     * inflater argument and uses the activity's inflater instead.
     */
    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerWallpaperItemBinding = RecyclerWallpaperItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        return WallpapersViewHolder(recyclerWallpaperItemBinding)
    }

    override fun getItemCount(): Int {
        // Ad markers count as items, so every adapter position indexes straight into
        // wallpaperArray.
        return wallpaperArray.size
    }

    override fun getItemViewType(position: Int): Int {
        // Returns VIEW_TYPE_WALLPAPER for wallpapers and VIEW_TYPE_AD for native ad items. bind()
        // checks for VIEW_TYPE_WALLPAPER, so both must change together.
        return if (wallpaperArray[position] !is AdManagerAdapterItem.NativeAdItem) VIEW_TYPE_WALLPAPER else VIEW_TYPE_AD
    }

    /**
     * Lets the superclass bind first, then restyles ad cells by looking up their views by id. If a
     * lookup or cast fails, for example because the cell's layout lacks these ids, the exception
     * is swallowed and the ad keeps its default look.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        if (wallpaperArray[position] is AdManagerAdapterItem.NativeAdItem) {
            try {
                val nativeAdView = holder.itemView.findViewById<NativeAdView>(R.id.ad_container)
                val nativeAdHeadline = nativeAdView.findViewById<View>(R.id.ad_title) as TextView
                val nativeAdBody = nativeAdView.findViewById<View>(R.id.ad_body) as TextView
                val nativeCtaButton = nativeAdView.findViewById<View>(R.id.ad_call_to_action) as TextView
                // Both branches set the same five properties, so any newly styled view has to be
                // added to both.
                if (darkMode) {
                    nativeAdView.background = ContextCompat.getDrawable(activity, R.drawable.native_bg_dark_theme)
                    nativeAdHeadline.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                    nativeAdBody.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                    nativeCtaButton.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                    nativeCtaButton.background = ContextCompat.getDrawable(activity, R.drawable.native_cta_dark_theme)
                } else {
                    nativeAdView.background = ContextCompat.getDrawable(activity, R.drawable.native_bg_light_theme)
                    nativeAdHeadline.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                    nativeAdBody.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                    nativeCtaButton.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                    nativeCtaButton.background = ContextCompat.getDrawable(activity, R.drawable.native_cta_light_theme)
                }
            } catch (e: Exception) {
//                Overrided to avoid exceptions
            }
        }
    }

    /**
     * Only wallpaper positions do anything here. The cast to Wallpaper relies on getItemViewType
     * having ruled out the ad marker.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_WALLPAPER) {
            val wallpapersViewHolder = viewHolder as WallpapersViewHolder
            val wallpaper = wallpaperArray[position]
            wallpapersViewHolder.populateView(wallpaper as Wallpaper)
        }
    }

    /**
     * Click handling and theme colors are set once, when the holder is created. populateView
     * changes only the image and the premium badge, so a recycled holder keeps its theme.
     */
    inner class WallpapersViewHolder(private var binding: RecyclerWallpaperItemBinding) : RecyclerView.ViewHolder(binding.root)  {
        /**
         * Read separately from the adapter's darkMode, so changing that field does not restyle
         * wallpaper cells.
         */
        var darkMode: Boolean = getBooleanFromSP(activity, "SHARED_PREF_THEME_TYPE_DARK", true)

        init {
            binding.imgWallpaperThumb.setOnClickListener { view: View? ->
                val pos = this.absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    try {
                        if (pos < wallpaperArray.size) {
                            iWallpaperClickedListener?.onWallpaperItemClicked(wallpaperArray[pos] as Wallpaper)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if (darkMode) {
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_dark_theme)
                binding.txtWallpaperCost.setTextColor(ContextCompat.getColor(activity, R.color.wallpaper_price_text_color_dark_theme))
                binding.imgWallpaperPremiumThumbSubscribe.setImageResource(R.drawable.thumb_sub_dark)
            } else {
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_light_theme)
                binding.txtWallpaperCost.setTextColor(ContextCompat.getColor(activity, R.color.wallpaper_price_text_color_light_theme))
                binding.imgWallpaperPremiumThumbSubscribe.setImageResource(R.drawable.thumb_sub)
            }
        }

        fun populateView(wallpaper: Wallpaper) {
            // Remote thumbnails are loaded as URLs using Glide's automatic disk cache. For local
            // ones, wallpaperThumb is a drawable resource name that is resolved to an id at bind
            // time, and getIdentifier returns 0 when no drawable has that name.
            if (!wallpaper.wallpaperLocal) {
                Glide.with(activity.applicationContext).load(wallpaper.wallpaperThumb).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.loading).into(binding.imgWallpaperThumb)
            } else {
                Glide.with(activity.applicationContext).load(activity.resources.getIdentifier(wallpaper.wallpaperThumb, "drawable", activity.packageName)).placeholder(R.drawable.loading).into(binding.imgWallpaperThumb)
            }
            // The badge shows only when the first tag is "premium" and neither subscription flag
            // is set. Both flags are read fresh on each bind, so a purchase shows after the next
            // rebind. Setting GONE in the other case clears a badge left over on a recycled
            // holder.
            if (wallpaper.wallpaperTags[0] == "premium" && !getBooleanFromSP(activity, "SHARED_PREF_SUBSCRIBE", false) && !getBooleanFromSP(activity, "ONETIME_EXCLUSIVE", false)) {
                binding.imgWallpaperPremiumThumbSubscribe.visibility = View.VISIBLE
            } else {
                binding.imgWallpaperPremiumThumbSubscribe.visibility = View.GONE
            }
        }

    }
}
