package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** The number of steps a launched step has taken, observable by Compose. */
class StepState {
    var step by mutableIntStateOf(0)
}
