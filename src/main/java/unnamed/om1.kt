package unnamed

import java.nio.ByteBuffer

/**
 * One emoji of the metadata: its table entry (`b`) and cached flags (`c`: the low two bits say
 * whether the system font has a glyph for it, bit 4 is kept for the owner).
 */
class om1(private val table: Table, @JvmField val isDefaultEmoji: Boolean) {
    @JvmField
    var c = 0

    fun b(): Table = table

    /** A flat-buffer table: `a` gives a field's offset from the vtable (0 when absent). */
    class Table(@JvmField val h: ByteBuffer, @JvmField val e: Int) {
        fun a(field: Int): Int {
            val vtable = e - h.getInt(e)
            return if (field < h.getShort(vtable)) h.getShort(vtable + field).toInt() else 0
        }
    }
}
