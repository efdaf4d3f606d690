/*
 * Shows the sequin wallpaper's live preview and its settings, and keeps the preview in step with
 * the stored preferences. onCreate reads the wallpaper and user from the intent and seeds
 * fingerWidth from preferences. It then connects the theme, the finger-size bar, the blur toggle,
 * OK and the touch handling. The preview starts only after imgPreviewWallpaper is laid out, and
 * PreviewDrawable redraws itself from then on. Setting changes reach the preview in two ways: the
 * blur toggle reloads it directly, and a RELOAD_SHARED_PREF local broadcast reloads it through
 * reloadReceiver, which is registered in onCreate and removed in onDestroy.
 */
package com.template.wallpapermaster.ui.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.template.wallpapermaster.R
import com.template.wallpapermaster.databinding.ActivitySettingsSequinBinding
import com.template.wallpapermaster.helpers.getBooleanFromSP
import com.template.wallpapermaster.helpers.getIntFromSP
import com.template.wallpapermaster.helpers.loge
import com.template.wallpapermaster.helpers.putBooleanInSP
import com.template.wallpapermaster.helpers.putIntInSP
import com.template.wallpapermaster.interfaces.IPreviewPrepared
import com.template.wallpapermaster.model.Wallpaper
import com.template.wallpapermaster.objects.ChangeTheme
import com.template.wallpapermaster.objects.CheckWallpaperAssets
import com.template.wallpapermaster.objects.Const
import com.template.wallpapermaster.repository.UserRepository
import com.template.wallpapermaster.ui.PreviewActivity
import com.template.wallpapermaster.wallpaper.preview.SequinWallpaperPreview
import com.template.wallpapermaster.wallpaper.preview.WallpaperUtilPreview
import kotlin.jvm.internal.Ref
import settings.ui.LayoutScaleListener
import settings.ui.SeekBarListener

/**
 * The sequin wallpaper's settings: its preview (touch it to try the finger), the finger size
 * (saved by SeekBarListener, which then asks for RELOAD_SHARED_PREF) and the blur. OK saves the
 * size and sets the wallpaper.
 */
class SequinSettingsActivity : AppCompatActivity(), IPreviewPrepared {

    lateinit var binding: ActivitySettingsSequinBinding
    lateinit var wallpaper: Wallpaper
    var userID = ""
    var wallpaperID = ""
    /**
     * Starts at 50 and is replaced in onCreate by the stored width for this user and wallpaper (50
     * if none is stored); OK writes it back under the same key.
     */
    var fingerWidth = 50

    /**
     * Reloads the preview's settings from preferences for this wallpaper's type whenever a
     * RELOAD_SHARED_PREF local broadcast arrives; it reads wallpaper only when a broadcast comes,
     * and wallpaper is assigned before registration.
     */
    private val reloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = WallpaperUtilPreview.reloadSharedPref(wallpaper.wallpaperType, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsSequinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wallpaper = intent.getSerializableExtra(PreviewActivity.EXTRA_WALLPAPER) as Wallpaper
        // The user extra is required here: a missing one throws rather than falling back to an
        // empty ID.
        userID = intent.getStringExtra(Const.INTENT_USER_ID)!!
        wallpaperID = wallpaper.wallpaperID
        // The key combines user and wallpaper IDs, so each user keeps a separate width for each
        // sequin wallpaper.
        fingerWidth = getIntFromSP(this, Const.createSequinFingerWidthKey(userID, wallpaperID), 50)
        ChangeTheme.setSettingsSequinActivityColor(
            getBooleanFromSP(this, Const.SHARED_PREF_THEME_TYPE_DARK, true), this, binding.imgBack,
            binding.imgHeader, binding.txtTittle, binding.txtSettingsOk, binding.background, binding.txtEnableBlur,
            binding.txtTouchSize, binding.seekBarFingerSize, binding.relativeFooter, binding.viewSeparator
        )
        binding.imgBack.setOnClickListener { finish() }

        val finger = BitmapFactory.decodeResource(resources, R.drawable.finger_size)
        // One mutable Int box is handed to both listeners below, so a value one of them stores is
        // the value the other reads.
        val scale = Ref.IntRef()
        binding.imgFingerSize.viewTreeObserver.addOnGlobalLayoutListener(LayoutScaleListener(finger, this, scale))
        // Set before the listener is attached, so restoring the saved width does not fire a change
        // callback.
        binding.seekBarFingerSize.progress = fingerWidth
        binding.seekBarFingerSize.setOnSeekBarChangeListener(SeekBarListener(finger, this, scale))
        // Registered after wallpaper is assigned, so the receiver never sees it uninitialised.
        LocalBroadcastManager.getInstance(this).registerReceiver(reloadReceiver, IntentFilter(Const.RELOAD_SHARED_PREF))

        showBlur()
        binding.txtEnableBlur.setOnClickListener {
            // The default read is true, so the first tap on a fresh wallpaper turns blur off; the
            // value is written before relabelling and reloading so both see the new state.
            putBooleanInSP(Const.createSequinBlurEnabledKey(userID, wallpaperID), !isBlurEnabled())
            showBlur()
            WallpaperUtilPreview.reloadSharedPref(wallpaper.wallpaperType, this)
        }

        binding.txtSettingsOk.setOnClickListener {
            // Saved under the same key it was read from, before the wallpaper is set.
            putIntInSP(Const.createSequinFingerWidthKey(userID, wallpaperID), fingerWidth)
            PreviewActivity.setWallpaper(this, wallpaper, userID)
            finish()
        }

        // The preview draws into the image view; a touch on it draws or erases as on the wallpaper.
        binding.imgPreviewWallpaper.setImageDrawable(PreviewDrawable())
        // Returning true consumes ACTION_DOWN, which Android requires for later MOVE and UP events
        // of the gesture to reach this listener; other actions such as CANCEL are ignored.
        binding.imgPreviewWallpaper.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> SequinWallpaperPreview.actionDown(event.x, event.y)
                MotionEvent.ACTION_MOVE -> SequinWallpaperPreview.actionMove(event.x, event.y)
                MotionEvent.ACTION_UP -> SequinWallpaperPreview.actionUp(event.x, event.y)
            }
            true
        }
        // doOnLayout runs once the view has its size (at once if it already has), so the preview
        // is built for the view's real width and height; the first argument comes from
        // CheckWallpaperAssets for the current user.
        binding.imgPreviewWallpaper.doOnLayout {
            WallpaperUtilPreview.initPreview(
                CheckWallpaperAssets.checkWallpaperAssets(this, wallpaper, UserRepository.currentUser),
                wallpaper.wallpaperLocal, this, wallpaperID, userID, wallpaper.wallpaperBG, wallpaper.wallpaperType,
                it.width, it.height, wallpaper.wallpaperAssets, this
            )
        }
    }

    /**
     * Missing preference means blur on.
     */
    private fun isBlurEnabled() = getBooleanFromSP(this, Const.createSequinBlurEnabledKey(userID, wallpaperID), true)

    private fun showBlur() {
        // The blur_state string is filled with the localised on or off word.
        binding.txtEnableBlur.text = getString(R.string.blur_state, getString(if (isBlurEnabled()) R.string.on else R.string.off))
    }

    // The preview stays prepared for the preview screen beneath, which releases it when it closes.
    override fun onDestroy() {
        super.onDestroy()
        // Stops reload broadcasts from reaching this activity after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(reloadReceiver)
    }

    override fun onPreviewPrepared() {
        // Triggers the first draw; later frames are scheduled by PreviewDrawable.draw itself.
        binding.imgPreviewWallpaper.invalidate()
    }

    override fun onPreviewPreparedError() {
        loge("SequinSettingsActivity: preview of $wallpaperID not prepared")
    }

    /** Draws a frame of the wallpaper's preview over the whole view, about 60 frames a second. */
    private inner class PreviewDrawable : Drawable() {
        override fun draw(canvas: Canvas) {
            WallpaperUtilPreview.drawWallpaper(this@SequinSettingsActivity, canvas, wallpaper.wallpaperType)
            // Scheduling the next invalidate from inside draw keeps the animation running without
            // a separate timer.
            binding.imgPreviewWallpaper.postInvalidateDelayed(16)
        }

        /**
         * Alpha and colour filters are ignored; the preview always draws as-is, and TRANSLUCENT
         * tells the framework it may contain transparent pixels.
         */
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
