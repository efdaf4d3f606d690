/*
 * Loads wallpaper categories from the Firestore "category" collection and caches them in memory
 * for later calls and lookups by name. When the cache is not empty, loadCategories answers from
 * it. Otherwise it queries Firestore by descending priority, keeps only the names found in the
 * categories_original string array, and passes the result to the listener. getSelectedCategory
 * needs that cache to be filled first.
 */
package com.template.wallpapermaster.repository

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.ICategoryRepository
import com.template.wallpapermaster.model.Category

object CategoryRepository {
    private var categoryArray = ArrayList<Category>()

    fun loadCategories(iCategoryRepository: ICategoryRepository, context: Context) {
        loge("CategoryRepository : try to load")
        // If the cache is empty, because nothing matched or the load failed, the next call queries
        // Firestore again.
        if (categoryArray.size > 0) {
            iCategoryRepository.categoryLoaded(categoryArray)
            loge("CategoryRepository : already loaded")
            return

        }
        val db = FirebaseFirestore.getInstance()
        val docRef = db.collection("category")
            .orderBy("categoryPriority", Query.Direction.DESCENDING)
        docRef.get().addOnSuccessListener { documents ->
            loge("CategoryRepository : loading from firebase")
            if (documents != null) {
                categoryArray.clear()
                categoryArray = ArrayList()
                val splitArray = context.resources.getStringArray(R.array.categories_original)
                if (!documents.isEmpty) {
                    documents.documents.forEach { rawData ->
                        val categoryName = rawData.get("categoryName") as String
                        // Documents whose name is not in the local categories_original resource
                        // are skipped.
                        if (splitArray.contains(categoryName)) {
                            categoryArray.add(
                                Category(
                                    categoryName,
                                    rawData.get("categoryPreviewURL") as String,
                                    rawData.get("categoryTag") as String,
                                    (rawData.get("categoryPriority") as Number).toInt()
                                )
                            )
                        }
                    }
                }
                iCategoryRepository.categoryLoaded(categoryArray)
            }
        }.addOnFailureListener {
            it.printStackTrace()
            // The listener is still called on failure, with whatever the cache holds, so callers
            // are not left waiting.
            iCategoryRepository.categoryLoaded(categoryArray)
        }
    }

    /**
     * Throws if no cached category has this name, including when nothing has been loaded yet.
     */
    fun getSelectedCategory(categoryName: String): Category =
        categoryArray.filter { it.categoryName == categoryName }[0]
}
