package com.template.wallpapermaster.searchview.utils

import android.content.SearchRecentSuggestionsProvider

/**
 * Keeps the earlier search queries under the authority that Authority names; the search screen
 * saves each query here and reads them back as suggestions.
 */
class SearchSuggestionProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions(Authority.Authority, MODE)
    }

    companion object {
        const val MODE = DATABASE_MODE_QUERIES
    }
}
