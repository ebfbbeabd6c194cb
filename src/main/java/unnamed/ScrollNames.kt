package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

// Readable names the lowered scrolling code uses for Compose's and Kotlin's own types.

/** Classifies text around an offset with a classifier. */
typealias TextClassifierSource = suspend (CharSequence, Long, TextClassifier) -> Unit

/** Offers [available] velocity to the nested-scroll parents before a fling; gives what they consumed. */
suspend fun NestedScrollDispatcher.preDispatch(available: Velocity): Velocity = dispatchPreFling(available)

/** Offers what a fling left to the nested-scroll parents; gives what they consumed. */
suspend fun NestedScrollDispatcher.postDispatch(consumed: Velocity, available: Velocity): Velocity =
    dispatchPostFling(consumed, available)
