package unnamed

/** The kinds of detail that write-back adds to a phone contact, in the order they are offered. */
enum class ContactFieldType { COMPANY, TITLE, LINKEDIN, CITY, PHOTO, EMAIL, RELATION }

/** The write-back store's name for [ContactFieldType]. */
typealias Field = ContactFieldType
