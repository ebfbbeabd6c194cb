package unnamed

/** The continuation the lowered suspend code passes: any result type. */
typealias Continuation = kotlin.coroutines.Continuation<Any?>

/** A two-argument function; a lowered suspend lambda takes its receiver and its continuation. */
typealias TwoArgFunction = Function2<Any?, Any?, Any?>
