package unnamed

import androidx.compose.runtime.mutableIntStateOf

/** A value the screens observe ([StateHolder] is Compose state). */
fun <T> stateOf(value: T): StateHolder<T> = StateHolder(value)

/** An observed counter. */
class IntStateHolder(initial: Int) {
    private val state = mutableIntStateOf(initial)

    var intValue: Int
        get() = state.intValue
        set(value) {
            state.intValue = value
        }

    fun get(): Int = intValue

    fun set(value: Int) {
        intValue = value
    }
}
