/*
 * Small Android helpers used across the app: logging, freeing an ImageView's bitmap, text and
 * scale animations, themed snackbars, a once-per-day check, and loading gallery images scaled and
 * upright. The image path runs checkRotation, which calls decodeSampledBitmapFromFile to read the
 * bounds and then decode at a reduced sample size, and then turns the result by the angle from
 * exifToDegrees. The theme flag and the daily-reward timestamp are read from the app's private
 * preferences through the SharedPreferences extensions, so other code must write them under the
 * same keys.
 */
package com.template.wallpapermaster.helpers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.os.Environment
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.template.wallpapermaster.R
import com.template.wallpapermaster.objects.Const

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

fun String.loge(){
    Log.e("Wallpaper", this)
}

/**
 * Frees the pixels of a bitmap-backed drawable and detaches the drawable's callback; a null
 * drawable leaves everything untouched.
 */
fun ImageView.removeBitmap() {
    this.drawable?.let {
        if (it is BitmapDrawable) {
            it.bitmap.recycle()
        }
        it.callback = null
        System.gc()
    }
}

/**
 * Runs two animators side by side for the same duration: one counts the text from startValue to
 * endValue, the other grows the text to six times its size and restores it at the end, e.g. 14px
 * rises to 84px and returns to 14px.
 */
fun startCountAnimation(textView: TextView, startValue: Int, endValue: Int, duration: Long) {
    ValueAnimator.ofInt(startValue, endValue).apply {
        this.duration = duration
        addUpdateListener { animation ->
            textView.text = animation.animatedValue.toString()
        }
        start()
    }
    ValueAnimator.ofFloat(textView.textSize, textView.textSize * 6).apply {
        val originalTextSize = textView.textSize
        this.duration = duration
        addUpdateListener { animation ->
            // textSize is in pixels, so it has to be set back in pixels too
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animation.animatedValue.toString().toFloat())
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }
        })
        start()
    }

}

/**
 * Shows a short, centred snackbar coloured for the stored theme; a null view shows nothing, and
 * with no stored theme the default true picks the dark colours.
 */
fun showMessageShort(message: String, view: View?,context: Context) {
    view?.let {
        val isDarkTheme = context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true)
        val sbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
        val sbView = sbar.view
        val snackTextView = sbView.findViewById<TextView>(R.id.snackbar_text)
        snackTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        if (isDarkTheme) {
            sbView.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.snack_bar_bg_color_dark_theme)
            )
            snackTextView.setTextColor(
                ContextCompat.getColor(
                    context, R.color.snack_bar_text_color_dark_theme)
            )
        } else {
            sbView.setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.snack_bar_bg_color_light_theme)
            )
            snackTextView.setTextColor(
                ContextCompat.getColor(
                    context, R.color.snack_bar_text_color_light_theme)
            )
        }
        sbar.show()
    }
}

/**
 * Same styling as showMessageShort with a long duration, but the view must be non-null.
 */
fun showMessageLong(message: String, view: View,context: Context) {
    val isDarkTheme = context.getBooleanFromSP("SHARED_PREF_THEME_TYPE_DARK", true)
    val sbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
    val sbView = sbar.view
    val snackTextView = sbView.findViewById<TextView>(R.id.snackbar_text)
    snackTextView.textAlignment = View.TEXT_ALIGNMENT_CENTER
    if (isDarkTheme) {
        sbView.setBackgroundColor(
            ContextCompat.getColor(context,
                R.color.snack_bar_bg_color_dark_theme
            )
        )
        snackTextView.setTextColor(
            ContextCompat.getColor(context,
                R.color.snack_bar_text_color_dark_theme
            )
        )
    } else {
        sbView.setBackgroundColor(
            ContextCompat.getColor(context,
                R.color.snack_bar_bg_color_light_theme
            )
        )
        snackTextView.setTextColor(
            ContextCompat.getColor(context,
                R.color.snack_bar_text_color_light_theme
            )
        )
    }
    sbar.show()
}

/**
 * Pulses the view between its current scale and 1.2 on both axes, one second each way, without
 * end; the animator is returned so the caller can cancel it.
 */
fun startScaleAnimation(imageView: ImageView) : ObjectAnimator {
    val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f)
    val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)
    val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, pvhX, pvhY)
    scaleAnimator.repeatCount = ValueAnimator.INFINITE
    scaleAnimator.repeatMode = ObjectAnimator.REVERSE
    scaleAnimator.duration = 1000
    scaleAnimator.start()
    return scaleAnimator
}

/**
 * True when today's local date is later than the date of this user's stored timestamp, so two
 * times on the same day give false whatever the hour. With nothing stored the default 0 falls on
 * the epoch day, so the first check returns true.
 */
fun shouldShowDailyReward(context: Context, userID : String): Boolean {
    val lastRecorderTime = context.getLongFromSP(Const.createTimeForDailyRewardKey(userID), 0)
    val currentTime = System.currentTimeMillis()
    val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    "shouldShowDailyReward : ${sdf.format(Date(currentTime)) > sdf.format(Date(lastRecorderTime))}".loge()
    return sdf.format(Date(currentTime)).compareTo(
        sdf.format(Date(lastRecorderTime))) > 0
}

/**
 * Every branch yields the larger of the width and height ratios, so the scaled bitmap covers the
 * screen on both axes: a 2000x500 bitmap on a 1000x1000 screen takes the third branch, giving
 * 1000/500 = 2, while the width ratio is only 0.5.
 */
fun checkDimensions(bmpWidth: Int, bmpHeight: Int, screenWidth: Int, screenHeight: Int): Float{
    return when {
        bmpWidth >= screenWidth && bmpHeight >= screenHeight -> {
            maxOf(
                screenWidth.toFloat() / bmpWidth.toFloat(),
                screenHeight.toFloat() / bmpHeight.toFloat()
            )
        }
        bmpWidth <= screenWidth && bmpHeight <= screenHeight -> {
            maxOf(
                screenWidth.toFloat() / bmpWidth.toFloat(),
                screenHeight.toFloat() / bmpHeight.toFloat()
            )
        }
        bmpWidth > screenWidth -> {
            screenHeight.toFloat() / bmpHeight.toFloat()
        }
        else -> {
            screenWidth.toFloat() / bmpWidth.toFloat()
        }
    }
}

/**
 * Decodes twice, first only the bounds to pick a sample size, then the pixels. Example: a
 * 4000x3000 image with a 1080x1920 request gets 2 from the height (3000/1920 rounds to 2); 4000/2
 * = 2000 still exceeds 1080, so the width factor 4 (3.7 rounded) wins.
 */
fun decodeSampledBitmapFromFile(path: String, reqWidth: Int, reqHeight: Int): Bitmap{
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    // With inJustDecodeBounds set this returns no bitmap and only fills outWidth and outHeight.
    BitmapFactory.decodeFile(path, options)
    // Raw height and width of image
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1
    // a very large image can cause an out of memory exception,
    // that is why we must read this image not full
    options.inPreferredConfig = Bitmap.Config.RGB_565
    // if height is higher than we want
    if(height > reqHeight){
        // we choose the minimum factor of difference of heights
        inSampleSize = Math.round(height.toFloat() / reqHeight.toFloat())
    }
    // if after change the inSampleSize width is higher than want
    if(width / inSampleSize > reqWidth){
        // we choose the minimum factor of difference of width
        val widthSimpleSize = (width.toFloat() / reqWidth.toFloat()).roundToInt()
        // we use maximum factor on inSampleSize to make width and height equals or smaller than what we want
        if (widthSimpleSize > inSampleSize) inSampleSize = widthSimpleSize
    }
    // BitmapFactory rounds a sample size down to a power of two, so a computed 3 decodes like 2.
    options.inSampleSize = inSampleSize
    // now we read the image downsampled
    options.inJustDecodeBounds = false
    Log.v("GALLERY_ERROR", "helper path: $path")
    Log.v("GALLERY_ERROR", "helper options: $options")
    val tmp = BitmapFactory.decodeFile(path, options)
    return tmp
}

/**
 * Sampling uses the unrotated width and height; if the EXIF data cannot be read the rotation stays
 * 0 and an unrotated copy is returned.
 */
fun checkRotation(myPath: String, width: Int, height: Int): Bitmap{
    val bitmap = decodeSampledBitmapFromFile(myPath, width, height)
    var rotation = 0
    try {
        val exif = ExifInterface(myPath)
        val rotationInfo = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        rotation = exifToDegrees(rotationInfo)
        Log.e("rotation", rotation.toString())
    } catch (e: IOException) {
        e.printStackTrace()
    }

    val matrix = Matrix()
    matrix.postRotate(rotation.toFloat())

    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * The directory is created if needed, but the returned file itself is not created here.
 */
fun createImageFile() : File {
    val storageDir =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val fileName = createFileName()
    storageDir.mkdirs()
    return File(storageDir, fileName)
}

/**
 * Names have one-second resolution, so two calls within the same second give the same name.
 */
fun createFileName() : String {
    return "IMG_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.jpg"
}

/**
 * Parses '&'-joined numbers into a Matrix: empty segments are skipped, an empty string gives the
 * identity, a non-number throws NumberFormatException, and setValues needs at least nine values,
 * e.g. 1&0&0&0&1&0&0&0&1.
 */
fun setMatrixValues(matrixValues : String) : Matrix {
    val finalMatrix = Matrix()
    if(matrixValues != ""){
        val matrixStringArray = matrixValues.split("&")
        val matrixValuesList = ArrayList<Float>()
        for(floatNumber in matrixStringArray){
            if(floatNumber.isNotEmpty())matrixValuesList.add(floatNumber.toFloat())
        }
        finalMatrix.setValues(matrixValuesList.toFloatArray())
    }
    return finalMatrix
}

/**
 * Only the three pure rotations map to degrees; flipped, transposed, normal and unknown
 * orientations give 0.
 */
fun exifToDegrees(exifOrientation: Int): Int {
    return when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> {
            90
        }

        ExifInterface.ORIENTATION_ROTATE_180 -> {
            180
        }

        ExifInterface.ORIENTATION_ROTATE_270 -> {
            270
        }

        else -> 0
    }
}
