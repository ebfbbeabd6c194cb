package unnamed

import android.view.ScrollCaptureSession
import androidx.compose.ui.unit.IntRect
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Answers scroll-capture image requests (Compose's scroll-capture callback role): of a requested
 * area it captures, through [capture], only the part within [contentBounds], and reports that part.
 */
class ScrollCaptureHandler(
    private val contentBounds: IntRect,
    private val capture: suspend (ScrollCaptureSession?, IntRect) -> Unit,
) {
    /** Captures the part of [area] within the content; returns that part (empty when none), or the suspension marker. */
    fun requestCapture(session: ScrollCaptureSession?, area: IntRect, continuation: Continuation): Any? =
        suspend {
            val part = area.intersect(contentBounds)
            if (part.isEmpty) IntRect.Zero else part.also { capture(session, it) }
        }.startCoroutineUninterceptedOrReturn(continuation)
}
