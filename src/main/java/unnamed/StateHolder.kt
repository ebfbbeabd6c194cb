package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/** A value the screens observe: Compose state. */
typealias StateHolder<T> = MutableState<T>

fun <T> stateOf(value: T): StateHolder<T> = mutableStateOf(value)

/** An observed counter. */
class IntStateHolder(initial: Int) {
    private val state = mutableIntStateOf(initial)

    var intValue: Int
        get() = state.intValue
        set(value) {
            state.intValue = value
        }

    fun get(): Int = intValue

    fun g(): Int = intValue

    fun set(value: Int) {
        intValue = value
    }
}

/** Two values as one. */
typealias ValuePair<A, B> = Pair<A, B>
