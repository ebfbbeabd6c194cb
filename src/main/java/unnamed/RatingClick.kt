package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch

/**
 * A click on rating circle [index]: the rating becomes [index] (or none when the circle was
 * [selected]) and is sent to the service; a failure restores the old rating and sets [error].
 */
class RatingClick(
    @JvmField val selected: Boolean,
    @JvmField val index: Int,
    @JvmField val scope: TaskScope,
    @JvmField val rating: MutableCell,
    @JvmField val vm: SessionViewModel,
    @JvmField val person: RatingText,
    @JvmField val error: MutableCell,
) : Action {
    @Suppress("UNCHECKED_CAST")
    override fun run(): Any {
        val old = rating.getValue() as Int?
        val new = if (selected) null else index
        rating.setValue(new)
        scope.launch {
            ApiRequest.setRating(vm, person.person, new, old, rating.state as MutableState<Int?>, error.state as MutableState<String?>)
        }
        return Unit
    }
}
