package unnamed

/** The person a rating is for; [text] is the name the rating question asks about. */
class RatingText(@JvmField val person: PersonInfo) {
    val text: String
        get() = person.name.orEmpty()
}
