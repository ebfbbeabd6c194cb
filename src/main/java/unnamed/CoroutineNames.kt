package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Readable names the lowered coroutine code uses for Kotlin's and kotlinx.coroutines' own types.

/** A continuation of any result (kotlin.coroutines.Continuation). */
typealias Continuation = kotlin.coroutines.Continuation<Any?>

/** A continuation of any result (kotlin.coroutines.Continuation). */
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>

/** A function of two arguments; the lowered suspend lambdas take their argument and completion. */
typealias TwoArgFunction = (Any?, Any?) -> Any?

/** Holder of COROUTINE_SUSPENDED (Kotlin's own CoroutineSingletons is internal to Kotlin code). */
typealias CoroutineSingletons = SuspendMarker

/** A flow collector (kotlinx.coroutines.flow.FlowCollector). */
typealias Collector = FlowCollector<Any?>

/** A flow collector (kotlinx.coroutines.flow.FlowCollector). */
typealias Emitter = FlowCollector<Any?>

/** Rethrows the failure that a resumed [result] carries. */
fun throwOnFailure(result: Any?) = Results.throwOnFailure(result)
