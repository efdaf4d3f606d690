/*
 * Shows a playlist of wallpapers in a RecyclerView built on AdManagerAdapter, with native ad slots
 * mixed into the same list. wallpaperArray holds both Wallpaper objects and NativeAdItem markers:
 * getItemViewType tells them apart, bind fills wallpaper rows and onBindViewHolder styles ad rows
 * for the current theme. Selection mode lives in the top-level multipleSelected flag plus each
 * Wallpaper's wallpaperSelected flag, and clicks, long clicks, selectAll and deselectAll change
 * these and then redraw. getSelectedWallpapers turns the selected wallpapers into paths given
 * earlier through setWallpaperPaths, matched by their order among the wallpaper entries.
 */
@file:JvmName("AdapterPlaylistKt")

package com.template.wallpapermaster.adapters

import android.app.Activity
import android.view.LayoutInflater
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
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.IWallpaperClickedListener
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.GridRowSizeManager
import java.io.File

class AdapterPlaylist(
    private var wallpaperArray: ArrayList<Any>,
    private val activity: Activity,
    private val iWallpaperClickedListener: IWallpaperClickedListener?,
    private var thumbs: ArrayList<String>,
) : AdManagerAdapter(
    wallpaperArray,
    R.layout.native_ad_list_category_light_theme,
    R.layout.native_container,
    "native",
    1200L
){
    /**
     * Read only once, in init, so a theme change after construction does not restyle ad rows until
     * a new adapter is created.
     */
    var darkMode: Boolean

    init {
        darkMode = activity.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true)
    }

    companion object {
        const val VIEW_TYPE_AD = 0
        const val VIEW_TYPE_WALLPAPER = 1
        const val NATIVE_POSITION = 2
    }

    /**
     * Filled only by setWallpaperPaths; its order must follow the order of Wallpaper entries in
     * wallpaperArray, because getSelectedWallpapers reads it by that index.
     */
    private var selectedWallpapersPaths = ArrayList<String>()


    /**
     * Replaces the whole list in place, so any ad marker added earlier is dropped as well.
     */
    fun setWallpapers(wallpapers : ArrayList<Wallpaper>){
        wallpaperArray.clear()
        wallpaperArray.addAll(wallpapers)
        notifyDataSetChanged()
    }

    fun addNative() {
        // Inserts the ad marker after the first full grid row. For example, with gridSpan 3 and
        // five wallpapers, the ad lands at index 3. Lists shorter than one row get no ad, but they
        // are still redrawn.
        if(wallpaperArray != null && wallpaperArray.size >= GridRowSizeManager.gridSpan){
            wallpaperArray.add(GridRowSizeManager.gridSpan, AdManagerAdapterItem.NativeAdItem)
        }
        notifyDataSetChanged()
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type gets a wallpaper item binding here.
        val binding =  RecyclerWallpaperItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        return PlaylistViewHolder(binding)
    }

    override fun getItemCount() = wallpaperArray.size

    override fun getItemViewType(position: Int): Int {
        return if (wallpaperArray[position] is AdManagerAdapterItem.NativeAdItem) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_WALLPAPER
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // Ad rows are recolored after the super call, picking dark or light drawables and text
        // colors from darkMode.
        if (wallpaperArray[position] is AdManagerAdapterItem.NativeAdItem) {

            val adView: NativeAdView = holder.itemView.findViewById(R.id.ad_container)
            val adHeadline: TextView = adView.findViewById(R.id.ad_title)
            val adBody: TextView = adView.findViewById(R.id.ad_body)
            val adCTA: TextView = adView.findViewById(R.id.ad_call_to_action)

            if(darkMode){
                adView.background = ContextCompat.getDrawable(activity, R.drawable.native_bg_dark_theme)

                adHeadline.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                adBody.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                adCTA.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))

                adCTA.background = ContextCompat.getDrawable(activity, R.drawable.native_cta_dark_theme)
            }
            else{
                adView.background = ContextCompat.getDrawable(activity, R.drawable.native_bg_light_theme)

                adHeadline.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                adBody.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                adCTA.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))

                adCTA.background = ContextCompat.getDrawable(activity, R.drawable.native_cta_light_theme)
            }
        }
    }

    /**
     * Ad rows need nothing here because their styling happens in onBindViewHolder.
     */
    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        // Wallpaper items report VIEW_TYPE_WALLPAPER, ad slots VIEW_TYPE_AD (see getItemViewType)
        when (getItemViewType(position)) {
            VIEW_TYPE_WALLPAPER -> {
                val vh: PlaylistViewHolder = holder as PlaylistViewHolder
                val obj = wallpaperArray[position]
                vh.populateView(obj as Wallpaper)
            }
            VIEW_TYPE_AD -> {
            }
        }
    }

    inner class PlaylistViewHolder(private var binding: RecyclerWallpaperItemBinding) : RecyclerView.ViewHolder(binding.root){

        init {
            binding.imgWallpaperThumb.setOnClickListener {

                // With shuffle off and no selection active, a tap opens the wallpaper through the
                // listener. Once selection mode is on, a tap toggles that wallpaper's selection
                // instead. While the shuffle preference is set, taps do nothing.
                if(!multipleSelected && !activity.getBooleanFromSP("PLAYLIST_SHUffLE", false)){
                    if(iWallpaperClickedListener != null){
                        val obj = wallpaperArray[absoluteAdapterPosition]
                        iWallpaperClickedListener.onWallpaperItemClicked(obj as Wallpaper)
                    }
                }
                else{
                    if(!activity.getBooleanFromSP("PLAYLIST_SHUffLE", false)){
                        val obj = wallpaperArray[absoluteAdapterPosition]
                        (obj as Wallpaper).wallpaperSelected  = !(wallpaperArray[absoluteAdapterPosition] as Wallpaper).wallpaperSelected

                        // Leaves selection mode as soon as the last selected wallpaper is
                        // deselected by a tap.
                        multipleSelected = wallpaperArray.any { (it as? Wallpaper)?.wallpaperSelected == true }
                        notifyDataSetChanged()
                    }
                }
            }
            // A long press starts selection mode with this wallpaper selected, unless shuffle is
            // on. It always returns true so the press is consumed and is not also treated as a
            // tap.
            binding.imgWallpaperThumb.setOnLongClickListener {
                if(!activity.getBooleanFromSP("PLAYLIST_SHUffLE", false)){
                    multipleSelected = true
                    val obj = wallpaperArray[absoluteAdapterPosition]
                    (obj as Wallpaper).wallpaperSelected = true
                    notifyDataSetChanged()
                }
                return@setOnLongClickListener true
            }

            // The coin badge theme is read from preferences each time a holder is created, not
            // from darkMode.
            if(activity.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true)){
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_dark_theme)
                binding.txtWallpaperCost.setTextColor(ContextCompat.getColor(activity, R.color.wallpaper_price_text_color_dark_theme))
            }
            else{
                binding.imgCoinsHolder.setImageResource(R.drawable.coin_holder_light_theme)
                binding.txtWallpaperCost.setTextColor(ContextCompat.getColor(activity, R.color.wallpaper_price_text_color_light_theme))
            }
        }

        /**
         * Wallpapers that are not local use a thumbnail file from thumbs. Local ones use a
         * drawable resource looked up by the name in wallpaperThumb.
         */
        fun populateView(wallpaper: Wallpaper){

            var thumbPatth: String? = null

            // Picks the thumbnail saved as "<ID>_thumb.png"; another ID that contains this one
            // does not match.
            thumbPatth = thumbs.firstOrNull { File(it).name == wallpaper.wallpaperID + "_thumb.png" }

            thumbPatth?.let { loge(it) }

            // The placeholder shows while Glide loads the image.
            if(!wallpaper.wallpaperLocal){
                Glide.with(activity.applicationContext)
                    .load(File(thumbPatth ?: ""))
                    .placeholder(R.drawable.loading)
                    .into(binding.imgWallpaperThumb)
            }
            else{
                Glide.with(activity.applicationContext)
                    .load(activity.resources.getIdentifier(wallpaper.wallpaperThumb, "drawable", activity.packageName))
                    .placeholder(R.drawable.loading)
                    .into(binding.imgWallpaperThumb)
            }


        }
    }

    /**
     * Clears every wallpaper's flag and leaves selection mode; ad markers are skipped by the safe
     * cast.
     */
    fun deselectAll(){
        multipleSelected = false
        wallpaperArray.forEach { (it as? Wallpaper)?.wallpaperSelected = false }
        notifyDataSetChanged()
    }

    /**
     * Marks every wallpaper as selected and turns selection mode on.
     */
    fun selectAll(){
        multipleSelected = true
        wallpaperArray.forEach { (it as? Wallpaper)?.wallpaperSelected = true }
        notifyDataSetChanged()
    }

    /**
     * Appends to the stored paths rather than replacing them.
     */
    fun setWallpaperPaths(paths: ArrayList<String>){
        selectedWallpapersPaths.addAll(paths)
    }

    /**
     * Returns true if any wallpaper entry is selected. An empty list, or one that holds only ad
     * markers, returns false.
     */
    fun checkForSelectedWallpapers() : Boolean{
        var selected = false
        if(!wallpaperArray.isEmpty()){
            wallpaperArray.forEach {
                if((it as? Wallpaper)?.wallpaperSelected == true){
                    selected = true
                }
            }
        }
        return selected
    }

    /**
     * Indexes count wallpaper entries only, so ads do not shift the paths. For [W0 selected, Ad,
     * W1, W2 selected], the indexes are 0, 1 and 2, and the result is paths[0] and paths[2].
     */
    fun getSelectedWallpapers() : ArrayList<String>{
        val arr = ArrayList<String>()
        wallpaperArray.filterIsInstance<Wallpaper>().forEachIndexed { index, wallpaper ->
            if(wallpaper.wallpaperSelected){
                arr.add(selectedWallpapersPaths[index])
            }
        }
        return  arr
    }

}

/**
 * Declared at top level, so every AdapterPlaylist instance shares this one selection-mode flag.
 */
internal var multipleSelected  = false
