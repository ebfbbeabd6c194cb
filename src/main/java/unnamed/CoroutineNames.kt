package unnamed

// Readable names the lowered coroutine code uses for Kotlin's and kotlinx.coroutines' own types.

/** A continuation of any result (kotlin.coroutines.Continuation). */
typealias Continuation = kotlin.coroutines.Continuation<Any?>

/** A function of two arguments; the lowered suspend lambdas take their argument and completion. */
typealias TwoArgFunction = (Any?, Any?) -> Any?

/** Rethrows the failure that a resumed [result] carries. */
fun throwOnFailure(result: Any?) = Results.throwOnFailure(result)
