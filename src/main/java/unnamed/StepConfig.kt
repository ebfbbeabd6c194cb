package unnamed

/** How often a launched step advances. */
class StepConfig(@JvmField val intervalMillis: Long)
