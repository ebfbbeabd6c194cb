/*
 * Passes a float through the node's offset action and returns the float it gives back, with both
 * carried in the low 32 bits of an Offset.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

class CurrentFloatReader(private val owner: NodeHandle) {

    suspend fun read(amount: Float): Float {
        val action = owner.node.config.props.get(NodeActions.offsetAction) as (suspend (Offset) -> Any?)?
            ?: throw IllegalStateException("Required value was null.")
        owner.node.config.getRequired(NodeProperties.range)
        // Low 32 bits carry the amount, high 32 bits a zero.
        val packed = (amount.toRawBits().toLong() and 0xFFFFFFFFL) or (0.0f.toRawBits().toLong() shl 32)
        val result = action(Offset(packed))
        // The result must be an Offset, or the cast throws.
        val bits = ((result as Offset).packedValue and 0xFFFFFFFFL).toInt()
        return Float.fromBits(bits)
    }
}
