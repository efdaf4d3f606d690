package mathutils

/**
 * Maps a value on a scale onto a rotation in degrees: value * span / scale + start, in whole-number
 * arithmetic like the battery hand of the clock wallpapers. toAngle(level, -180, 100, 90) turns
 * 100% into -90°, 50% into 0° and 0% into 90°.
 */
object AngleUtil {
    fun toAngle(value: Int, span: Int, scale: Int, start: Int): Float {
        return ((value * span) / scale + start).toFloat()
    }
}
