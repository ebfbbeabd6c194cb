package unnamed

/** Layout direction. */
enum class cd0 { Ltr, Rtl }
