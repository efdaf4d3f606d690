/*
 * Callback passing a clicked Category onward, with the same single-method shape as
 * ICategoryClickListener.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.Category

interface IFragmentCategory {
    fun onFragmentCategoryItemClick(category: Category)
}
