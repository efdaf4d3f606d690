/*
 * Shows a row of filter preview bitmaps in which one index, currentSelected, is marked. A tap
 * moves that index to the tapped row, redraws both the old and new rows so only one mark shows,
 * and reports the position to the IGPUFiltersAdapter callback. clearFilterList recycles every
 * bitmap, so the list must not be bound again afterwards.
 */
package com.template.wallpapermaster.adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.template.wallpapermaster.databinding.ItemFiltersBinding
import com.template.wallpapermaster.interfaces.IGPUFiltersAdapter

class AdapterGPUFilters(
    val iGPUFiltersAdapter: IGPUFiltersAdapter,
    private val filterList: ArrayList<Bitmap>,
    private var currentSelected:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MyViewHolder( private val binding: ItemFiltersBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.imgHolder.setOnClickListener {

                // The old index is saved before it is overwritten, so moving the selection from 2
                // to 5 refreshes rows 5 and 2.
                val pos = currentSelected
                currentSelected = this.absoluteAdapterPosition
                notifyItemChanged(currentSelected)
                notifyItemChanged(pos)
                iGPUFiltersAdapter.onGPUFilterAdapterItemsClicked(this.adapterPosition)

            }
        }
        fun bindViews(index: Int) {
            binding.imgHolder.setImageBitmap(filterList[index])
            binding.imgSelect.visibility = if (currentSelected == index) View.VISIBLE else View.GONE

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ItemFiltersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindViews(position)
    }


    fun clearFilterList() {
        for (bmp in filterList) {
            bmp.recycle()
        }
    }

}
