package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

// Readable and short names the lowered coroutine code uses for Kotlin's and kotlinx.coroutines' own types.

/** A continuation of any result (kotlin.coroutines.Continuation). */
typealias Continuation = kotlin.coroutines.Continuation<Any?>

/** A continuation of any result (kotlin.coroutines.Continuation). */
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>

/** A continuation of any result (kotlin.coroutines.Continuation). */
typealias ap = kotlin.coroutines.Continuation<Any?>

/** A function of two arguments; the lowered suspend lambdas take their argument and completion. */
typealias TwoArgFunction = (Any?, Any?) -> Any?

/** Holder of COROUTINE_SUSPENDED (Kotlin's own CoroutineSingletons is internal to Kotlin code). */
typealias CoroutineSingletons = SuspendMarker

/** A flow collector (kotlinx.coroutines.flow.FlowCollector). */
typealias Collector = FlowCollector<Any?>

/** A flow collector (kotlinx.coroutines.flow.FlowCollector). */
typealias Emitter = FlowCollector<Any?>

/** A producer's scope: a coroutine scope that sends into a channel. */
typealias zn0 = ProducerScope<Any?>

/** A coroutine scope; [f] is its context. */
typealias iq = CoroutineScope

fun iq.f(): CoroutineContext = coroutineContext

/** Rethrows the failure that a resumed [result] carries. */
fun throwOnFailure(result: Any?) = Results.throwOnFailure(result)
