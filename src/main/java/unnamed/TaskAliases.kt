package unnamed

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntRect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingCommand
import java.util.EventListener

// Readable names ContinuationTask uses for Kotlin's, kotlinx.coroutines' and Compose's own types.

/** The scope a task is launched in (kotlinx.coroutines.CoroutineScope). */
typealias LaunchScope = CoroutineScope

/** The scope a launched step collects in (kotlinx.coroutines.CoroutineScope). */
typealias CollectorScope = CoroutineScope

/** A function of one argument (kotlin.jvm.functions.Function1). */
typealias OneArgFunction = (Any?) -> Any?

/** A function of three arguments (kotlin.jvm.functions.Function3); a lowered suspend lambda with receiver and one argument. */
typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?

/** What a tap hands its position to. */
typealias InputCallback = (Offset) -> Unit

/** The pointer-input scope of a composable (Compose's PointerInputScope). */
typealias InputScope = PointerInputScope

/** How a transition animates (Compose's FiniteAnimationSpec). */
typealias TransitionSpec = FiniteAnimationSpec<Float>

/** A rectangle in whole pixels (Compose's IntRect). */
typealias IntRectangle = IntRect

/** A mutable box for one value (kotlin.jvm.internal.Ref.ObjectRef). */
typealias ObjectHolder = kotlin.jvm.internal.Ref.ObjectRef<Any?>

/** What a sharing strategy tells the shared flow to do (kotlinx.coroutines.flow.SharingCommand). */
typealias ShareCommand = SharingCommand

/** A key and its value (kotlin.Pair). */
typealias KeyValuePair<A, B> = Pair<A, B>

/** A listener a registry keeps (java.util.EventListener). */
typealias Listener = EventListener
