package unnamed

/** Equality that treats two nulls as equal; the profile-installer's profile versions by release. */
object cb0 {
    @JvmStatic
    fun h(a: Any?, b: Any?): Boolean = a == b

    /** Profile version 015 (Android 12 and later). */
    @JvmField val z = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)

    /** Profile version 010 (Android 9 to 11). */
    @JvmField val A = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)

    /** Profile version 009 (Android 8.1). */
    @JvmField val B = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)

    /** Profile version 005 (Android 8.0). */
    @JvmField val C = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
}
