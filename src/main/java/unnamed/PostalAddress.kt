package unnamed

/** A postal address of a phone contact: its type ("home", "work" or "other") and parts. */
data class PostalAddress(
    val type: String,
    val street: String?,
    val city: String?,
    val region: String?,
    val postcode: String?,
    val country: String?,
)
