/*
 * Previews filters on the static wallpaper's downloaded background and saves the chosen result.
 * Two stacked image views do the work: imgOriginal holds the background, and imgFiltered holds the
 * filtered copy with the strength bar setting its alpha. A coroutine on lifecycleScope first shows
 * the saved filter, then builds one thumbnail per preset off the main thread for
 * AdapterGPUFilters. Adapter clicks return through onGPUFilterAdapterItemsClicked, which re-runs
 * showFilter. OK merges the two images into one bitmap at the chosen opacity and hands it to
 * SaveBitmapJob on an IO coroutine.
 */
package com.template.wallpapermaster.ui.settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.template.wallpapermaster.adapters.AdapterGPUFilters
import com.template.wallpapermaster.databinding.ActivityStaticSettingsBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.interfaces.IGPUFiltersAdapter
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.objects.GPUImageFilterHelper
import com.template.wallpapermaster.objects.SaveWallpaperManager
import com.template.wallpapermaster.ui.PreviewActivity
import java.io.File
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.ui.SaveBitmapJob

/**
 * The static wallpaper's filters: the downloaded background with the chosen filter over it, the
 * filters' thumbnails and the strength (the filtered image's opacity). Position 0 is the
 * original, n is GPUImageFilterHelper's preset n - 1, so a saved 0 means no filter to the
 * previews. OK sets the wallpaper and has SaveBitmapJob store the filter, the strength and
 * <wallpaperID>_bg_filter.png.
 */
class StaticSettingsActivity : AppCompatActivity(), IGPUFiltersAdapter {

    lateinit var binding: ActivityStaticSettingsBinding
    lateinit var wallpaper: Wallpaper
    var userID = ""
    var wallpaperID = ""
    /**
     * The selected list position: 0 is the unfiltered background, n is preset n - 1; showFilter
     * compares against it to drop stale results.
     */
    var currentPosition = 0
    private lateinit var original: Bitmap
    /**
     * Stays null until the first showFilter finishes; if OK is pressed before then, the unfiltered
     * copy of the original is what gets saved.
     */
    private var filtered: Bitmap? = null
    private var adapter: AdapterGPUFilters? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStaticSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wallpaper = intent.getSerializableExtra(PreviewActivity.EXTRA_WALLPAPER) as Wallpaper
        userID = intent.getStringExtra(Const.INTENT_USER_ID)!!
        wallpaperID = wallpaper.wallpaperID
        ChangeTheme.setSettingsStaticActivityColor(
            getBooleanFromSP(this, Const.SHARED_PREF_THEME_TYPE_DARK, true), this, binding.imgBack,
            binding.imgHeader, binding.txtTittle, binding.txtSettingsOk, binding.seekBar
        )
        binding.imgBack.setOnClickListener { finish() }
        // If the background file is missing or cannot be decoded, the activity finishes and the
        // rest of onCreate is skipped, so original is never read uninitialised.
        original = BitmapFactory.decodeFile(File(SaveWallpaperManager.fileSaveLocation(this, userID), "${wallpaperID}_bg.png").absolutePath)
            ?: return finish()
        binding.imgOriginal.setImageBitmap(original)

        // The filter and strength keys take only the wallpaper ID, so every user shares them.
        currentPosition = getIntFromSP(this, Const.createStaticFilterSelectedKey(wallpaperID), 0)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 50 gives alpha 0.5, which lets the original show half through the
                // filtered image.
                binding.imgFiltered.alpha = progress / 100f
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // The listener is attached first so a restored value updates the alpha; the next line
        // covers a stored value equal to the current progress, which fires no change.
        binding.seekBar.progress = getIntFromSP(this, Const.createStaticSeekBarProgressKey(wallpaperID), 100)
        binding.imgFiltered.alpha = binding.seekBar.progress / 100f

        // Fills mGPUImageFiltersFx, which showFilter and the thumbnail loop index, so it must run
        // before the coroutine below starts.
        GPUImageFilterHelper.createGPUImageFiltersFxArray(this)
        binding.recyclerFilters.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        lifecycleScope.launch {
            showFilter()
            // Thumbnails are 96 px wide with the background's aspect kept; a 1080×1920 image gives
            // 96×170 (96*1920/1080 = 170.67, truncated). maxOf keeps the height at least 1 for
            // very wide images.
            val thumb = Bitmap.createScaledBitmap(original, 96, maxOf(1, 96 * original.height / original.width), true)
            val thumbs = withContext(Dispatchers.Default) {
                // Index 0 is the unfiltered thumbnail and index i is preset i - 1, matching the
                // position scheme the adapter reports back.
                arrayListOf(thumb).apply { GPUImageFilterHelper.mGPUImageFiltersFx.forEach { add(applyFilter(thumb, it)) } }
            }
            // Kept in a field so onDestroy can clear its list.
            adapter = AdapterGPUFilters(this@StaticSettingsActivity, thumbs, currentPosition)
            binding.recyclerFilters.adapter = adapter
        }

        binding.txtSettingsOk.setOnClickListener {
            // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable
            // bitmap.
            val bitmap = original.copy(Bitmap.Config.ARGB_8888, true)
            // The strength is converted from percent to a 0–255 paint alpha: progress 60 gives
            // 60*255/100 = 153. At position 0, the original is drawn over itself.
            filtered?.let { Canvas(bitmap).drawBitmap(it, 0f, 0f, Paint().apply { alpha = binding.seekBar.progress * 255 / 100 }) }
            PreviewActivity.setWallpaper(this, wallpaper, userID)
            // This scope is not tied to the activity's lifecycle, so the save is not cancelled
            // when the activity is destroyed.
            CoroutineScope(Dispatchers.IO).launch { SaveBitmapJob(this, this@StaticSettingsActivity, bitmap).run() }
        }
    }

    /**
     * A new GPUImage is built for each call; both callers run it on Dispatchers.Default.
     */
    private fun applyFilter(bitmap: Bitmap, filter: GPUImageFilter): Bitmap =
        GPUImage(this).apply { setFilter(filter) }.getBitmapWithFilterApplied(bitmap)

    /** Filters the background with the selected preset (off the main thread) and shows it. */
    private suspend fun showFilter() {
        // The position is captured before the slow filtering, so the check below can tell whether
        // a newer selection arrived meanwhile.
        val position = currentPosition
        val bitmap = if (position == 0) original
            else withContext(Dispatchers.Default) { applyFilter(original, GPUImageFilterHelper.mGPUImageFiltersFx[position - 1]) }
        // If the user picked another filter while this one ran, the result is dropped. For
        // example, after tapping 3 then 5, a late result for 3 cannot replace 5's.
        if (position == currentPosition) {
            filtered = bitmap
            binding.imgFiltered.setImageBitmap(bitmap)
        }
    }

    override fun onGPUFilterAdapterItemsClicked(position: Int) {
        currentPosition = position
        // Earlier launches are not cancelled; their results are discarded by showFilter's position
        // check.
        lifecycleScope.launch { showFilter() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is null if the activity is destroyed before the thumbnails are built or
        // after the early finish.
        adapter?.clearFilterList()
    }
}
