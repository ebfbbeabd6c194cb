package unnamed

import java.util.Locale

/** One locale of a [ri0]. */
class qi0(@JvmField val locale: Locale) {
    override fun equals(other: Any?) = other is qi0 && other.locale == locale
    override fun hashCode() = locale.hashCode()
    override fun toString(): String = locale.toLanguageTag()
}
