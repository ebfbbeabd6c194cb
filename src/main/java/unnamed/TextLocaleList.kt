package unnamed

/** An ordered list of locales, most preferred first. */
class TextLocaleList(@JvmField val items: List<TextLocale>) {
    override fun equals(other: Any?) = other is TextLocaleList && other.items == items
    override fun hashCode() = items.hashCode()
    override fun toString() = items.joinToString(",")
}
