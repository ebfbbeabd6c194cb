package unnamed

import androidx.compose.ui.geometry.Offset

// Readable names ContinuationTask uses for Kotlin's, kotlinx.coroutines' and Compose's own types.

/** A function of one argument (kotlin.jvm.functions.Function1). */
typealias OneArgFunction = (Any?) -> Any?

/** A function of three arguments (kotlin.jvm.functions.Function3); a lowered suspend lambda with receiver and one argument. */
typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?

/** What a tap hands its position to. */
typealias InputCallback = (Offset) -> Unit
