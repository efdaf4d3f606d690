package com.template.wallpapermaster

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.google.firebase.firestore.FirebaseFirestore
import com.template.wallpapermaster.repository.WallpaperRepository
import com.template.wallpapermaster.ui.HomeActivity
import com.template.wallpapermaster.ui.PreviewActivity
import com.template.wallpapermaster.ui.SearchActivity
import com.template.wallpapermaster.ui.SelectedCategoryActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (see README): starts the content server, launches HomeActivity, lets it
 * load, writes target/home.png and prints the visible texts. -Dhome.tab=N shows tab N first;
 * -Dnetwork=off starts without a connection; -Dhome.open=<wallpaperID> then taps that wallpaper
 * and writes its preview screen to target/preview-<wallpaperID>.png. -Dhome.category=<categoryID>
 * taps that category on the Categories tab and writes target/category.png; -Dhome.search=<word>
 * opens the search, searches the word and writes target/search.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartHome {
    @Test
    fun start() {
        freshStart()
        if (System.getProperty("network") == "off") {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            FirebaseFirestore.offline = true
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.viewPager.currentItem = Integer.getInteger("home.tab", 0)
        idleUntil(6_000) { false }
        show(home, "home")
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
            .forEach { println("Dialog on top: " + texts(it).joinToString(" | ")) }
        System.getProperty("home.open")?.let { id ->
            home.onWallpaperItemClicked(WallpaperRepository.wallpapersArray.first { it.wallpaperID == id })
            val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            idleUntil(4_000) { false }
            show(preview, "preview-$id")
        }
        System.getProperty("home.category")?.let { id ->
            val name = FirebaseFirestore.getInstance().collection("category").document(id).get().result.get("categoryName")
            home.viewPager.currentItem = 1
            idleUntil(4_000) { false }
            home.findViewById<ViewGroup>(R.id.recyclerCategoryFragment).children
                .first { it.findViewById<TextView>(R.id.txtCategoryName)?.text?.toString() == name }.findViewById<View>(R.id.imgCategory).performClick()
            val category = Robolectric.buildActivity(SelectedCategoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            idleUntil(4_000) { false }
            show(category, "category")
        }
        System.getProperty("home.search")?.let { word ->
            home.findViewById<View>(R.id.imgSearch).performClick()
            val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            search.findViewById<EditText>(R.id.et_search).setText(word)
            search.binding.btnSearch.performClick()
            idleUntil(4_000) { false }
            show(search, "search")
        }
    }

    private fun show(activity: Activity, name: String) {
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/$name.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
        println("Visible texts: " + texts(screen).joinToString(" | "))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
