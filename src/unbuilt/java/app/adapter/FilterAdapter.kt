/*
 * Shows a row of filter preview bitmaps, tracks one selected index and marks the selected item
 * with an action icon. A tap stores the tapped position as selectedPosition and rebinds every item
 * so only that item shows its icon. The position and its bitmap are then passed to the
 * FilterSelectListener. onCreateViewHolder requires a ConstraintLayout root with thumbnail and
 * actionIcon children.
 */
package app.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.template.wallpapermaster.R
import presentation.ThumbnailBinding
import layout.ViewFinder
import listeners.FilterSelectListener

class FilterAdapter(
    val iGPUFiltersAdapter: FilterSelectListener,
    val filterList: ArrayList<Bitmap>,
    var selectedPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.thumbnail, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.thumbnail
        val thumbnail = ViewFinder.findChildViewById(R.id.thumbnail, view) as ImageView?
        if (thumbnail != null) {
            missingId = R.id.actionIcon
            val actionIcon = ViewFinder.findChildViewById(R.id.actionIcon, view) as ImageView?
            if (actionIcon != null) {
                val layout = view as ConstraintLayout
                return FilterViewHolder(ThumbnailBinding(layout, thumbnail, actionIcon))
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val filterHolder = holder as FilterViewHolder
        // The position is captured when the item is bound, so the listener is set again on each
        // bind to stay in step with the item's place.
        filterHolder.binding.thumbnail.setOnClickListener {
            selectedPosition = position
            // A full refresh is needed because the previously selected item must also rebind to
            // hide its icon.
            notifyDataSetChanged()
            iGPUFiltersAdapter.onFilterSelected(position, filterList[position])
        }

        // Set thumbnail
        filterHolder.binding.thumbnail.setImageBitmap(filterList[position])

        // Show/hide selection icon
        filterHolder.binding.actionIcon.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
    }

    inner class FilterViewHolder(val binding: ThumbnailBinding) : RecyclerView.ViewHolder(binding.rootView)
}
