package unnamed

/** Text helpers handing on to Kotlin's. */
object TextUtil {
    /** [text] without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: String?): CharSequence = (text as CharSequence).trim()
}
