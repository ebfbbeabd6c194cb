package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

// Readable names the lowered scrolling code uses for Compose's and Kotlin's own types.

/** Classifies text around an offset with a classifier. */
typealias TextClassifierSource = suspend (CharSequence, Long, TextClassifier) -> Unit

/** The scope a scroll runs in (Compose's ScrollScope). */
typealias ScrollReceiver = ScrollScope

/** A mutable Float shared with a lambda (Kotlin's FloatRef). */
typealias FloatHolder = kotlin.jvm.internal.Ref.FloatRef

/** A fling velocity (Compose's Velocity). */
typealias Duration2 = Velocity

/** Offers [available] velocity to the nested-scroll parents before a fling; gives what they consumed. */
suspend fun NestedScrollDispatcher.preDispatch(available: Velocity): Velocity = dispatchPreFling(available)

/** Offers what a fling left to the nested-scroll parents; gives what they consumed. */
suspend fun NestedScrollDispatcher.postDispatch(consumed: Velocity, available: Velocity): Velocity =
    dispatchPostFling(consumed, available)
