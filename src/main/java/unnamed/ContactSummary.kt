package unnamed

/**
 * What a phone contact already has, for write-back: [skip] when its name comes from its
 * organization, then company, title, web links, e-mails, address count, photo and relation names.
 */
data class ContactSummary(
    @JvmField val skip: Boolean,
    @JvmField val company: String,
    @JvmField val title: String,
    @JvmField val urls: ArrayList<String>,
    @JvmField val emails: ArrayList<String>,
    @JvmField val addressCount: Int,
    @JvmField val hasPhoto: Boolean,
    @JvmField val relationNames: ArrayList<String>,
)
