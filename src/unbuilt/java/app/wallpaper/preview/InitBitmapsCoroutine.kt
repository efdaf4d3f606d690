/*
 * Downloads and decodes seven bitmaps concurrently, stores them in static fields of
 * ClockType3Preview, then calls its resizeBitmaps with the target size and listener. Any Exception
 * or OutOfMemoryError raised while decoding or resizing goes to the listener's error callback on
 * the main dispatcher.
 */
package app.wallpaper.preview

import imaging.BitmapDecoder
import listener.PreviewPreparedListener
import logging.DebugLog
import G7.E0_2
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * urlList must hold at least six URLs in the order dial, frame, shadow, second hand, hour hand,
 * minute hand; a shorter list makes a lookup fail inside its async block.
 */
suspend fun CoroutineScope.initBitmaps(width: Int, height: Int, context: Context, previewHolder: PreviewPreparedListener, imageUrl: String, urlList: ArrayList<String>) {
    try {
        // All bitmaps are loaded in parallel and awaited in order
        val deferredImage = async(E0_2.a()) {
            BitmapDecoder.decode(java.net.URL(imageUrl))
        }

        val deferredDial = async(E0_2.a()) {
            BitmapDecoder.decode(java.net.URL(urlList[0]))
        }

        val deferredFrame = async(E0_2.a()) {
            BitmapDecoder.decode(java.net.URL(urlList[1]))
        }

        val deferredShadow = async(E0_2.a()) {
            BitmapDecoder.decode(java.net.URL(urlList[2]))
        }

        val deferredSecondHand = async(E0_2.a()) {
            BitmapDecoder.decode(java.net.URL(urlList[3]))
        }

        val deferredHourHand = async(E0_2.a()) {
            BitmapDecoder.decode(java.net.URL(urlList[4]))
        }

        val deferredMinuteHand = async(E0_2.a()) {
            BitmapDecoder.decode(java.net.URL(urlList[5]))
        }

        // await rethrows a failed decode's exception, so the first failure in this order skips the
        // remaining assignments and resizeBitmaps.
        ClockType3Preview.backgroundBitmap = deferredImage.await()
        ClockType3Preview.dialBitmap = deferredDial.await()
        ClockType3Preview.frameBitmap = deferredFrame.await()
        ClockType3Preview.shadowBitmap = deferredShadow.await()
        ClockType3Preview.secondHandBitmap = deferredSecondHand.await()
        ClockType3Preview.hourHandBitmap = deferredHourHand.await()
        ClockType3Preview.minuteHandBitmap = deferredMinuteHand.await()

        ClockType3Preview.resizeBitmaps(width, height, context, previewHolder)
    } catch (e: Exception) {
        // A fresh Main scope runs the callback on the main thread whatever dispatcher the caller
        // used.
        CoroutineScope(Dispatchers.Main).launch {
            previewHolder.onPreviewPreparedError()
            DebugLog.log("Clock Wallpaper onPreviewPreparedError")
        }
        e.printStackTrace()

    } catch (e: OutOfMemoryError) {
        CoroutineScope(Dispatchers.Main).launch {
            previewHolder.onPreviewPreparedError()
            DebugLog.log("Clock Wallpaper onPreviewPreparedError")
        }
        e.printStackTrace()
    }
}
