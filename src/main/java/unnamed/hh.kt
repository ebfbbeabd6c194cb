package unnamed

/** Text-layout settings held in one place (`e`): density, direction, font resolver, constraints. */
class hh(@JvmField val e: Params) {
    class Params(@JvmField var a: ct, @JvmField var b: cd0, @JvmField var c: fh, @JvmField var d: Long)
}
