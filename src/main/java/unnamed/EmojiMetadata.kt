package unnamed

import java.nio.ByteBuffer

/**
 * One emoji of the metadata: its table entry (`getMetadataItem`) and cached flags (`cache`: the
 * low two bits say whether the system font has a glyph for it, bit 4 is kept for the owner).
 */
class EmojiMetadata(private val table: Table, @JvmField val isDefaultEmoji: Boolean) {
    @JvmField
    var cache = 0

    fun getMetadataItem(): Table = table

    /** A flat-buffer table: `offset` gives a field's offset from the vtable (0 when absent). */
    class Table(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
        fun offset(field: Int): Int {
            val vtable = position - buffer.getInt(position)
            return if (field < buffer.getShort(vtable)) buffer.getShort(vtable + field).toInt() else 0
        }
    }
}
