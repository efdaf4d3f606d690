/*
 * Backs a category grid whose rows come from a shared mutable list holding Category objects plus
 * an optional native-ad marker. setCategories replaces the list contents and renames each category
 * by index from a string array resource, and addNative then inserts the ad marker at index 1.
 * getItemViewType separates the marker from categories, bind renders category rows through the
 * inner ViewHolder, and onBindViewHolder restyles ad rows for the current theme after calling the
 * base class. Theme and purchase state are read from shared-preference flags through
 * getBooleanFromSP.
 */
package com.template.wallpapermaster.adapters

import android.app.Activity
import android.util.Log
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
import com.template.wallpapermaster.databinding.FragmentCategoryItemBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.interfaces.IFragmentCategory
import com.template.wallpapermaster.model.Category

/**
 * mCategories is handed to the AdManagerAdapter constructor and is only mutated in place here,
 * never reassigned.
 */
class AdapterCategoryFragment(private var mCategories: java.util.ArrayList<Any>, private val activity: Activity, private val mCategory: IFragmentCategory?) :
    AdManagerAdapter(mCategories, R.layout.native_ad_list_category_light_theme, R.layout.native_container, "native", 1200) {

    companion object {
        /**
         * getItemViewType returns these two values; NATIVE_POSITION is the index where addNative
         * inserts the marker, right after the first category.
         */
        const val VIEW_TYPE_AD = 0
        const val VIEW_TYPE_CATEGORY = 1
        const val NATIVE_POSITION = 1
    }

    /**
     * Read once when the adapter is built, defaulting to dark when nothing is stored; ad styling
     * uses this snapshot, while each ViewHolder reads the preference again when it is created.
     */
    var darkMode: Boolean = getBooleanFromSP(activity, "SHARED_PREF_THEME_TYPE_DARK", true)


    fun setCategories(categories: java.util.ArrayList<Category>) {
        // Names are matched by position, so the third category gets the third array string; the
        // array needs at least as many entries as there are categories.
        val categoriesName = activity.resources.getStringArray(R.array.categories)
        // Clearing also drops any native marker, so addNative has to run again after a refresh.
        mCategories.clear()
        mCategories.addAll(categories)
        for ((i, category) in mCategories.withIndex()) {
            val categoryName: String = categoriesName[i]
            (category as Category).categoryName = categoryName
        }
        notifyDataSetChanged()
    }

    fun addNative() {
        // With one entry, index 1 equals the size, so the marker goes at the end; with an empty
        // list nothing is inserted.
        if (mCategories != null && mCategories.size >= 1) {
            // The contains check keeps at most one marker in the list when addNative is called
            // repeatedly.
            if (!mCategories.contains(AdManagerAdapterItem.NativeAdItem)) {
                mCategories.add(
                    NATIVE_POSITION,
                    AdManagerAdapterItem.NativeAdItem
                )
            }
        }
        notifyDataSetChanged()
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type gets a category-item binding here.
        val fragmentCategoryItemBinding =
            FragmentCategoryItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        return ViewHolder(fragmentCategoryItemBinding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)

        // Only marker rows are restyled; category rows are filled through bind.
        if (mCategories[position] is AdManagerAdapterItem.NativeAdItem) {
            // A missing view or resource throws, and the empty catch then leaves the row unstyled
            // instead of crashing.
            try {
                val adView: NativeAdView = holder.itemView.findViewById(R.id.ad_container)
                val headline: TextView = adView.findViewById(R.id.ad_title)
                val adDescription: TextView = adView.findViewById(R.id.ad_body)
                val cta: TextView = adView.findViewById(R.id.ad_call_to_action)
                // Headline, body and call-to-action text all take the same title color for the
                // chosen theme.
                if (darkMode) {
                    adView.background = ContextCompat.getDrawable(activity, R.drawable.native_bg_dark_theme)
                    headline.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                    adDescription.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                    cta.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_dark_theme))
                    cta.background = ContextCompat.getDrawable(activity, R.drawable.native_cta_dark_theme)
                } else {
                    adView.background = ContextCompat.getDrawable(activity, R.drawable.native_bg_light_theme)
                    headline.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                    adDescription.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                    cta.setTextColor(ContextCompat.getColor(activity, R.color.main_native_title_light_theme))
                    cta.background = ContextCompat.getDrawable(activity, R.drawable.native_cta_light_theme)
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * getItemViewType returns VIEW_TYPE_CATEGORY for Category entries, so this branch binds categories
     * and the cast holds.
     */
    override fun bind(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The guard keeps marker rows away from the Category cast below.
        if (getItemViewType(position) == VIEW_TYPE_CATEGORY) {
            val category: Category = mCategories[position] as Category
            Log.v("CATEGORY_TEST", "VIEW_TYPE_AD cat in bind: "+category.categoryName)
            (viewHolder as ViewHolder)?.bindViews(category)
        }
    }


    override fun getItemCount(): Int {
        return mCategories.size
    }

    /**
     * The native marker maps to VIEW_TYPE_AD and every other entry to VIEW_TYPE_CATEGORY.
     */
    override fun getItemViewType(position: Int): Int {
        // After addNative on [A, B, C] the list is [A, marker, B, C], so position 1 gives
        // VIEW_TYPE_AD and positions 0, 2 and 3 give VIEW_TYPE_CATEGORY.
        return if (mCategories[position] is AdManagerAdapterItem.NativeAdItem) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_CATEGORY
        }
    }

    inner class ViewHolder(var binding: FragmentCategoryItemBinding)    : RecyclerView.ViewHolder(binding.root) {
        init {
            // The colors are set once per holder, so a recycled holder keeps the theme that was
            // active when it was created.
            if (getBooleanFromSP(activity, "SHARED_PREF_THEME_TYPE_DARK", true)) {
                binding.txtCategoryName.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.category_item_text_color_dark_theme
                    )
                )
                binding.categoryBG.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity, R.color.category_item_bg_color_dark_theme
                    )
                )
            } else {
                binding.txtCategoryName.setTextColor(
                    ContextCompat.getColor(
                        activity, R.color.category_item_text_color_light_theme
                    )
                )
                binding.categoryBG.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity, R.color.category_item_bg_color_light_theme
                    )
                )
            }
            binding.imgCategory.setOnClickListener {

                // The category is looked up by the holder's position at click time, not at bind
                // time, so it follows later list changes.
                if (mCategories.size > 0)
                    mCategory?.onFragmentCategoryItemClick(mCategories[absoluteAdapterPosition] as Category)
            }
        }

        fun bindViews(category: Category) {
            binding.txtCategoryName.text = (category).categoryName
            // Using the application context means the Glide request is not tied to the activity's
            // lifecycle.
            Glide.with(activity.applicationContext).load((category).getCategoryPreviewUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.imgCategory)
            // The match is against the displayed name from the resource array, so it depends on
            // that array's text.
            if (binding.txtCategoryName.text.equals("Premium")) {
                val subScriptionVersion =
                    getBooleanFromSP(activity, "SHARED_PREF_SUBSCRIBE", false)
                val onetimeSubsVersion =
                    getBooleanFromSP(activity, "ONETIME_EXCLUSIVE", false)
                // The premium badge appears only when neither purchase flag is set.
                if (!subScriptionVersion && !onetimeSubsVersion) {
                    binding.imgPremiumThumbSubscribe.visibility = View.VISIBLE
                } else {
                    binding.imgPremiumThumbSubscribe.visibility = View.GONE
                }
            } else {
                // Reset explicitly because a recycled holder may still show the badge from an
                // earlier Premium row.
                binding.imgPremiumThumbSubscribe.visibility = View.GONE
            }
        }
    }


}
