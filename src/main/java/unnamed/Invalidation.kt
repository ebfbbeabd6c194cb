package unnamed

/** Why a layout node is queued: measure or layout, each for the main pass or the lookahead pass. */
enum class Invalidation { Measure, Layout, LookaheadMeasure, LookaheadLayout }
