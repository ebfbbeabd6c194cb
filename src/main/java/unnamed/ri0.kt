package unnamed

/** An ordered list of locales, most preferred first. */
class ri0(@JvmField val items: List<qi0>) {
    override fun equals(other: Any?) = other is ri0 && other.items == items
    override fun hashCode() = items.hashCode()
    override fun toString() = items.joinToString(",")
}
