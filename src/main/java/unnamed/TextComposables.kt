package unnamed

/** The settings code's name for [Texts]. */
class TextComposables : Texts()
