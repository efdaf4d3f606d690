/*
 * Holds shared static helpers for a watch-face and wallpaper preview module, grouped around three
 * concerns. The first is reading template fields out of a JSONObject: a FieldType decides whether
 * the value comes from the JSON under its own key, from a stored default, or from another key read
 * through the supplied JsonReader. Each resolver handles a missing value in its own way, by
 * returning null, logging to the ParsingContext or throwing. The second is drawing and releasing
 * preview presets: drawCategory reads bitmaps, flags and geometry from singleton preview objects,
 * and recycleBitmaps clears each preset's ready flag before it recycles and nulls the bitmaps, so
 * later draws skip them. The third is a set of small utilities for shadow elevation on
 * RoundedDrawable backgrounds, sorted-array insertion and range-checked rounding.
 */
package watchface.draw

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewParent
import angles.AngleUtil
import app.wallpaper.preview.ClockType1WallpaperPreview
import app.wallpaper.preview.ClockType2Preview
import app.wallpaper.preview.ClockType3Preview
import app.wallpaper.preview.Counters
import app.wallpaper.preview.ParticleSystem
import app.wallpaper.preview.PhotoClockRenderer
import app.wallpaper.preview.StaticWallpaperPreview
import builders.Consumable
import colors.ColorList
import corners.CornerStyle
import coroutines.Continuation2
import dispatch.Failure
import errors.ParsingErrors
import parsing.Action
import parsing.ActionTemplate
import parsing.ParsingContext
import parsing.ParsingException
import readers.JsonReader
import shapes.AlternateCornerStyle
import shapes.DefaultCornerStyle
import shapes.RoundedDrawable
import sorting.SortedArray
import template.FieldType
import validation.Validator
import java.util.Calendar
import java.util.Collections
import kotlin.math.roundToInt
import org.json.JSONObject

open class WatchFaceUtils {

    /**
     * The base implementation ignores the flag and does nothing.
     */
    open fun setVisible(visible: Boolean) {}

    /**
     * Always throws NullPointerException, whatever shouldThrow is.
     */
    open fun unsupported(shouldThrow: Boolean) { throw NullPointerException() }

    companion object {

        /**
         * Nullable shared instance, starting as null, exposed to Java as a static field rather
         * than through a getter.
         */
        @JvmField
        var instance: WatchFaceUtils? = null

        /**
         * Resolution order: an overridable field whose key is present in json is read from json
         * first. Otherwise a Value returns its stored value, and a Reference reads the key it
         * names from the same json. Any other type, such as Null or Undefined, yields null instead
         * of throwing, unlike resolveValue below.
         */
        @JvmStatic
        fun resolveOptionalValue(fieldType: FieldType, context: ParsingContext, key: String, json: JSONObject, reader: JsonReader): Any? {
            // Both conditions must hold; a non-overridable field ignores a key that is present in
            // json and falls through to its own type.
            return if (fieldType.canOverride && json.has(key)) {
                reader(key, json, context)
            } else when (fieldType) {
                is FieldType.Value -> fieldType.value
                is FieldType.Reference -> reader(fieldType.key, json, context)
                else -> null
            }
        }

        /**
         * Uses the identity hash, so an overridden hashCode has no effect. A hash of 255 gives
         * "ff".
         */
        @JvmStatic
        fun identityHex(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

        /**
         * Failure values are printed with their own toString. Any other value, null included, is
         * printed as text@identity-hex, so null becomes "null@0" because the identity hash of null
         * is 0.
         */
        @JvmStatic
        fun safeToString(d: Continuation2<*>?): String {
            return if (d !is Failure) {
                val c =
                    kotlin.runCatching { "${d.toString()}@${identityHex(d)}" }
                // If the value's toString throws, runCatching catches it, and the class name
                // replaces the text while the identity hex stays.
                if (c.isFailure) "${d?.javaClass?.name}@${identityHex(d)}"
                else c.getOrNull().toString()
            } else d.toString()
        }

        /**
         * The returned list is immutable, holds exactly one element, and accepts null as that
         * element.
         */
        @JvmStatic
        fun singletonListOf(o: Any?): List<Any?> = Collections.singletonList(o)

        /**
         * Precondition: no callback may be attached, or an IllegalStateException is thrown before
         * anything is drained. The builder is drained and marked consumed in place.
         */
        @JvmStatic
        fun finishConsumed(b: Consumable): Consumable {
            b.apply {
                if (callback != null) throw IllegalStateException()
                drain()
                consumed = true
            }
            // A size of zero or less swaps the builder for the shared EMPTY instance, so callers
            // cannot tell apart two empty results.
            return if (b.size <= 0) Consumable.EMPTY else b
        }

        /**
         * Rebuilds the field type with the given override flag and keeps its kind, stored value or
         * referenced key. Value takes the flag second, while Reference takes it first.
         */
        @JvmStatic
        fun withNullability2(fieldType: FieldType?, canOverride: Boolean): FieldType {
            return when (fieldType) {
                // null, Null and Undefined collapse together: an overridable field becomes
                // Undefined and a fixed one becomes Null, whichever of the three came in.
                null, FieldType.Null, FieldType.Undefined -> {
                    if (canOverride) {
                        FieldType.Undefined
                    } else {
                        FieldType.Null
                    }
                }
                is FieldType.Value -> FieldType.Value(fieldType.value, canOverride)
                is FieldType.Reference -> FieldType.Reference(canOverride, fieldType.key)
                else -> throw IllegalStateException("Unknown field type")
            }
        }

        /**
         * Only 1 selects AlternateCornerStyle. Both 0 and every other value, for example 7 or -1,
         * give a new DefaultCornerStyle.
         */
        @JvmStatic
        fun createCornerStyle(type: Int): CornerStyle {
            return when (type) {
                0 -> DefaultCornerStyle()
                1 -> AlternateCornerStyle()
                else -> DefaultCornerStyle()
            }
        }

        /**
         * Same order as resolveOptionalValue, but a field that is neither overridden, Value nor
         * Reference makes this throw missingKey for the requested key.
         */
        @JvmStatic
        fun resolveValue(fieldType: FieldType, context: ParsingContext, key: String, json: JSONObject, reader: JsonReader): Any? {
            // For example, an overridable Value field with json containing the key returns the
            // json value, and the stored default is never read.
            return if (fieldType.canOverride && json.has(key)) {
                reader(key, json, context)
            } else when (fieldType) {
                is FieldType.Value -> fieldType.value
                is FieldType.Reference -> reader(fieldType.key, json, context)
                else -> throw ParsingErrors.missingKey(key, json)
            }
        }

        /**
         * The context parameter is not read here. Each clock branch sits in its own try block, and
         * an exception partway through is swallowed: fields after the failing call keep their
         * bitmaps, while the ready flag cleared first stays false.
         */
        @JvmStatic
        inline fun recycleBitmaps(context: Context, preset: String) {
            // Each bitmap is recycled and then nulled, so later draws skip it through their ?.let
            // checks. An unknown preset does nothing.
            when (preset) {
                "static" -> StaticWallpaperPreview.apply {
                    previewBitmap?.recycle()
                    previewBitmap = null
                    // drawCategory draws the static preset only while this flag is true, so it
                    // shows nothing until something sets the flag again.
                    resized = false
                }
                "particle" -> ParticleSystem.apply {
                    bitmap?.recycle()
                    // With this null, the particle branch of drawCategory returns before clearing
                    // or drawing.
                    bitmap = null
                    // Array entries are nulled in place. The array keeps its length, unlike bmList
                    // below, which is emptied after its entries are released.
                    for (i in particleBitmaps.indices) {
                        particleBitmaps[i]?.recycle()
                        particleBitmaps[i] = null
                    }
                }
                "sequin" -> Counters.apply {
                    // The shared canvas is cleared before its bitmaps are released.
                    myCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR)
                    baseBitmap?.recycle(); baseBitmap = null
                    overlayBitmap?.recycle(); overlayBitmap = null
                    maskBitmap?.recycle(); maskBitmap = null
                    for (i in bmList.indices) {
                        bmList[i]?.recycle()
                        bmList[i] = null
                    }
                    bmList.clear()
                    // Replaced with a fresh empty Path.
                    fip = Path()
                }
                "clock_1" -> try {
                    ClockType1WallpaperPreview.apply {
                        // The ready flag is dropped before any bitmap is recycled, so drawCategory
                        // returns early instead of touching released bitmaps.
                        ready = false
                        bgBitmap?.recycle(); bgBitmap = null
                        clockFaceBitmap?.recycle(); clockFaceBitmap = null
                        secondHandBitmap?.recycle(); secondHandBitmap = null
                        minuteHandBitmap?.recycle(); minuteHandBitmap = null
                        hourHandBitmap?.recycle(); hourHandBitmap = null
                        shadowBitmap?.recycle(); shadowBitmap = null
                        centerBitmap?.recycle(); centerBitmap = null
                    }
                } catch (e: Exception) {
                }
                "clock_2" -> try {
                    // Every recycle here runs before any field is nulled, so an exception in a
                    // recycle leaves all seven fields pointing at their old bitmaps.
                    ClockType2Preview.apply {
                        ready = false
                        backgroundBitmap?.recycle(); logoBitmap?.recycle(); hourHandBitmap?.recycle()
                        minuteHandBitmap?.recycle(); secondHandBitmap?.recycle(); shadowBitmap?.recycle(); dialBitmap?.recycle()
                        backgroundBitmap = null; logoBitmap = null; hourHandBitmap = null
                        minuteHandBitmap = null; secondHandBitmap = null; shadowBitmap = null; dialBitmap = null
                    }
                } catch (e: Exception) {
                }
                "clock_3" -> try {
                    ClockType3Preview.apply {
                        // drawCategory checks previewReady for clock_3, so that branch draws
                        // nothing from here on.
                        previewReady = false
                        backgroundBitmap?.recycle(); backgroundBitmap = null
                        dialBitmap?.recycle(); dialBitmap = null
                        shadowBitmap?.recycle(); shadowBitmap = null
                        frameBitmap?.recycle(); frameBitmap = null
                        secondHandBitmap?.recycle(); secondHandBitmap = null
                        minuteHandBitmap?.recycle(); minuteHandBitmap = null
                        hourHandBitmap?.recycle(); hourHandBitmap = null
                    }
                } catch (e: Exception) {
                }
                "clock_photo" -> try {
                    PhotoClockRenderer.apply {
                        // drawCategory draws the photo clock only while prepared is true.
                        prepared = false

                        // 静的画像ビットマップをすべて解放
                        bgBitmap?.recycle(); bgBitmap = null
                        tickBitmap?.recycle(); tickBitmap = null
                        secBitmap?.recycle(); secBitmap = null
                        minBitmap?.recycle(); minBitmap = null
                        hourBitmap?.recycle(); hourBitmap = null

                        // ユーザー画像ビットマップを解放
                        userImageBitmap?.recycle(); userImageBitmap = null

                        // マスク画像を解放
                        maskBitmap?.recycle(); maskBitmap = null
                    }
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Dispatches on the preset name, and an unknown name draws nothing. Each clock preset
         * draws nothing unless its ready flag is set. Otherwise it clears the canvas, draws
         * background and face layers centred in the preview or at stored coordinates, then date
         * text and hands rotated from the current Calendar.
         */
        @JvmStatic
        fun drawCategory(context: Context, canvas: Canvas, preset: String) {
            when (preset) {
                "clock_1" -> {
                    // recycleBitmaps clears this flag before releasing bitmaps, so no frame is
                    // drawn from half-released state.
                    if (!ClockType1WallpaperPreview.ready) return
                    // CLEAR mode with a transparent colour wipes every pixel, so nothing from the
                    // previous frame shows under the new layers.
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val w = ClockType1WallpaperPreview.previewWidth
                    val h = ClockType1WallpaperPreview.previewHeight
                    // Centres the background in the preview. A 1080 px preview with a 1200 px
                    // bitmap gives dx = -60, so 60 px are cut off on each side.
                    ClockType1WallpaperPreview.bgBitmap?.let { bg ->
                        val dx = (w - bg.width) / 2f;
                        val dy = (h - bg.height) / 2f
                        val m = Matrix().apply { setTranslate(dx, dy) }
                        canvas.drawBitmap(bg, m, ClockType1WallpaperPreview.filterPaint)
                    }
                    val m = Matrix()
                    // clockX and clockY both equal to -1 mean centred. Any other pair is used as
                    // the face's top-left corner as it stands.
                    ClockType1WallpaperPreview.clockFaceBitmap?.let { face ->
                        if (ClockType1WallpaperPreview.clockX == -1 && ClockType1WallpaperPreview.clockY == -1) m.setTranslate((w - face.width) * 0.5f, (h - face.height) * 0.5f)
                        else m.setTranslate(ClockType1WallpaperPreview.clockX.toFloat(), ClockType1WallpaperPreview.clockY.toFloat())
                        canvas.drawBitmap(face, m, ClockType1WallpaperPreview.filterPaint)
                        // The shadow reuses the face matrix, so it lands exactly on the face. The
                        // !! requires a shadow bitmap whenever a face bitmap exists.
                        canvas.drawBitmap(ClockType1WallpaperPreview.shadowBitmap!!, m, ClockType1WallpaperPreview.filterPaint)
                    }

                    // This Calendar supplies only the day of month. The month below comes from a
                    // separate Calendar.getInstance() call.
                    val calendar = Calendar.getInstance()

                    val sample = calendar[Calendar.DAY_OF_MONTH]
                    // Zero-padded day of month, so 7 becomes "07" and 23 stays "23".
                    ClockType1WallpaperPreview.clockType = if (sample < 10) {
                        "0$sample"
                    } else {
                        sample.toString()
                    }
                    // Calendar.MONTH is zero-based, so 0 is January and 11 is December.
                    ClockType1WallpaperPreview.clockName = when (Calendar.getInstance()[Calendar.MONTH]) {

                        0 -> context.getString(2131886301) // R.string.jan
                        1 -> context.getString(2131886284) // R.string.feb
                        2 -> context.getString(2131886331) // R.string.mar
                        3 -> context.getString(2131886199) // R.string.apr
                        4 -> context.getString(2131886352) // R.string.may
                        5 -> context.getString(2131886303) // R.string.jun
                        6 -> context.getString(2131886302) // R.string.jul
                        7 -> context.getString(2131886200) // R.string.aug
                        8 -> context.getString(2131886542) // R.string.sep
                        9 -> context.getString(2131886424) // R.string.oct
                        10 -> context.getString(2131886423) // R.string.nov
                        11 -> context.getString(2131886263) // R.string.dec
                        else -> ""
                    }


                    ClockType1WallpaperPreview.clockFaceBitmap?.let { face ->
                        run {

                            // Day strip to the right of centre, from centerX + 0.096 * face width
                            // to centerX + 0.1875 * face width. A 1000 px face gives centerX + 96
                            // to centerX + 187.5.
                            val rightRect = RectF(
                                (ClockType1WallpaperPreview.centerX + face.width * 0.192 / 2).toFloat(),
                                (ClockType1WallpaperPreview.centerY - face.width * 0.042 / 2).toFloat(),
                                (ClockType1WallpaperPreview.centerX + face.width * 0.375 / 2).toFloat(),
                                (ClockType1WallpaperPreview.centerY + face.width * 0.042 / 2).toFloat()
                            )

                            // The text size comes from the strip height, 0.042 * face width. A
                            // 1000 px face gives 42 px. The month name below is measured and drawn
                            // with this same size.
                            ClockType1WallpaperPreview.textPaint.textSize = rightRect.height()
                            // getTextBounds fills this with the tight glyph box of the day text,
                            // measured at the text size set just above.
                            val bounds = Rect()
                            ClockType1WallpaperPreview.textPaint.getTextBounds(
                                ClockType1WallpaperPreview.clockType,
                                0,
                                ClockType1WallpaperPreview.clockType.length,
                                bounds
                            )
                            // bounds.width() / 2 is integer division. The glyph box is centred on
                            // the rect, and the baseline sits half the glyph height below the
                            // rect's centre line.
                            val rightX = rightRect.centerX() - bounds.width() / 2
                            val rightY = rightRect.centerY() + bounds.height() / 2

                            canvas.drawText(
                                ClockType1WallpaperPreview.clockType,
                                rightX,
                                rightY,
                                ClockType1WallpaperPreview.textPaint
                            )


                            // Month strip further right, from centerX + 0.25 * face width to
                            // centerX + 0.34 * face width. A 1000 px face gives centerX + 250 to
                            // centerX + 340.
                            val leftRect = RectF(
                                (ClockType1WallpaperPreview.centerX + face.width * 0.5 / 2).toFloat(),
                                (ClockType1WallpaperPreview.centerY - face.width * 0.042 / 2).toFloat(),
                                (ClockType1WallpaperPreview.centerX + face.width * 0.68 / 2).toFloat(),
                                (ClockType1WallpaperPreview.centerY + face.width * 0.042 / 2).toFloat()
                            )
                            // The month name is measured at the same text size set for the day
                            // strip, since textSize is not changed in between.
                            val bounds2 = Rect()
                            ClockType1WallpaperPreview.textPaint.getTextBounds(
                                ClockType1WallpaperPreview.clockName,
                                0,
                                ClockType1WallpaperPreview.clockName.length,
                                bounds2
                            )
                            // Same centring rule as the day text: half the glyph width left of the
                            // strip centre and half the glyph height below it.
                            val leftX = leftRect.centerX() - bounds2.width() / 2
                            val leftY = leftRect.centerY() + bounds2.height() / 2

                            canvas.drawText(
                                ClockType1WallpaperPreview.clockName,
                                leftX,
                                leftY,
                                ClockType1WallpaperPreview.textPaint
                            )

                        }
                    }

                    // centerBitmap is drawn twice from the same source. This copy is turned by an
                    // angle from AngleUtil.computeAngle and set above-left of centre. The next
                    // copy is set below-left and turned by the weekday.
                    ClockType1WallpaperPreview.centerBitmap?.let { center ->
                        val cx = ClockType1WallpaperPreview.centerX - center.width * 0.5f
                        val cy = ClockType1WallpaperPreview.centerY - center.height * 0.5f
                        val xOffsetFactor = 0.31f
                        val yOffsetFactor = 0.34f
                        // The rotation pivots on the bitmap's own centre in bitmap coordinates,
                        // and only then does postTranslate move it. Translating first would swing
                        // it around the wrong point.
                        val cCap = Matrix().apply { postRotate(AngleUtil.computeAngle(ClockType1WallpaperPreview.MAX_SIZE, -180, 100, 90), center.width * 0.5f, center.height * 0.5f) }
                        // Moves the cap up and left of centre by 15.5% of the face width and 17%
                        // of the face height. The day-of-week cap below uses the same x offset but
                        // moves down by the same y offset.
                        cCap.postTranslate(cx - ClockType1WallpaperPreview.clockFaceBitmap!!.width * xOffsetFactor * 0.5f, cy - ClockType1WallpaperPreview.clockFaceBitmap!!.height * yOffsetFactor * 0.5f)
                        canvas.drawBitmap(center, cCap, ClockType1WallpaperPreview.filterPaint)
                    }
                    ClockType1WallpaperPreview.centerBitmap?.let { center ->
                        val cx = ClockType1WallpaperPreview.centerX - center.width * 0.5f
                        val cy = ClockType1WallpaperPreview.centerY - center.height * 0.5f
                        val xOffsetFactor = 0.31f
                        val yOffsetFactor = 0.34f
                        // 曜日の針（月曜日を0度として1日51度ずつ回転）
                        val mapMatrix = Matrix().apply {
                            // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday). Monday gives 0,
                            // Wednesday (4) gives 102 and Saturday gives 255. Sunday gives -51,
                            // since Kotlin's % keeps the sign of the dividend, and -51 degrees is
                            // the same direction as 309.
                            postRotate(
                                ((Calendar.getInstance()[Calendar.DAY_OF_WEEK] - 2) * 51 % 360).toFloat(),
                                center.width * 0.5f,
                                center.height * 0.5f
                            )
                        }
                        // The same x shift as the first cap, but the y offset is added, so this
                        // copy sits the same distance below centre as the other sits above.
                        mapMatrix.postTranslate(
                            cx - ClockType1WallpaperPreview.clockFaceBitmap!!.width * xOffsetFactor * 0.5f,
                            cy + ClockType1WallpaperPreview.clockFaceBitmap!!.height * yOffsetFactor * 0.5f
                        )
                        canvas.drawBitmap(center, mapMatrix, ClockType1WallpaperPreview.filterPaint)
                    }

                    // One Calendar read is shared by all three hands, so they show the same
                    // instant even if a second boundary passes while drawing.
                    val calendar1 = Calendar.getInstance()

                    ClockType1WallpaperPreview.secondHandBitmap?.let { hand ->
                        val matrix = Matrix().apply { postRotate(((30 * calendar1[Calendar.HOUR]).toDouble() + 0.5 * calendar1[Calendar.MINUTE]).toFloat() % 360, hand.width * 0.5f, hand.height * 0.5f) }
                        // After rotation, the bitmap's centre is moved onto centerX, centerY, so
                        // every hand turns around the same point.
                        matrix.postTranslate(ClockType1WallpaperPreview.centerX - hand.width * 0.5f, ClockType1WallpaperPreview.centerY - hand.height * 0.5f)
                        canvas.drawBitmap(hand, matrix, ClockType1WallpaperPreview.filterPaint)
                    }
                    ClockType1WallpaperPreview.minuteHandBitmap?.let { hand ->
                        val matrix = Matrix().apply { postRotate((6 * calendar1[Calendar.MINUTE]).toFloat() % 360, hand.width * 0.5f, hand.height * 0.5f) }
                        matrix.postTranslate(ClockType1WallpaperPreview.centerX - hand.width * 0.5f, ClockType1WallpaperPreview.centerY - hand.height * 0.5f)
                        canvas.drawBitmap(hand, matrix, ClockType1WallpaperPreview.filterPaint)
                    }
                    ClockType1WallpaperPreview.hourHandBitmap?.let { hand ->
                        val matrix = Matrix().apply { postRotate((6 * calendar1[Calendar.SECOND]).toFloat() % 360, hand.width * 0.5f, hand.height * 0.5f) }
                        matrix.postTranslate(ClockType1WallpaperPreview.centerX - hand.width * 0.5f, ClockType1WallpaperPreview.centerY - hand.height * 0.5f)
                        canvas.drawBitmap(hand, matrix, ClockType1WallpaperPreview.filterPaint)
                    }

                }
                "clock_2" -> {
                    // Same guard as clock_1: no clear and no draw until ready is set.
                    if (!ClockType2Preview.ready) return
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val w = ClockType2Preview.previewWidth
                    val h = ClockType2Preview.previewHeight
                    // The flag read here picks this frame's full-screen layer, and it is inverted
                    // a few lines below for the next frame.
                    if (ClockType2Preview.showClock) {
                        ClockType2Preview.backgroundBitmap?.let { bg ->
                            val dx = (w - bg.width) / 2f;
                            val dy = (h - bg.height) / 2f
                            val m = Matrix().apply { setTranslate(dx, dy) }
                            canvas.drawBitmap(bg, m, ClockType2Preview.filterPaint)
                        }
                    } else {
                        ClockType2Preview.dialBitmap?.let { dial ->
                            val dx = (w - dial.width) / 2f;
                            val dy = (h - dial.height) / 2f
                            val m = Matrix().apply { setTranslate(dx, dy) }
                            canvas.drawBitmap(dial, m, ClockType2Preview.filterPaint)
                        }
                    }
                    // Flips on every call, so successive frames alternate between the background
                    // and the dial.
                    ClockType2Preview.showClock = !ClockType2Preview.showClock
                    // The logo and its shadow share this one matrix, so the shadow sits exactly
                    // over the logo. The !! requires a shadow bitmap whenever a logo exists.
                    val m = Matrix()
                    ClockType2Preview.logoBitmap?.let { logo ->
                        if (ClockType2Preview.clockX == -1 && ClockType2Preview.clockY == -1) m.setTranslate((w - logo.width) * 0.5f, (h - logo.height) * 0.5f)
                        else m.setTranslate(ClockType2Preview.clockX.toFloat(), ClockType2Preview.clockY.toFloat())
                        canvas.drawBitmap(logo, m, ClockType2Preview.filterPaint)
                        canvas.drawBitmap(ClockType2Preview.shadowBitmap!!, m, ClockType2Preview.filterPaint)
                    }

                    // Zero-padded day of month, for example "05".
                    ClockType2Preview.settingsKey = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).let {
                        if (it < 10) "0$it" else "$it"
                    }

                    // The shadow is drawn a second time here, centred on centerX, centerY rather
                    // than at the logo's matrix.
                    ClockType2Preview.shadowBitmap?.let { shadow ->
                        val sm = Matrix().apply { postTranslate((ClockType2Preview.centerX - shadow.width /  2).toFloat(), (ClockType2Preview.centerY - shadow.height /  2).toFloat()) }
                        canvas.drawBitmap(shadow, sm, ClockType2Preview.filterPaint)

                        // The text strip is screenWidth / 6 wide and runs from 31.25% to 43.75% of
                        // the logo height below centre. An 800 px logo gives a 100 px tall strip
                        // and a text size of about 66.7. The !! requires a logo whenever a shadow
                        // exists.
                        val edge = RectF(
                            (ClockType2Preview.centerX - ClockType2Preview.screenWidth / 12).toFloat(),
                            (ClockType2Preview.centerY + ClockType2Preview.logoBitmap!!.height * 0.625 / 2).toFloat(),
                            (ClockType2Preview.centerX + ClockType2Preview.screenWidth / 12).toFloat(),
                            (ClockType2Preview.centerY + ClockType2Preview.logoBitmap!!.height * 0.875 / 2).toFloat())
                        // Two thirds of the strip height: a 100 px strip gives about 66.7.
                        ClockType2Preview.textPaint.textSize = edge.height() * 2 / 3

                        val bounds = Rect()
                        ClockType2Preview.textPaint.getTextBounds(ClockType2Preview.settingsKey, 0, ClockType2Preview.settingsKey.length, bounds)
                        // Horizontal centring uses the advance width from measureText. Vertical
                        // centring uses the glyph bounds height.
                        val tx = edge.centerX() - ClockType2Preview.textPaint.measureText(ClockType2Preview.settingsKey) / 2
                        // bounds.top is negative for glyphs above the baseline, so bottom - top is
                        // the full glyph height, and half of it pushes the baseline below the
                        // strip centre.
                        val ty = edge.centerY() + (bounds.bottom - bounds.top) / 2
                        canvas.drawText(ClockType2Preview.settingsKey, tx, ty, ClockType2Preview.textPaint)
                    }
                    // One Calendar read serves all three hands, so they describe the same instant.
                    val calendar2 = Calendar.getInstance()

                    ClockType2Preview.secondHandBitmap?.let { hand ->
                        val matrix = Matrix().apply { postRotate(((30 * calendar2[Calendar.HOUR]).toDouble() + 0.5 * calendar2[Calendar.MINUTE]).toFloat() % 360, hand.width * 0.5f, hand.height * 0.5f) }
                        matrix.postTranslate(ClockType2Preview.centerX - hand.width * 0.5f, ClockType2Preview.centerY - hand.height * 0.5f)
                        canvas.drawBitmap(hand, matrix, ClockType2Preview.filterPaint)
                    }
                    ClockType2Preview.minuteHandBitmap?.let { hand ->
                        val matrix = Matrix().apply { postRotate((6 * calendar2[Calendar.MINUTE]).toFloat() % 360, hand.width * 0.5f, hand.height * 0.5f) }
                        matrix.postTranslate(ClockType2Preview.centerX - hand.width * 0.5f, ClockType2Preview.centerY - hand.height * 0.5f)
                        canvas.drawBitmap(hand, matrix, ClockType2Preview.filterPaint)
                    }
                    ClockType2Preview.hourHandBitmap?.let { hand ->
                        val matrix = Matrix().apply { postRotate((6 * calendar2[Calendar.SECOND]).toFloat() % 360, hand.width * 0.5f, hand.height * 0.5f) }
                        matrix.postTranslate(ClockType2Preview.centerX - hand.width * 0.5f, ClockType2Preview.centerY - hand.height * 0.5f)
                        canvas.drawBitmap(hand, matrix, ClockType2Preview.filterPaint)
                    }
                    // The frame is drawn last, so it covers the hands and every layer before it.
                    ClockType2Preview.frameBitmap?.let { frame ->
                        val f = Matrix().apply { postTranslate((ClockType2Preview.centerX - frame.width / 2).toFloat(), (ClockType2Preview.centerY - frame.height / 2).toFloat()) }
                        canvas.drawBitmap(frame, f, ClockType2Preview.filterPaint)
                    }
                }
                "clock_3" -> {
                    // clock_3 uses previewReady instead of ready; recycleBitmaps clears it before
                    // releasing bitmaps.
                    if (!ClockType3Preview.previewReady) return
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val w = ClockType3Preview.previewWidth
                    val h = ClockType3Preview.previewHeight
                    ClockType3Preview.backgroundBitmap?.let { bg ->
                        val dx = (w - bg.width) / 2f;
                        val dy = (h - bg.height) / 2f
                        val m = Matrix().apply { setTranslate(dx, dy) }
                        canvas.drawBitmap(bg, m, ClockType3Preview.filterPaint)
                    }
                    // hMatrix is shared by every overlay below and is reset before each use, so no
                    // earlier transform carries over.
                    val m = Matrix()
                    val hMatrix = Matrix()
                    ClockType3Preview.dialBitmap?.let { dial ->
                        // The dial's top-left, centred at -1, -1; the overlay positions below
                        // start from it.
                        val centred = ClockType3Preview.clockX == -1 && ClockType3Preview.clockY == -1
                        val baseX = if (centred) (w - dial.width) * 0.5f else ClockType3Preview.clockX.toFloat()
                        val baseY = if (centred) (h - dial.height) * 0.5f else ClockType3Preview.clockY.toFloat()
                        m.setTranslate(baseX, baseY)
                        canvas.drawBitmap(dial, m, ClockType3Preview.filterPaint)
                        val xOffset = 0.07400f
                        val yOffset = 0.07400f
                        // First subdial origin is 7.4% of the dial size in from that top-left.
                        // A 1000 px dial gives +74 px.
                        val clockPosX = baseX + dial.width * xOffset
                        val clockPosY = baseY + dial.height * yOffset

                        ClockType3Preview.shadowBitmap?.let { shadow ->
                            hMatrix.reset()
                            hMatrix.setTranslate(clockPosX, clockPosY)
                            canvas.drawBitmap(shadow, hMatrix, ClockType3Preview.filterPaint)
                        }

                        ClockType3Preview.hourHandBitmap?.let { hour ->
                            hMatrix.reset()
                            // The hour and minute overlays each fetch their own Calendar, and the
                            // second hand further down fetches a third.
                            val calendar = Calendar.getInstance()
                            val hourAngle = 30 * calendar[ Calendar.HOUR]+0.5*calendar[Calendar.MINUTE]
                            // Calendar.HOUR stays within 0..11, so the angle peaks at 330 + 29.5 =
                            // 359.5 and % 360 never changes it here.
                            hMatrix.postRotate(hourAngle.toFloat() % 360, hour.width * 0.5f, hour.height * 0.5f)
                            hMatrix.postTranslate(clockPosX, clockPosY)
                            canvas.drawBitmap(hour, hMatrix, ClockType3Preview.filterPaint)
                        }
                        ClockType3Preview.minuteHandBitmap?.let { minute ->
                            val calendar = Calendar.getInstance()
                            hMatrix.reset()
                            hMatrix.postRotate((6 * calendar[Calendar.MINUTE]).toFloat() % 360, minute.width * 0.5f, minute.height * 0.5f)
                            hMatrix.postTranslate(clockPosX, clockPosY)
                            canvas.drawBitmap(minute, hMatrix, ClockType3Preview.filterPaint)
                        }

                        val baseX2 = baseX
                        val baseY2 = baseY
                        val xOffset2 = 0.560f
                        val yOffset2 = 0.560f
                        // Second subdial origin is 56% of the dial size in. A 1000 px dial gives
                        // +560 px.
                        val clockPosX2 = baseX2 + dial.width * xOffset2
                        val clockPosY2 = baseY2 + dial.height * yOffset2

                        // The frame is drawn at the second subdial origin before its second hand,
                        // so the hand appears over it.
                        ClockType3Preview.frameBitmap?.let { frame ->
                            hMatrix.reset()
                            hMatrix.setTranslate(clockPosX2, clockPosY2)
                            canvas.drawBitmap(frame, hMatrix, ClockType3Preview.filterPaint)
                        }

                        val calendar = Calendar.getInstance()
                        ClockType3Preview.secondHandBitmap?.let { second ->
                            hMatrix.reset()
                            hMatrix.postRotate((6 * calendar[Calendar.SECOND]).toFloat() % 360, second.width * 0.5f, second.height * 0.5f)
                            hMatrix.postTranslate(clockPosX2, clockPosY2)
                            canvas.drawBitmap(second, hMatrix, ClockType3Preview.filterPaint)
                        }
                    }

                }
                "clock_photo" -> {
                    // Unlike the other clocks this test is an if rather than an early return, with
                    // the same effect: an unprepared renderer leaves the canvas untouched.
                    if (PhotoClockRenderer.prepared) {
                        canvas.drawColor(android.graphics.Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                        val w = PhotoClockRenderer.previewWidth
                        val h = PhotoClockRenderer.previewHeight

                        // 1,背景 2,ユーザー画像 3,目盛 4,時計の針

                        // 1 背景
                        PhotoClockRenderer.bgBitmap?.let { bmp ->
                            val tx = (w - bmp.width) / 2f
                            val ty = (h - bmp.height) / 2f
                            canvas.drawBitmap(bmp, Matrix().apply { setTranslate(tx, ty) }, PhotoClockRenderer.getPaint())
                        }


                        // 2 ユーザー画像
                        PhotoClockRenderer.userImageBitmap?.let { user ->
                            val m = Matrix()
                            if (PhotoClockRenderer.offsetX == -1 && PhotoClockRenderer.offsetY == -1) {
                                m.setTranslate((w - user.width) * 0.5f, (h - user.height) * 0.5f)
                            } else {
                                m.setTranslate(PhotoClockRenderer.offsetX.toFloat(), PhotoClockRenderer.offsetY.toFloat())
                            }
                            canvas.drawBitmap(user, m, PhotoClockRenderer.getPaint())
                        }

                        // 3 目盛
                        val mBase = Matrix()
                        PhotoClockRenderer.tickBitmap?.let { tick ->
                            if (PhotoClockRenderer.offsetX == -1 && PhotoClockRenderer.offsetY == -1) {
                                mBase.setTranslate((w - tick.width) * 0.5f, (h - tick.height) * 0.5f)
                            } else {
                                mBase.setTranslate(PhotoClockRenderer.offsetX.toFloat(), PhotoClockRenderer.offsetY.toFloat())
                            }
                                    canvas.drawBitmap(tick, mBase, PhotoClockRenderer.getPaint())
                        }

                        // One Calendar read feeds all three photo-clock hands.
                        val calendar = Calendar.getInstance()

                        val mHour = Matrix()
                        PhotoClockRenderer.hourBitmap?.let { hour ->
                            val angle = 30 * calendar[Calendar.HOUR] + 0.5 * calendar[Calendar.MINUTE]
                            mHour.postRotate(
                                angle.toFloat() % 360,
                                hour.width * 0.5f,
                                hour.height * 0.5f
                            )
                            mHour.postTranslate(
                                PhotoClockRenderer.centerX - hour.width * 0.5f,
                                PhotoClockRenderer.centerY - hour.height * 0.5f
                            )
                            canvas.drawBitmap(hour, mHour, PhotoClockRenderer.getPaint())
                        }
                        // 分針
                        val mMin = Matrix()
                        // Each hand has its own fresh matrix, so the rotations do not add up
                        // across hands.
                        PhotoClockRenderer.minBitmap?.let { min ->
                            mMin.postRotate(
                                (6 * calendar[Calendar.MINUTE]).toFloat() % 360,
                                min.width * 0.5f,
                                min.height * 0.5f
                            )
                            mMin.postTranslate(
                                PhotoClockRenderer.centerX - min.width * 0.5f,
                                PhotoClockRenderer.centerY - min.height * 0.5f
                            )
                            canvas.drawBitmap(min, mMin, PhotoClockRenderer.getPaint())
                        }

                        // 秒針
                        val mSec = Matrix()
                        PhotoClockRenderer.secBitmap?.let { sec ->
                            mSec.postRotate(
                                (6 * calendar[Calendar.SECOND]).toFloat() % 360,
                                sec.width * 0.5f,
                                sec.height * 0.5f
                            )
                            mSec.postTranslate(
                                PhotoClockRenderer.centerX - sec.width * 0.5f,
                                PhotoClockRenderer.centerY - sec.height * 0.5f
                            )
                            canvas.drawBitmap(sec, mSec, PhotoClockRenderer.getPaint())
                        }
                    }
                }
                "static" -> {
                    // Nothing is drawn until the preview bitmap has been resized. A missing bitmap
                    // returns without drawing.
                    if (StaticWallpaperPreview.resized) {
                        // The static preview is centred on the screen size rather than a preview
                        // size: a 1080 px screen with a 1280 px bitmap gives dx = -100.
                        val bmp = StaticWallpaperPreview.previewBitmap ?: return
                        val w = StaticWallpaperPreview.screenWidth
                        val h = StaticWallpaperPreview.screenHeight
                        val dx = (w - bmp.width) / 2f
                        val dy = (h - bmp.height) / 2f
                        val m = Matrix().apply { setTranslate(dx, dy) }
                        canvas.drawBitmap(bmp, m, StaticWallpaperPreview.filterPaint.value)
                    }
                }
                "particle" -> {
                    // A missing bitmap returns before the clear, so the canvas keeps whatever it
                    // last showed.
                    val bmp = ParticleSystem.bitmap ?: return
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val m = Matrix().apply {
                        val bx = ((ParticleSystem.width - bmp.width) / 2).toFloat()
                        val by = ((ParticleSystem.height - bmp.height) / 2).toFloat()
                        setTranslate(bx, by)
                    }
                    // A null paint draws with default settings, without the filtering paint the
                    // clock presets use.
                    canvas.drawBitmap(bmp, m, null)
                    val now = System.currentTimeMillis()
                    // Seconds since the previous frame, as a fraction; 33 ms gives 0.033.
                    // lastUpdate is overwritten straight away, so the next frame measures from
                    // now.
                    val elapsed = (now - ParticleSystem.lastUpdate) / 1000f
                    ParticleSystem.lastUpdate = now
                    // Any exception stops updating and drawing the remaining flakes for this frame
                    // only. The next call starts over.
                    try {
                        // Each mover receives the flake, the elapsed seconds and the flake's
                        // index, and all flakes move in the single direction stored in
                        // ParticleSystem.
                        for (i in ParticleSystem.flakes.indices) {
                            // Directions 0..7 pick a movement. Any other value leaves each flake
                            // where it is, but it is still drawn.
                            when (ParticleSystem.direction) {
                                0 -> ParticleSystem.riseUpLeft(ParticleSystem.flakes[i], elapsed, i)
                                1 -> ParticleSystem.riseUp(ParticleSystem.flakes[i], elapsed, i)
                                2 -> ParticleSystem.riseUpRight(ParticleSystem.flakes[i], elapsed, i)
                                3 -> ParticleSystem.riseRight(ParticleSystem.flakes[i], elapsed, i)
                                4 -> ParticleSystem.fallDownRight(ParticleSystem.flakes[i], elapsed, i)
                                5 -> ParticleSystem.fallDown(ParticleSystem.flakes[i], elapsed, i)
                                6 -> ParticleSystem.fallDownLeft(ParticleSystem.flakes[i], elapsed, i)
                                7 -> ParticleSystem.fallLeft(ParticleSystem.flakes[i], elapsed, i)
                            }
                            val p = ParticleSystem.flakes[i]
                            val pm = ParticleSystem.matrix
                            // The shared matrix is overwritten per flake by setTranslate, so no
                            // earlier translation accumulates.
                            pm.setTranslate(p.positionX, p.positionY)
                            // Flakes without a bitmap are moved but not drawn.
                            p.bitmap?.let { canvas.drawBitmap(it, pm, null) }
                        }
                    } catch (e: Exception) {
                    }
                }
                "sequin" -> {
                    // sequin is handed to Counters.draw with no ready check here, so any guard
                    // must live in Counters itself.
                    Counters.draw(context, canvas)
                }
            }
        }


        /**
         * Only ParsingException is caught: it is logged into context.errors and turned into null.
         * Any other exception from resolve propagates to the caller.
         */
        @JvmStatic
        fun resolveOrNull(source: ActionTemplate, context: ParsingContext, json: JSONObject): Action? {
            // The list resolvers call this per template, so one broken template costs only its own
            // action.
            return try {
                source.resolve(context, json)
            } catch (e: ParsingException) {
                context.errors.log(e)
                null
            }
        }

        /**
         * Same source order as the value resolvers, but a Value holds an ActionTemplate that is
         * resolved here rather than returned as it is. A template failure is logged and becomes
         * null, as does a missing field.
         */
        @JvmStatic
        fun resolveAction(fieldType: FieldType, context: ParsingContext, key: String, json: JSONObject, reader: JsonReader): Action? {
            return when {
                // The reader result is cast to Action?, so null passes through, but any other
                // non-Action object throws ClassCastException.
                fieldType.canOverride && json.has(key) -> reader(key, json, context) as Action?
                fieldType is FieldType.Value -> resolveOrNull(fieldType.value as ActionTemplate, context, json)
                fieldType is FieldType.Reference -> reader(fieldType.key, json, context) as Action?
                else -> null
            }
        }

        /**
         * The key is fixed to "colors". A stored Value is cast to ColorList? without resolution,
         * and a field with no source throws missingKey for "colors".
         */
        @JvmStatic
        fun resolveColors(fieldType: FieldType, context: ParsingContext, json: JSONObject, reader: JsonReader): ColorList? {
            return if (fieldType.canOverride && json.has("colors")) {
                reader("colors", json, context) as ColorList?
            } else when (fieldType) {
                is FieldType.Value -> fieldType.value as ColorList?
                is FieldType.Reference -> reader(fieldType.key, json, context) as ColorList?
                else -> throw ParsingErrors.missingKey("colors", json)
            }
        }

        /**
         * The result is non-null. A null from the reader fails the non-null cast, a template that
         * fails to resolve is rethrown wrapped with json and key, and a missing field throws
         * missingKey.
         */
        @JvmStatic
        fun resolveRequired(fieldType: FieldType, context: ParsingContext, key: String, json: JSONObject, reader: JsonReader): Action {
            return when {
                fieldType.canOverride && json.has(key) -> reader(key, json, context) as Action
                fieldType is FieldType.Value -> try {
                    (fieldType.value as ActionTemplate).resolve(context, json)
                } catch (e: ParsingException) {
                    throw ParsingErrors.wrap(json, key, e)
                }
                fieldType is FieldType.Reference -> reader(fieldType.key, json, context) as Action
                else -> throw ParsingErrors.missingKey(key, json)
            }
        }

        /**
         * Templates are resolved one at a time, and failures are dropped by mapNotNull: three
         * templates with one failing give two actions. The validator then checks the list that is
         * left; a rejected list is logged as invalidValue and null is returned.
         */
        @JvmStatic
        fun resolveList(fieldType: FieldType, context: ParsingContext, key: String, json: JSONObject, validator: Validator, reader: JsonReader): List<Action>? {
            val actions = when {
                fieldType.canOverride && json.has(key) -> reader(key, json, context) as List<Action>?
                fieldType is FieldType.Value -> (fieldType.value as Iterable<ActionTemplate>).mapNotNull { resolveOrNull(it, context, json) }
                fieldType is FieldType.Reference -> reader(fieldType.key, json, context) as List<Action>?
                else -> null
            } ?: return null
            // A null source returned earlier, so the validator only ever sees a real list, which
            // may be empty.
            return if (validator.isValid(actions)) actions else {
                context.errors.log(ParsingErrors.invalidValue(json, key, actions))
                null
            }
        }

        /**
         * Same flow as resolveList with the key fixed to "transition_triggers", but stored values
         * are cast and returned without any template resolution.
         */
        @JvmStatic
        fun resolveTransitionTriggers(fieldType: FieldType, context: ParsingContext, json: JSONObject, validator: Validator, reader: JsonReader): List<Any?>? {
            val triggers = when {
                fieldType.canOverride && json.has("transition_triggers") -> reader("transition_triggers", json, context) as List<Any?>?
                fieldType is FieldType.Value -> fieldType.value as List<Any?>?
                fieldType is FieldType.Reference -> reader(fieldType.key, json, context) as List<Any?>?
                else -> null
            } ?: return null
            return if (validator.isValid(triggers)) triggers else {
                context.errors.log(ParsingErrors.invalidValue(json, "transition_triggers", triggers))
                null
            }
        }

        /**
         * Throwing variant of resolveList: a missing field throws missingKey and a rejected list
         * throws invalidValue. A template that fails is still only logged and left out of the
         * list.
         */
        @JvmStatic
        fun resolveValidList(fieldType: FieldType, context: ParsingContext, key: String, json: JSONObject, validator: Validator, reader: JsonReader): List<Action> {
            val actions = when {
                fieldType.canOverride && json.has(key) -> reader(key, json, context) as List<Action>
                fieldType is FieldType.Value -> (fieldType.value as Iterable<ActionTemplate>).mapNotNull { resolveOrNull(it, context, json) }
                fieldType is FieldType.Reference -> reader(fieldType.key, json, context) as List<Action>
                else -> throw ParsingErrors.missingKey(key, json)
            }
            if (validator.isValid(actions)) return actions
            throw ParsingErrors.invalidValue(json, key, actions)
        }

        /**
         * Sums the elevation of every View ancestor and stops at the first parent that is not a
         * View. Parents at 4 and 8 give an offset of 12. A missing or disabled shadow returns
         * before anything is summed, so the stored offset keeps its old value.
         */
        @JvmStatic
        fun updateParentOffset(view: View, rd: RoundedDrawable) {
            val shadow = rd.state.shadow
            if (shadow == null || !shadow.enabled) return
            var sum = 0f
            var p: ViewParent? = view.parent
            while (p is View) { sum += (p as View).elevation; p = p.parent }
            // The shadow is rebuilt only when the sum changes, so calling this on every layout
            // with an unchanged hierarchy costs no updateShadow.
            if (rd.state.elevationOffset != sum) {
                rd.state.elevationOffset = sum
                rd.updateShadow()
            }
        }

        /**
         * A background that is not a RoundedDrawable, or a null background, is left alone without
         * error.
         */
        @JvmStatic
        fun setRadius(view: View, radius: Float) {
            (view.background as? RoundedDrawable)?.cornerRadius = radius
        }

        /**
         * Applies the ancestor-elevation update only to views whose background is a
         * RoundedDrawable.
         */
        @JvmStatic
        fun updateElevation(view: View) {
            (view.background as? RoundedDrawable)?.let { updateParentOffset(view, it) }
        }

        @JvmStatic
        fun findInsertIndex(sorted: SortedArray, key: Int): Int {
            // Finds the first slot whose key is greater than `key`, searching only the first
            // `sorted.blocks.size` entries of `sorted.keys`. It searches for key + 1: a hit
            // returns that index, and a miss turns the negative result back into the insertion
            // point. With keys [2, 5, 9], key 5 searches for 6, misses, and returns 2; key 4
            // searches for 5 and returns 1.
            val idx = sorted.keys.binarySearch(key + 1, 0, sorted.blocks.size)
            // inv() turns the miss value -(insertion point) - 1 back into the insertion point: -3
            // becomes 2.
            return if (idx < 0) idx.inv() else idx
        }

        /**
         * Rejects NaN with IllegalArgumentException, then clamps values outside the Int range: 3e9
         * gives Int.MAX_VALUE. Other values round half toward positive infinity, so 2.5 gives 3
         * and -2.5 gives -2.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> value.roundToInt()
            }
        }

        /**
         * Rejects NaN with IllegalArgumentException. There is no explicit clamp here; both range
         * handling and rounding are left to Float.roundToInt.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            return value.roundToInt()
        }

    }
}
