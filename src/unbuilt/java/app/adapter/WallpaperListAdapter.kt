/*
 * Shows the wallpaper list with a theme-colored crown badge on premium wallpapers for non-premium
 * users. Each bind re-reads the dark-theme flag into the holder, picks the crown drawable from it
 * and loads the thumbnail with Glide. It also installs an ActionClickListener in mode 0, whose tap
 * sends the wallpaper at the bound position to wallpaperListener.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.template.wallpapermaster.R
import com.template.wallpapermaster.model.Wallpaper
import presentation.ItemWallpaperBinding
import imaging.ImageOptions
import listeners.WallpaperListener
import premium.PremiumStatus
import utils.ClockPositionUtils

class WallpaperListAdapter(
    val wallpapers: ArrayList<Wallpaper>,
    activity: FragmentActivity,
    val wallpaperListener: WallpaperListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity = activity

    init {
        ClockPositionUtils.getBoolean(activity, "SHARED_PREF_THEME_TYPE_DARK", true)

    }

    /**
     *
     * @return Number of Wallpapers
     */
    override fun getItemCount(): Int {
        return wallpapers.size
    }

    override fun getItemViewType(position: Int): Int {
            return 0
    }

    /**
     * Function to inflate the layout to implement RecyclerView and inject the widgets
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThemedWallpaperViewHolder(
            ItemWallpaperBinding.inflate(LayoutInflater.from(activity),parent))
    }

    @SuppressLint("CheckResult")
    /**
     * Function to show the loaded wallpapers with the help of Glide library
     * and onClickListeners on them to select a wallpaper
     * and check if a Wallpaper is Pro-Version only and apply relative settings accordingly
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaper = wallpapers[position]

        val wallpaperView = holder as ThemedWallpaperViewHolder
        // The flag is read on every bind with true as the fallback, so a recycled holder picks up
        // a changed theme the next time it is bound, unlike CategoryAdapter's holders.
        wallpaperView.dark = ClockPositionUtils.getBoolean(
            activity,
            "SHARED_PREF_THEME_TYPE_DARK",
            true
        )
        // The listener captures the position now; ActionClickListener ignores it if the list has
        // since shrunk below it.
        wallpaperView.binding.thumbnail.setOnClickListener(
            ActionClickListener(
                position,
                this
            )
        )

        if (wallpaperView.dark) {
            wallpaperView.binding.proBadge.setImageResource(R.drawable.ic_crown_dark)
        } else {
            wallpaperView.binding.proBadge.setImageResource(R.drawable.ic_crown_light)
        }

        if (wallpaper.isLocal) {
            Glide.with(activity.applicationContext)
                .load(
                    activity.resources
                        .getIdentifier(
                            wallpaper.drawableName,
                            "drawable",
                            activity.packageName
                        )
                )
                .i()
                .into(wallpaperView.binding.thumbnail)
        } else {
            Glide.with(activity.applicationContext)
                .load(wallpaper.imageUrl())
                .d(ImageOptions.DEFAULT)
                .i()
                .into(wallpaperView.binding.thumbnail)
        }

        // Only the first tag is checked, and tags[0] throws on an empty list, so each wallpaper
        // needs at least one tag. Tags ["premium","nature"] show the badge for a non-premium user,
        // while ["nature","premium"] do not.
        if (wallpaper.tags[0] == "premium" && !PremiumStatus.isPremium()) {
            wallpaperView.binding.proBadge.visibility =
                View.VISIBLE
        } else {
            wallpaperView.binding.proBadge.visibility = View.GONE
        }
    }

    inner class ThemedWallpaperViewHolder(val binding: ItemWallpaperBinding) : RecyclerView.ViewHolder(binding.rootView) {
        /**
         * Starts false and is overwritten at the start of every bind, before it chooses the crown
         * drawable.
         */
        var dark: Boolean = false
    }
}
