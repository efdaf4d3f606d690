/*
 * A composite search bar built from one inflated binding. The init block wires the buttons, the
 * text field and the suggestion list. Callers hook in through onQueryChange and onQuerySubmit and
 * feed rows to showSuggestions. The list text colour and the history icon are read only when
 * showSuggestions builds an adapter, so they must be set before suggestions are shown.
 */
package com.template.wallpapermaster.searchview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.template.wallpapermaster.databinding.SearchViewBinding
import com.template.wallpapermaster.searchview.adapters.SearchHistoryItem

/**
 * The search bar (layout search_view): back and clear buttons around the text field, with a list
 * of suggestions below it. Typing reports the text to onQueryChange; the keyboard's search action,
 * submit() or a tapped suggestion report it to onQuerySubmit.
 */
class MaterialSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout to this FrameLayout as its child.
     */
    private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)
    val clearImageView: ImageView get() = binding.actionClear
    private var listTextColor = 0
    private var historyIcon = 0

    var onQueryChange: ((String) -> Unit)? = null
    var onQuerySubmit: ((String) -> Unit)? = null
    /**
     * Trimmed, so "  cats " reports "cats" and text made only of spaces reports "".
     */
    val query: String get() = binding.etSearch.text.toString().trim()

    init {
        // Clearing fires afterTextChanged, so onQueryChange then receives "".
        binding.actionClear.setOnClickListener { binding.etSearch.text.clear() }
        // Back only hides the suggestion list: the text stays and no callback runs.
        binding.actionBack.setOnClickListener { showSuggestions(emptyList()) }
        // The listener returns true, consuming the event, only for the search action; any other
        // action returns false and gets the default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) submit() }
        }
        binding.etSearch.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                // Runs on every edit, including setText from a tapped suggestion.
                onQueryChange?.invoke(query)
            }
        })
        binding.suggestionList.setOnItemClickListener { parent, _, position, _ ->
            binding.etSearch.setText((parent.getItemAtPosition(position) as SearchHistoryItem).text)
            // The setText above has already reported the suggestion to onQueryChange, so a tap
            // reports a change and then a submit.
            submit()
        }
    }

    fun submit() {
        // The list is hidden before the query is reported.
        showSuggestions(emptyList())
        onQuerySubmit?.invoke(query)
    }

    /** Lists the suggestions under the bar; earlier queries (isHistory) carry the history icon. */
    fun showSuggestions(items: List<SearchHistoryItem>) {
        // An empty list hides the view entirely, and a fresh adapter replaces the old one on every
        // call.
        binding.suggestionList.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        binding.suggestionList.adapter = object : ArrayAdapter<SearchHistoryItem>(context, android.R.layout.simple_list_item_1, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    text = items[position].text
                    // 0 stands for "not set", which keeps the row layout's own colour.
                    if (listTextColor != 0) setTextColor(listTextColor)
                    // An icon id of 0 draws nothing, so history rows show no icon until
                    // setHistoryIcon is called.
                    setCompoundDrawablesWithIntrinsicBounds(if (items[position].isHistory) historyIcon else 0, 0, 0, 0)
                }
        }
    }

    fun setTextColor(color: Int) = binding.etSearch.setTextColor(color)

    fun setHintTextColor(color: Int) = binding.etSearch.setHintTextColor(color)

    fun setListTextColor(color: Int) {
        // Takes effect from the next showSuggestions call, because the adapter reads it as it
        // builds the rows.
        listTextColor = color
    }

    fun setSearchBarColor(color: Int) = binding.searchBar.setBackgroundColor(color)

    fun setHistoryIcon(resId: Int) {
        // Like the list colour, it is read only by adapters built after this call.
        historyIcon = resId
    }

    fun setBackIcon(resId: Int) = binding.actionBack.setImageResource(resId)

    fun setClearIcon(resId: Int) = binding.actionClear.setImageResource(resId)
}
