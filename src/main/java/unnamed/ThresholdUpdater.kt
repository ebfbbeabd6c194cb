/*
 * Moves a ThresholdStore to a target threshold, either directly or through animateThreshold, and
 * followLatest feeds channel items to applyUpdate. Both updater methods return at once when the
 * store already holds the target.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class ThresholdUpdater(
    private val store: ThresholdStore,
    private val threshold: Float,
    private val animate: Boolean,
    private val animationSpec: AnimationSpec
) {

    suspend fun updateFromState(state: ThresholdState) {
        if (store.flow.value.value == threshold) return
        if (!animate) {

            store.update(Threshold(threshold))
        } else {
            // The start value picks a spec: 0 gives a zero-delay spec, the state's anchor gives a
            // spring, and any other value gives null. The class spec is passed as well.
            val animationSpec = when (store.flow.value.value) {
                0.0f -> delayedSpec(0L)
                state.anchor -> springSpec()
                0.0f -> snapSpec()
                else -> null
            }

            animateThreshold(store, threshold, animationSpec, this@ThresholdUpdater.animationSpec)
        }
    }

    suspend fun updateFromSpec(spec: androidx.compose.runtime.MutableState<AnimationSpec>) {
        if (store.flow.value.value == threshold) return
        if (!animate) {
            store.update(Threshold(threshold))
        } else {
            animateThreshold(store, threshold, spec.value, animationSpec)
        }
        // Set after either branch, so the state ends up holding the class spec.
        spec.value = animationSpec
    }
}

// Starts one update per received item, skipping ahead to the newest queued item when there is one.
suspend fun CoroutineScope.followLatest(
    updates: Channel<Any?>,
    store: ThresholdStore,
    firstState: androidx.compose.runtime.MutableState<Any?>,
    secondState: androidx.compose.runtime.MutableState<Any?>
) {
    val iterator = updates.iterator()
    while (iterator.hasNext()) {
        val received = iterator.next()
        // If another item is already queued, it replaces the received one; e.g. with A and B
        // queued, only B is applied.
        val pending = updates.tryTake()
        val latest = (if (pending is FailedResult) null else pending) ?: received
        // Launched rather than awaited, so reading continues while earlier updates run.
        launch { applyUpdate(latest, store, firstState, secondState) }
    }
}
