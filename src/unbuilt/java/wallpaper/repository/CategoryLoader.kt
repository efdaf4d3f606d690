/*
 * Loads the category list once from a bundled JSON resource, keeps it in a process-wide list and
 * passes it to a CategoriesView callback. The first call reads and parses the resource, and later
 * calls find the list non-empty and hand back the same list without reading again.
 */
package wallpaper.repository

import android.content.Context
import com.google.gson.Gson
import com.template.wallpapermaster.R
import com.template.wallpapermaster.model.Category
import debug.DebugLog
import listener.CategoriesView
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.ArrayList

object CategoryLoader {
    /**
     * Shared cache where an empty list means not yet loaded, so a resource that parses to no
     * categories is read again on every call.
     */
    var categories = arrayListOf<Category>()


    fun loadCategories(iCategoryRepository: CategoriesView, context: Context) {
        DebugLog.log("CategoryRepository : try to load")
        if (categories.size > 0) {
            iCategoryRepository.onCategoriesLoaded(categories)
            DebugLog.log("CategoryRepository : already loaded")
            return
        }
        var json: String? = null
        try {
            // Reads the bundled raw categories resource; the category list is never fetched from
            // the network.
            val inputStream: InputStream = context.resources.openRawResource(R.raw.categories)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            json = stringBuilder.toString()
            bufferedReader.close()
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The anonymous subclass keeps the full generic type, which a plain class literal would
        // lose.
        val type = object : x4.a_2<ArrayList<Category>>() {}.b
        // Replaces the cached list with the parsed one before the callback sees it.
        categories = Gson().fromJson(json, type)
        iCategoryRepository.onCategoriesLoaded(categories)
    }
}
