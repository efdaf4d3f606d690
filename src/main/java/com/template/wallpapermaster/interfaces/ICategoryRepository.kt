/*
 * Callback that hands a loaded list of Category objects to its implementer.
 */
package com.template.wallpapermaster.interfaces

import com.template.wallpapermaster.model.Category

interface ICategoryRepository {
    fun categoryLoaded(categoryArray : ArrayList<Category>)
}
