/*
 * Provides a factory that builds X_2 instances through reflection and a FileCache whose get always
 * returns null and whose put stores nothing. It also holds a set of static helpers in its
 * companion. These helpers collapse element paths, build a transparent oval and a ripple
 * background, walk Block trees and view trees to match paths, read a stream fully, map a level
 * index, evaluate a script function call and test UTF-8 byte boundaries.
 */
package ui.views

import blocks.Block
import diskcache.FileCache
import extras.ModelExtras
import keys.CacheKey
import paths.ElementPath
import paths.ElementPathComparator
import rating.RateBarStyle
import res.colors.ColorResolver
import script.ScriptContext
import widgets.PathAwareView

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.lifecycle.X_2
import androidx.lifecycle.Z_2

import com.google.android.gms.internal.ads.Us
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.x_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.ArrayList

import kotlin.reflect.KClass

open class ViewHelper : Z_2, FileCache {

    /**
     * The class's declared no-arg constructor is used. A missing constructor, an abstract class or
     * an inaccessible constructor is wrapped in a RuntimeException that keeps the cause, and a
     * result that is not an X_2 fails the cast.
     */
    override fun a(c: Class<*>): X_2 {
        return try {
            c.getDeclaredConstructor().newInstance() as X_2
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $c", e)
        }
    }

    /**
     * c converts the KClass and passes it to d, which calls a, so b is never read along this
     * chain.
     */
    override fun c(e: KClass<*>, b: ModelExtras): X_2 {
        return this.d(e.java, b)
    }

    override fun d(c: Class<*>, b: ModelExtras): X_2 {
        return this.a(c)
    }

    override fun get(key: CacheKey): File? {
        return null
    }

    override fun put(key: CacheKey, us: Us) {

    }

    companion object {
        var sharedInstance: ViewHelper? = null
        var fallbackInstance: ViewHelper? = null

        /**
         * Returns true when every argument is null or empty, including when no arguments are
         * given.
         */
        fun allEmpty(vararg lists: List<*>?) = lists.all { it.isNullOrEmpty() }

        /**
         * Sorts the paths and folds every path into the preceding path when that one is its ancestor,
         * then drops the duplicates.
         */
        fun removeAdjacentDuplicates(list: List<ElementPath>): List<ElementPath> {
            if (list.isEmpty()) return list
            val sorted = list.sortedWith(ElementPathComparator())
            // scan compares each path with the path kept so far rather than with its raw
            // neighbour, and it emits the first element twice, which distinct removes. For
            // example, sorted [a, a/b, a/b/c, d] scans to a, a, a, a, d and ends as [a, d]. An
            // ancestor match requires the same rootId, fewer segments and equal first and second
            // values in every shared position.
            return sorted.scan(sorted.first()) { previous, current ->
                val isAncestor = previous.rootId == current.rootId &&
                        previous.segments.size < current.segments.size &&
                        previous.segments.withIndex().all { (index, segment) ->
                            val other = current.segments[index]
                            segment.first == other.first && segment.second == other.second
                        }
                if (isAncestor) previous else current
            }.distinct()
        }


        /**
         * Creates a transparent oval drawable.
         * @return A ShapeDrawable configured with transparent color.
         */
        fun createOvalDrawable(): ShapeDrawable =
            ShapeDrawable(OvalShape()).apply {
                shape.resize(50f, 50f)
                paint.color = Color.TRANSPARENT
                paint.style = Paint.Style.FILL
            }

        /**
         * Creates a RippleDrawable with the specified colors.
         * @param context The context used to resolve colors.
         * @param style The style object containing color information.
         * @param defaultRateBarStyle The default rate bar style for fallback colors.
         * @return A configured RippleDrawable.
         */
        fun createRippleDrawable(context: Context, style: RateBarStyle, defaultRateBarStyle: RateBarStyle): RippleDrawable {
            // The enabled colour always comes from the default style's background. The pressed and
            // disabled colours prefer style and fall back to the default, and !! throws when both
            // are null.
            val ne = ColorResolver.resolveColor(context, defaultRateBarStyle.backgroundColorRes) // Color for enabled state
            val rp = ColorResolver.resolveColor(context, style.pressedColorRes ?: defaultRateBarStyle.pressedColorRes!!) // Color for pressed state
            val dp = ColorResolver.resolveColor(context, style.disabledColorRes ?: defaultRateBarStyle.disabledColorRes!!) // Color for disabled state

            // ColorStateList uses the first matching state set. A pressed view therefore gets rp,
            // an enabled view gets ne, and the empty set catches everything else with dp.
            val colors = intArrayOf(rp, ne, dp)
            val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            )

            val bg = GradientDrawable().apply {
                // 8 dp is truncated to whole pixels; at density 2.625, 21.0 results.
                cornerRadius = (8 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                setColor(ColorResolver.resolveColor(context, style.backgroundColorRes))
            }

            // With a null mask, the ripple is masked against its content layer, bg.
            return RippleDrawable(ColorStateList(states, colors), bg, null)
        }

        /**
         * An empty path returns null rather than g. Each segment's name is searched depth-first
         * from the block the previous step found, and the first miss returns null from the whole
         * function.
         */
        fun resolvePath(g: Block, d: ElementPath): Block? {
            if (d.segments.isEmpty()) return null
            return d.segments.fold(g) { current, h ->
                findChildByName(current, h.first) ?: return null
            }
        }

        /**
         * Only a StateBlock can match, using blockId and then id. Container-like blocks search
         * their children, and every leaf type yields null.
         */
        fun findChildByName(g: Block, s: String): Block? = when(g){
            is Block.StateBlock -> if (
                (g.data.blockId ?: g.data.id ?: "") == s
            ) g else findFirstMatch(s, g.data.variants.mapNotNull { it.block })
            is Block.TabbedBlock -> findFirstMatch(s, g.data.items.map { it.block })
            is Block.ContainerBlock -> findFirstMatch(s, g.data.items)
            is Block.ListBlock -> findFirstMatch(s, g.data.items)
            is Block.GridBlock -> findFirstMatch(s, g.data.items)
            is Block.PagedBlock -> findFirstMatch(s, g.data.items)
            is Block.ImageBlock, is Block.GifImageBlock,
            is Block.SeparatorBlock, is Block.IndicatorBlock,
            is Block.CustomBlock, is Block.InputBlock,
            is Block.SelectBlock, is Block.SliderBlock,
            is Block.TextBlock, is Block.VideoBlock -> {
                null
            }
        }

        /**
         * Returns the first match in iteration order, searching each child's subtree fully before
         * moving to the next child.
         */
        fun findFirstMatch(s: String, iterable: Iterable<Block>): Block? =
            iterable.firstNotNullOfOrNull { it.let { v -> findChildByName(v, s) } }

        /**
         * Uses the path attribute of the [PathAwareView] interface to find the matching custom view
         */
        fun findViewByPath(view: View, path: ElementPath): PathAwareView? {
            // Only ViewGroups are matched or searched, and matching compares the fullPath values.
            // The search is depth-first in child order.
            if (view !is ViewGroup) return null
            if (view is PathAwareView && view.path?.fullPath() == path.fullPath())
                return view
            return view.children.firstNotNullOfOrNull { child ->
                findViewByPath(child, path)
            }
        }



        fun readAllBytes(stream: InputStream): ByteArray {
            val bufSize: Int = 1024 * 8
            val buf: ByteArray = ByteArray(bufSize)
            var atEof: Boolean = false
            // The initial capacity is at least 8 KB, or available() if larger. Reading continues
            // until read returns a negative value, and the stream is left open.
            val data_s = ByteArrayOutputStream(Math.max(bufSize, stream.available()))
            while (!atEof) {
                val read = stream.read(buf)
                when {
                    read < 0 -> atEof = true
                    else -> data_s.write(buf, 0, read)
                }
            }
            val data = data_s.toByteArray()
            return data
        }

        /**
         * Maps a zero-based index to the one-based value among 1 to 6, defaulting to 1.
         */
        fun findMatchingIndex(levelZeroIndex: Int): Int {
            // Indices 0 to 5 map to 1 to 6. Any other index, such as −1 or 7, yields 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == levelZeroIndex) return value
            }
            return 1
        }

        public fun evaluateFunctionCall(
            scope: com.google.android.gms.internal.measurement.l_2,
            call: t_2,
            ctx: ScriptContext,
            args: ArrayList<p_2>
        ): p_2 {
            val function: String = call.c
            // When scope.z(function) holds, the value from scope.R must be a j_2, or require
            // throws IllegalArgumentException, and its c gets ctx and args.
            if (scope.z(function)) {
                val typeFunctionAndArguments = scope.R(function)
                require(typeFunctionAndArguments is j_2) { "$function is not a function" }
                return typeFunctionAndArguments.c(ctx, args)
            }
            // Any other name except hasOwnProperty throws IllegalArgumentException.
            require("hasOwnProperty" == function) { "Object has no function $function" }
            a2_2.g("hasOwnProperty", 1, args)
            val arg: p_2 = args[0]
            // The cast throws ClassCastException unless ctx.evaluator is an x_2.
            val o: x_2 = ctx.evaluator as x_2
            val resultedArgument: p_2 = o.a(ctx, arg)
            // The result is J1 when scope.z accepts the evaluated argument's b0() and K1
            // otherwise.
            return if (scope.z(resultedArgument.b0())) {
                p_2.J1
            } else p_2.K1
        }

        /**
         * Checks whether a byte can start a UTF-8 encoded character, that is, whether it is not
         * a continuation byte (continuation bytes are -128..-65 as signed bytes).
         */
        fun isUtf8Boundary(b: kotlin.Byte): kotlin.Boolean
        {
            // For example, 0xC3 is −61 as a signed byte, which passes, while 0xA9 is −87, which
            // fails.
            return b > -65
        }

    }
}
