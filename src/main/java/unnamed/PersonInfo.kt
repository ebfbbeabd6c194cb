package unnamed

/** A person's detail as the service describes them, with the user's contact record and history. */
data class PersonInfo(
    @JvmField val id: Long,
    @JvmField val name: String?,
    @JvmField val title: String?,
    @JvmField val org: String?,
    @JvmField val industry: String?,
    @JvmField val city: String?,
    @JvmField val country: String?,
    @JvmField val photoUrl: String?,
    @JvmField val linkedinUrl: String?,
    @JvmField val isMember: Boolean,
    @JvmField val phones: List<String>,
    @JvmField val emails: List<String>,
    @JvmField val rating: Int?,
    @JvmField val category: String?,
    @JvmField val msgCount: Int?,
    @JvmField val callCount: Int?,
    @JvmField val emailCount: Int?,
    @JvmField val lastInteraction: String?,
    @JvmField val interactions: List<InteractionInfo>,
)

/** One exchange with a person: channel, direction, time stamp and a short excerpt. */
data class InteractionInfo(
    @JvmField val channel: String,
    @JvmField val direction: String?,
    @JvmField val ts: String,
    @JvmField val snippet: String?,
)
