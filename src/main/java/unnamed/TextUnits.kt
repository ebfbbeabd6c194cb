/*
 * Converts Compose TextUnits to and from a long of its own layout; describe, isEqual and
 * isSpecified each unpack first and work on the decoded TextUnit.
 */
package unnamed

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Compose TextUnits packed in a long: the unit type in bits 32-39, the value's float bits below. */
object TextUnits {
    private const val TYPE_MASK = 0xFF00000000L
    private const val SP = 0x100000000L
    private const val EM = 0x200000000L

    @JvmField
    val UNSPECIFIED: Long = pack(TextUnit.Unspecified)

    @JvmStatic
    fun describe(packed: Long): String = unpack(packed).toString()

    @JvmStatic
    fun isEqual(first: Long, second: Long): Boolean = unpack(first) == unpack(second)

    @JvmStatic
    fun isSpecified(packed: Long): Boolean = unpack(packed) != TextUnit.Unspecified

    @JvmStatic
    fun pack(unit: TextUnit): Long {
        val type = when (unit.type) {
            TextUnitType.Sp -> SP
            TextUnitType.Em -> EM
            else -> 0L
        }
        // Masking to 32 bits stops a negative float's sign extension from overwriting the type
        // byte; 12.sp packs to 0x141400000.
        return type or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    @JvmStatic
    fun unpack(packed: Long): TextUnit {
        val value = Float.fromBits(packed.toInt())
        // Any type byte other than SP or EM, including the 0 written for unspecified units,
        // unpacks to Unspecified.
        return when (packed and TYPE_MASK) {
            SP -> value.sp
            EM -> value.em
            else -> TextUnit.Unspecified
        }
    }
}
