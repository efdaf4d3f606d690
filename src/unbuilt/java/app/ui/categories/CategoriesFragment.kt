/*
 * Shows a category list or a no-internet panel, picked from the active network's transports. The
 * binding made in onCreateView lives until onDestroyView, and later methods read it with !!, so
 * they must run only while the view exists. onViewCreated themes the panel, sets which part is
 * visible and starts CategoryLoader with the fragment as its CategoriesView. showCategories
 * rebuilds the adapter and names the categories from a string array by position.
 */
package app.ui.categories

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoryAdapter
import app.listeners.CategoriesView
import app.listeners.CategoryClickListener
import app.utils.ClockPositionUtils
import app.utils.DebugLog
import com.template.wallpapermaster.R
import com.template.wallpapermaster.helpers.WrapContentLinearLayoutManager
import com.template.wallpapermaster.model.Category
import com.template.wallpapermaster.views.FontTextView
import presentation.FragmentCategoriesBinding
import wallpaper.repository.CategoryLoader

class CategoriesFragment : Fragment(), CategoriesView {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(R.layout.fragment_categories, null, false)
        // Bind the required child views; the first missing one is reported.
        var missingId = R.id.img_no_internet
        // The result is cast to a nullable type. A null drops through every later check to the
        // throw, with missingId still naming this view.
        val imgNoInternet = A0.a_2.g(missingId, view) as ImageView?
        if (imgNoInternet != null) {
            missingId = R.id.recycler_view
            val recyclerView = A0.a_2.g(missingId, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.layout_no_internet
                val layoutNoInternet = A0.a_2.g(missingId, view) as RelativeLayout?
                if (layoutNoInternet != null) {
                    missingId = R.id.txt_text_first
                    val txtTextFirst = A0.a_2.g(missingId, view) as FontTextView?
                    if (txtTextFirst != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        val root = view as RelativeLayout
                        binding = FragmentCategoriesBinding(root, imgNoInternet, recyclerView, layoutNoInternet, txtTextFirst)
                        return root
                    }
                }
            }
        }
        // Reached only when one of the four views came back null. The message carries that view's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held. Any later binding!! access throws
        // NullPointerException.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context =
            context ?: return

        // The flag is read with true as the fallback argument. A true result picks the first icon
        // and title color, and false picks the alternatives.
        val isLight = ClockPositionUtils.getBoolean(context, "SHARED_PREF_THEME_TYPE_DARK", true)

        if (isLight) {
            binding!!.imgNoInternet.setImageResource(R.drawable.ic_internet)
            binding!!.txtTextFirst.setTextColor(ContextCompat.getColor(context, R.color.settingsTitle))
        }
        else {
            binding!!.imgNoInternet.setImageResource(R.drawable.ic_internet_black)
            binding!!.txtTextFirst.setTextColor( ContextCompat.getColor(context, R.color.settingsTitleIsLight))
        }


        val connectivityManager =
            context.getSystemService("connectivity") as ConnectivityManager?

        val networkInfo =
            connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)

        // The list is shown only when the active network has capabilities that include transport 1
        // or 0. A missing service, no active network or any other transport shows the panel
        // instead.
        if (networkInfo != null && (networkInfo.hasTransport(1) || networkInfo.hasTransport(
                0
            ))
        ) {
            binding!!.layoutNoInternet.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
        } else {
            binding!!.layoutNoInternet.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
        }

        CategoryLoader.loadCategories(this, context)
    }

    fun reloadCategories() {
        val context = context ?: return

        DebugLog.log("Fragment categories reload categories")
        // Shows the list before loading, without checking connectivity again.
        binding!!.layoutNoInternet.visibility = View.GONE
        binding!!.recyclerView.visibility = View.VISIBLE

        CategoryLoader.loadCategories(this, context)
    }

    override fun showCategories(categories: ArrayList<Category>) {
        val context = context ?: return

        val recyclerView = binding!!.recyclerView
        // Each call builds a fresh layout manager and adapter, so pooled item views from the
        // previous adapter are discarded first.
        recyclerView.recycledViewPool.clear()
        val mManager: RecyclerView.LayoutManager = WrapContentLinearLayoutManager(RecyclerView.VERTICAL)
        recyclerView.layoutManager = mManager

        val adapter = CategoryAdapter(ArrayList(), requireActivity(), listener)
        recyclerView.adapter = adapter

        this.adapter = adapter

        val arrayNamesCategories =
            this.adapter!!.activity.resources.getStringArray(R.array.categories)
        val categoriesAdapter = this.adapter!!.categories
        categoriesAdapter.clear()
        categoriesAdapter.addAll(categories)
        // Names are assigned by position, so the categories string array must be at least as long
        // as the list. With 3 categories, entries 0, 1 and 2 are used, and a 2-entry array would
        // throw ArrayIndexOutOfBoundsException.
        for ((index, category) in categoriesAdapter.withIndex()) {
            category.categoryName = arrayNamesCategories[index]
        }
        this.adapter!!.notifyDataSetChanged()
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentCategoriesBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement CategoryClickListener, or this cast throws
        // ClassCastException.
        listener = context as CategoryClickListener?
    }

    var listener: CategoryClickListener? = null
    var adapter: CategoryAdapter? = null
    }
