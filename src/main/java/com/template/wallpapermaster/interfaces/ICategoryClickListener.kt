/*
 * Callback receiving the Category object of a clicked category item.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.Category

interface ICategoryClickListener {
    fun onCategoryItemClick(category: Category)
}
