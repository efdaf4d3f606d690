/*
 * Callback reporting a clicked filter item by its Int position, not by object.
 */
package com.template.wallpapermaster.interfaces

interface IGPUFiltersAdapter {
    fun onGPUFilterAdapterItemsClicked(position : Int)
}
