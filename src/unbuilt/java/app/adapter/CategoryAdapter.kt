/*
 * Shows each Category as a card with its name, a preview image loaded by Glide and a premium
 * badge, and attaches a CategoryItemClickListener carrying the row's position to the thumbnail.
 * onCreateViewHolder inflates item_category and looks up its three required child views by id,
 * failing at once if any is absent. The CategoryViewHolder then colors the name and its card from
 * a dark-theme flag read once at construction. Because coloring happens only in the holder's init,
 * recycled holders keep the colors they were built with even if the flag later changes.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.template.wallpapermaster.R
import com.template.wallpapermaster.model.Category
import com.template.wallpapermaster.views.AutoResizeTextView
import compat.ContextColors.ColorResolver
import imaging.ImageOptions
import layout.ViewFinder
import listeners.CategoryClickListener
import premium.PremiumStatus
import presentation.ItemCategoryBinding
import utils.ClockPositionUtils

class CategoryAdapter(
    val categories: ArrayList<Category>,
    activity: FragmentActivity,
    val categoryListener: CategoryClickListener?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    val activity: Activity = activity

    init {
        ClockPositionUtils.getBoolean(activity, "SHARED_PREF_THEME_TYPE_DARK", true)
    }

    /**
     * Function to show the category previews with the help of Glide library,
     * mark premium categories for users without premium
     * and set the onClickListener to select a category
     */
    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.categoryName.text = category.categoryName
        Glide.with(activity.applicationContext)
            .load(category.formattedPreviewUrl())
            .d(ImageOptions.DEFAULT)
            .into(holder.binding.categoryThumbnail)

        // The badge decision reads back the name just written to the view and compares it with
        // "Premium". The badge is shown only when that matches and PremiumStatus.isPremium() is
        // false, and it is hidden otherwise so a recycled view never keeps a stale badge.
        val isPro = holder.binding.categoryName.text == "Premium"
        if (isPro && !PremiumStatus.isPremium()) {
            holder.binding.premiumBadge.visibility = View.VISIBLE
        } else {
            holder.binding.premiumBadge.visibility = View.GONE
        }

        // A new listener is created on each bind so it carries this row's current position.
        holder.binding.categoryThumbnail.setOnClickListener(
            CategoryItemClickListener(
                this,
                position
            )
        )
    }

    /**
     *
     * @return Number of Categories
     */
    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * Function to inflate the layout to implement RecyclerView and inject the widgets
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_category, parent, false)
        // The layout root must be a CardView, or this cast throws ClassCastException; the same
        // view is passed as both of the first two binding arguments.
        val cardView = view as CardView
        // Id reported when a required child view is missing
        var missingId = R.id.categoryThumbnail
        // Children are looked up in a fixed order and missingId is advanced before each lookup, so
        // it always names the first view not found; a layout with a thumbnail but no badge reports
        // premiumBadge.
        val thumbnail = ViewFinder.findChildViewById(R.id.categoryThumbnail, view) as RoundedImageView?
        if (thumbnail != null) {
            missingId = R.id.premiumBadge
            val badge = ViewFinder.findChildViewById(R.id.premiumBadge, view) as ImageView?
            if (badge != null) {
                missingId = R.id.categoryName
                val name = ViewFinder.findChildViewById(R.id.categoryName, view) as AutoResizeTextView?
                if (name != null) {
                    return CategoryViewHolder(
                        ItemCategoryBinding(cardView, cardView, thumbnail, badge, name)
                    )
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Class to inflate widgets of layout to be used in the RecyclerView
     * inflate the actual layout and apply theme colors to the components
     */
    inner class CategoryViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            // Read with true as the fallback; a true value selects the Dark color resources for
            // the name text and its card background, otherwise the Light ones.
            val dark = ClockPositionUtils.getBoolean(activity, "SHARED_PREF_THEME_TYPE_DARK", true)
            if (dark) {
                binding.categoryName.setTextColor(
                    ColorResolver.getColor(
                        activity,
                        R.color.colorTextDark
                    )
                )
                binding.categoryNameLayout.setCardBackgroundColor(
                    ColorResolver.getColor(
                        activity,
                        R.color.colorAccentDark
                    )
                )
            } else {
                binding.categoryName.setTextColor(
                    ColorResolver.getColor(
                        activity,
                        R.color.colorTextLight
                    )
                )
                binding.categoryNameLayout.setCardBackgroundColor(
                    ColorResolver.getColor(
                        activity,
                        R.color.colorAccentLight
                    )
                )
            }
        }
    }

}
