package unnamed

import androidx.compose.ui.unit.Velocity

/**
 * Offers [initial] to the dispatcher first, consumes what is left, reports
 * the result back, and returns how much of [initial] ended up consumed.
 */
suspend fun Source.twoStepSum(initial: Velocity): Velocity {
    val preConsumed = dispatcher.preDispatch(initial)
    val available = initial - preConsumed
    val left = consume(available)
    val postConsumed = dispatcher.postDispatch(available - left, left)
    // For example, initial 10, pre 3, left 2 and post 1 give 10 - (2 - 1) = 9.
    return initial - (left - postConsumed)
}
