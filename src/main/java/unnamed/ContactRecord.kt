package unnamed

/** A phone contact as uploaded: lookup key, name, numbers, e-mails, work, social links, place, photo. */
data class ContactRecord(
    val lookupKey: String,
    val displayName: String?,
    val phones: List<String>,
    val emails: List<String>,
    val company: String?,
    val title: String?,
    val linkedinUrl: String?,
    val facebookUrl: String?,
    val instagramUrl: String?,
    val twitterUrl: String?,
    val city: String?,
    val country: String?,
    val addresses: List<PostalAddress>,
    val photoHash: String?,
    val contactId: Long,
)
