/*
 * Shows the category list in a RecyclerView and acts as the callback that CategoryRepository
 * reports loaded categories to. Once the view exists, a connectivity check picks either the
 * no-internet panel or the list, and then a load is started either way. categoryLoaded builds a
 * fresh adapter that receives the host activity's IFragmentCategory, then requests one native ad
 * and inserts it when it is ready. The host activity must implement IFragmentCategory, because
 * onAttach casts to it.
 */
package com.template.wallpapermaster.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ads.admanager.AdManager
import com.ads.commonmanagers.listeners.INativeListener
import com.template.wallpapermaster.adapters.AdapterCategoryFragment
import com.template.wallpapermaster.databinding.FragmentCategoryBinding
import com.template.wallpapermaster.helpers.WrapContentLinearLayoutManager
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.interfaces.ICategoryRepository
import com.template.wallpapermaster.interfaces.IFragmentCategory
import com.template.wallpapermaster.model.Category
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.NetworkUtil
import com.template.wallpapermaster.repository.CategoryRepository
import java.util.ArrayList

class FragmentCategory : Fragment(), ICategoryRepository {

    private var iCategory: IFragmentCategory? = null

    private var _binding: FragmentCategoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it at any other time throws.
     */
    val binding get() = _binding!!

    private var adapterCategoryFragment: AdapterCategoryFragment? = null

    companion object {
        fun newInstance() = FragmentCategory()
    }

    /**
     * Clears the recycled pool before swapping in a new adapter, so view holders from the previous
     * adapter are not reused; the adapter starts empty and is then filled through setCategories.
     */
    override fun categoryLoaded(categoryArray:ArrayList<Category>) {
        context?.let {
            binding.recyclerCategoryFragment.apply {
                this.recycledViewPool.clear()
                layoutManager = WrapContentLinearLayoutManager(it)
                this@FragmentCategory.adapterCategoryFragment = AdapterCategoryFragment(arrayListOf(), requireActivity(), this@FragmentCategory.iCategory)
                adapter = this@FragmentCategory.adapterCategoryFragment
            }
            this@FragmentCategory.adapterCategoryFragment?.setCategories(categoryArray)
            // add a native ad to the list once it is ready
            AdManager.prepareNativeAds(requireActivity(), "native", 1, object :
                INativeListener {
                // Reads the field when the ad is ready, so if the categories were reloaded in the
                // meantime, the ad goes into the newest adapter.
                override fun onNativeReady(numberOfAds: Int) {
                    super.onNativeReady(numberOfAds)
                    adapterCategoryFragment?.addNative()
                }
            })
        }
    }

    /**
     * Reattaching the same adapter after clearing the pool makes every row bind again from
     * scratch; it does nothing if categories have not loaded yet.
     */
    fun notifyAdapter() {
        this@FragmentCategory.adapterCategoryFragment?.also {
            binding.recyclerCategoryFragment?.also { recyclerView ->
                recyclerView.recycledViewPool.clear()
                recyclerView.adapter = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this._binding = FragmentCategoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.also {
            binding.apply {
                ChangeTheme.setNoInternetImgAndTextColor(getBooleanFromSP(it, "SHARED_PREF_THEME_TYPE_DARK", true),
                    it, imgNoInternet, txtTextFirst)
                // The load below runs whether or not a connection was found, and only the visible
                // panel depends on this check.
                if (NetworkUtil.hasInternetConnection(it)) {
                    relativeNoInternet.visibility = View.GONE
                    recyclerCategoryFragment.visibility = View.VISIBLE
                } else {
                    relativeNoInternet.visibility = View.VISIBLE
                    recyclerCategoryFragment.visibility = View.GONE
                }
            }
            CategoryRepository.loadCategories(this, it)
        }
    }

    /**
     * Shows the list optimistically before the reload; unlike onViewCreated, it does not check
     * connectivity first.
     */
    fun reloadCategories() {
        context?.also {
            loge("Fragment categories reload categories")
            binding.apply {
                relativeNoInternet.visibility = View.GONE
                recyclerCategoryFragment.visibility = View.VISIBLE
            }
            CategoryRepository.loadCategories(this, it)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context does not implement IFragmentCategory.
        this.iCategory = context as IFragmentCategory
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference means adapters created after detaching receive null instead of
        // the old activity.
        this.iCategory = null
    }

    override fun onDestroy() {
        // Nulls the binding, so any later access through binding, including a late repository or
        // ad callback, throws.
        _binding = null
        super.onDestroy()
    }

}
