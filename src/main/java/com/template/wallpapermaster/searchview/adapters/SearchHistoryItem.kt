/*
 * One search list entry: its text and a flag marking it as history.
 */
package com.template.wallpapermaster.searchview.adapters

data class SearchHistoryItem(
    val text: String,
    val isHistory: Boolean
)
