package com.template.wallpapermaster.searchview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.template.wallpapermaster.databinding.SearchViewBinding

/**
 * The search bar (layout search_view): back and clear buttons around the text field, with a list
 * of suggestions below it.
 */
class MaterialSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = SearchViewBinding.inflate(LayoutInflater.from(context), this, true)
    val clearImageView: ImageView get() = binding.actionClear
    private var listTextColor = 0
    private var historyIcon = 0

    init {
        binding.actionClear.setOnClickListener { binding.etSearch.text.clear() }
        binding.suggestionList.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: android.view.View?, child: android.view.View?) {
                (child as? TextView)?.let { row ->
                    if (listTextColor != 0) row.setTextColor(listTextColor)
                    if (historyIcon != 0) row.setCompoundDrawablesWithIntrinsicBounds(historyIcon, 0, 0, 0)
                }
            }

            override fun onChildViewRemoved(parent: android.view.View?, child: android.view.View?) {}
        })
    }

    fun setTextColor(color: Int) = binding.etSearch.setTextColor(color)

    fun setHintTextColor(color: Int) = binding.etSearch.setHintTextColor(color)

    fun setListTextColor(color: Int) {
        listTextColor = color
    }

    fun setSearchBarColor(color: Int) = binding.searchBar.setBackgroundColor(color)

    fun setHistoryIcon(resId: Int) {
        historyIcon = resId
    }

    fun setBackIcon(resId: Int) = binding.actionBack.setImageResource(resId)

    fun setClearIcon(resId: Int) = binding.actionClear.setImageResource(resId)
}
