/*
 * Coroutine body that passes the selected text, converted by toClipItem, to the clipboard's
 * setClip; when notify is set, it also collapses the selection and sets the handle state to None.
 */
package unnamed

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope

class ResultNotifyLambda(
    @JvmField val ui: SelectionManager,
    @JvmField val notify: Boolean,
    continuation: Continuation?,
) : SuspendBlock(2, continuation), TwoArgFunction {
    @JvmField
    var started = false

    /**
     * Each call builds a new instance with the same fields and runs it at once.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val coroutineScope = scope as CoroutineScope?
        return (create(continuation as Continuation?, coroutineScope) as ResultNotifyLambda)
            .invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation?, scope: Any?): Continuation = ResultNotifyLambda(
        ui,
        notify,
        continuation,
    )

    override fun invokeSuspend(result: Any?): Any? {
        // A later entry is a resumption after the clipboard step, so it only rethrows a failure
        // carried in result.
        if (started) {
            throwOnFailure(result)
            return Unit
        }

        throwOnFailure(result)
        var selected: AnnotatedString? = null
        // A collapsed selection copies nothing and leaves the value and handles unchanged.
        if (!TextRanges.isCollapsed(ui.currentValue().selection)) {
            selected = selectedText(ui.currentValue())
            if (notify) {
                // Collapse the selection to its end.
                val end = TextRanges.end(ui.currentValue().selection)
                val newValue = SelectionManager.createValue(ui.currentValue().text, textRange(end, end))
                ui.valueListener.update(newValue)
                ui.setHandleState(HandleMode.None)
            }
        }

        if (selected != null) {
            val clipboard = ui.clipboard
            if (clipboard != null) {
                val clip = toClipItem(selected)
                // started is set before the clipboard call, so any resumption ends at the guard at
                // the top.
                started = true
                (clipboard as ClipboardManager).setClip(clip)
            }
        }
        return Unit
    }
}
