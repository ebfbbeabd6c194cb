package unnamed

/**
 * Walks the emoji tree one code point at a time. `a` is the state (1 no match, 2 matching), `c`
 * the node reached, `d` the node of the last match, `e` the last code point, `f` the number of
 * code points matched.
 */
class my(private val root: ll0) {
    @JvmField
    var a = 1

    @JvmField
    var c: ll0 = root

    @JvmField
    var d: ll0 = root

    @JvmField
    var e = 0

    @JvmField
    var f = 0

    /** Back to the root, no match. */
    fun a(): Int {
        a = 1
        c = root
        f = 0
        return 1
    }

    /** Whether a single code point shows as emoji: by default, or when followed by U+FE0F. */
    fun b(): Boolean = c.b?.isDefaultEmoji == true || e == 0xFE0F
}
