/*
 * Runs the app start that the KDoc describes as one long test on a single HomeActivity. Each later
 * screen (preview, category, search, settings) is built from the intent that the previous screen
 * last started, read through shadowOf, so every screen is reached the way a user's tap reaches it.
 * Waits are mostly fixed: idleUntil with a condition that is never true. show draws an activity's
 * decor view into a PNG and prints the visible texts that texts collects by walking the view tree.
 * customize goes from the preview through a settings screen and its OK, then draws one frame of
 * the chosen live wallpaper with LiveWallpaperHost.
 */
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
import com.template.wallpapermaster.ui.settings.GpuStandIn
import com.template.wallpapermaster.ui.settings.ParticleSettingsActivity
import com.template.wallpapermaster.ui.settings.SequinSettingsActivity
import com.template.wallpapermaster.ui.settings.StaticSettingsActivity
import android.view.MotionEvent
import com.template.wallpapermaster.wallpaper.service.LiveWallpaperHost
import com.template.wallpapermaster.dialogs.DialogBuyWallpaper
import org.robolectric.shadows.ShadowToast
import android.content.Context
import com.template.wallpapermaster.objects.Const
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
 * opens the search, searches the word and writes target/search.png. With -Dhome.open,
 * -Dhome.customize=true downloads the wallpaper where needed, taps Customize, makes one change,
 * writes the settings screen to target/customize-<wallpaperID>.png, taps its OK and writes a frame of the live
 * wallpaper that OK set to target/live-<wallpaperID>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// GPUImage needs OpenGL ES, which the host lacks: GpuStandIn stands in for the device's GPU.
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [GpuStandIn::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class StartHome {
    @Test
    fun start() {
        freshStart()
        if (System.getProperty("network") == "off") {
            // Both the network info and Firestore's offline flag are set before Home is built, so
            // its first loads already see no connection.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            FirebaseFirestore.offline = true
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Integer.getInteger falls back to 0 when home.tab is unset or not a number, which gives
        // the first tab.
        home.viewPager.currentItem = Integer.getInteger("home.tab", 0)
        // Six seconds with a never-true condition let Home's loads and images settle before the
        // capture.
        idleUntil(6_000) { false }
        show(home, "home")
        // Dialogs draw in their own windows, outside the activity's decor view that show captures,
        // so only their texts are printed here.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
            .forEach { println("Dialog on top: " + texts(it).joinToString(" | ")) }
        System.getProperty("home.open")?.let { id ->
            home.onWallpaperItemClicked(WallpaperRepository.wallpapersArray.first { it.wallpaperID == id })
            val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            idleUntil(4_000) { false }
            show(preview, "preview-$id")
            if (System.getProperty("home.customize") == "true") customize(preview, id)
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
            // The word is typed into the field before the search button is pressed, so the search
            // runs on it.
            search.findViewById<EditText>(R.id.et_search).setText(word)
            search.binding.btnSearch.performClick()
            idleUntil(4_000) { false }
            show(search, "search")
        }
    }

    private fun customize(preview: PreviewActivity, id: String) {
        // When the wallpaper isn't downloaded yet, this taps Download and confirms the buy dialog
        // if one is shown (the as? cast gives null otherwise). It then waits up to 20 s for the
        // download.
        if (!preview.downloaded) {
            preview.findViewById<View>(R.id.txtDownloadWallpaper).performClick()
            (ShadowDialog.getLatestDialog() as? DialogBuyWallpaper)?.binding?.txtDialogBuyWallpaperOk?.performClick()
            idleUntil(20_000) { preview.downloaded }
        }
        preview.findViewById<View>(R.id.txtCustomizeWallpaper).performClick()
        // If Customize starts no activity, the latest toast is printed as the reason and
        // customizing stops there.
        val intent = shadowOf(preview).nextStartedActivity ?: return println("Customize: " + ShadowToast.getTextOfLatestToast())
        @Suppress("UNCHECKED_CAST")
        val settings = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        idleUntil(4_000) { false }
        // One change, as a user makes it, before OK.
        when (settings) {
            is SequinSettingsActivity -> settings.binding.seekBarFingerSize.let { it.progress = 20; shadowOf(it).onSeekBarChangeListener.onStopTrackingTouch(it) }
            is StaticSettingsActivity -> settings.binding.recyclerFilters.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.imgHolder)?.performClick()
            is ParticleSettingsActivity -> listOf(R.id.imgDown, R.id.txtSizeLarge, R.id.txtDensityHigh).forEach { settings.findViewById<View>(it).performClick() }
            else -> settings.findViewById<View>(R.id.imgClockPreview).let { it.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, it.width / 3f, it.height / 3f, 0)) }
        }
        idleUntil(2_000) { false }
        show(settings, "customize-$id")
        settings.findViewById<View>(R.id.txtSettingsOk).performClick()
        // Waits until OK finishes the settings activity, so whatever OK saves is in the
        // preferences.
        idleUntil(4_000) { settings.isFinishing }
        // The host shows the live wallpaper that OK set: the engine loads it from the preferences.
        val prefs = settings.getSharedPreferences(settings.packageName, Context.MODE_PRIVATE)
        // These three values are read before LiveWallpaperHost is created and written back after
        // it. Whatever its construction leaves in these keys is replaced by the values that OK
        // chose.
        val chosen = listOf(Const.SHARED_PREF_WALLPAPER_ID, Const.SHARED_PREF_USER_ID, Const.SHARED_PREF_WALLPAPER_TYPE).associateWith { prefs.getString(it, "") }
        val host = LiveWallpaperHost(preview.wallpaper.wallpaperType, placeFiles = false)
        // commit writes synchronously, so the values are in place before the host is made visible.
        prefs.edit().apply { chosen.forEach { (k, v) -> putString(k, v) } }.putBoolean(Const.SHARED_PREF_LOCAL_WALLPAPER, preview.wallpaper.wallpaperLocal).commit()
        // Makes the host visible, lets it run, then saves the frame it has drawn.
        host.setVisible(true)
        host.play(1000)
        host.save(File("target/live-$id.png"))
        println("Live wallpaper $id: frame written to target/live-$id.png")
    }

    private fun show(activity: Activity, name: String) {
        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. A view of zero width or height would
        // make createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/$name.png")
        // PNG is lossless, so the quality of 100 has no effect on the output.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
        println("Visible texts: " + texts(screen).joinToString(" | "))
    }

    /**
     * Collects the non-blank texts of shown TextViews, which include buttons and edit fields,
     * depth first in child order. A hidden view drops its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
