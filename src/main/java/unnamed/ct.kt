package unnamed

/** Screen density as layout code uses it: `b` is the density, `n` the font scale, the rest convert units. */
interface ct {
    fun A(value: Float): Float
    fun J(value: Long): Float
    fun S(value: Float): Int
    fun b(): Float
    fun e0(value: Long): Long
    fun i0(value: Long): Float
    fun n(): Float
    fun p0(value: Float): Long
    fun v0(value: Int): Float
    fun x(value: Float): Long
    fun y(value: Long): Long
    fun y0(value: Float): Float
}
