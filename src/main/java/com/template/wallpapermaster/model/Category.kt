package com.template.wallpapermaster.model

/**
 * A category as stored in Firestore's `category` collection. The name is a var because the list
 * shows it translated.
 */
data class Category(
    var categoryName: String,
    val categoryPreviewURL: String,
    val categoryTag: String,
    val categoryPriority: Int
) {
    fun getCategoryPreviewUrl(): String = categoryPreviewURL
}
