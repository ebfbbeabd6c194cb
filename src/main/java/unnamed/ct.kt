package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Compose's Density under short names: [b] is the density and [n] the font scale; the others are
 * its conversions, with Dp as a Float and TextUnit, Size and DpSize as their packed Longs.
 */
interface ct : Density {
    fun b(): Float

    fun n(): Float

    override val density: Float get() = b()

    override val fontScale: Float get() = n()

    /** Dp to pixels. */
    fun A(value: Float): Float = value.dp.toPx()

    /** TextUnit to pixels. */
    fun J(value: Long): Float = unpackTextUnit(value).toPx()

    /** Dp to whole pixels. */
    fun S(value: Float): Int = value.dp.roundToPx()

    /** DpSize to Size. */
    fun e0(value: Long): Long = unpackDpSize(value).toSize().packedValue

    /** TextUnit to Dp. */
    fun i0(value: Long): Float = unpackTextUnit(value).toDp().value

    /** Dp to sp. */
    fun p0(value: Float): Long = pack(value.dp.toSp())

    /** Pixels (Int) to Dp. */
    fun v0(value: Int): Float = value.toDp().value

    /** Pixels to sp. */
    fun x(value: Float): Long = pack(value.toSp())

    /** Size to DpSize. */
    fun y(value: Long): Long = pack(Size(value).toDpSize())

    /** Pixels to Dp. */
    fun y0(value: Float): Float = value.toDp().value
}

// Compose packs a TextUnit as its unit type (0x1 sp, 0x2 em in bits 32-39) over its value's float
// bits, and a DpSize as its width's float bits over its height's.
private const val SP_TYPE = 0x1_0000_0000L
private const val EM_TYPE = 0x2_0000_0000L

private fun lowFloat(packed: Long) = Float.fromBits(packed.toInt())

private fun unpackTextUnit(packed: Long): TextUnit = when (packed and 0xFF_0000_0000L) {
    SP_TYPE -> lowFloat(packed).sp
    EM_TYPE -> lowFloat(packed).em
    else -> TextUnit.Unspecified
}

private fun pack(unit: TextUnit): Long {
    val type = if (unit.isSp) SP_TYPE else if (unit.isEm) EM_TYPE else 0L
    return type or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)
}

private fun unpackDpSize(packed: Long) = DpSize(Float.fromBits((packed ushr 32).toInt()).dp, lowFloat(packed).dp)

private fun pack(size: DpSize): Long =
    (size.width.value.toRawBits().toLong() shl 32) or (size.height.value.toRawBits().toLong() and 0xFFFFFFFFL)
