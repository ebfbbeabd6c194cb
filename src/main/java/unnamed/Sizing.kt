package unnamed

/** The sections' name for the size modifiers. */
class Sizing : SizeModifiers()
