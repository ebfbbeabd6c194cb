/*
 * Compares and formats float dimensions by wrapping them as Compose Dp values.
 */
package unnamed

import androidx.compose.ui.unit.Dp

/** Dp values held as floats. */
object Dimensions {
    @JvmStatic
    fun isEqual(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun describe(value: Float): String = Dp(value).toString()
}
