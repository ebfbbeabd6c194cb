package unnamed

/** Markers the flow code compares by identity. */
object FlowSymbols {
    /** Stands for "no initial value" (a shared flow, not a state flow). */
    @JvmField
    val NULL_VALUE: Any = object {
        override fun toString() = "NULL"
    }
}
