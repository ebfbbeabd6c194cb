/*
 * Wraps a Locale: equality and hash follow the locale, and it prints as its BCP 47 language tag.
 */
package unnamed

import java.util.Locale

/** One locale of a [TextLocaleList]. */
class TextLocale(@JvmField val locale: Locale) {
    override fun equals(other: Any?) = other is TextLocale && other.locale == locale
    override fun hashCode() = locale.hashCode()
    override fun toString(): String = locale.toLanguageTag()
}
