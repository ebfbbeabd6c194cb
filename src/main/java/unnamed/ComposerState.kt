package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

/** The Compose runtime's Composer under the names the lowered code calls. */
@OptIn(InternalComposeApi::class)
open class ComposerState(@JvmField val composer: Composer) {
    /** Bit 0 of the changed flags forces a run; otherwise the body runs when a parameter changed. */
    fun shouldExecute(force: Int, changed: Boolean): Boolean = composer.shouldExecute(changed, force)

    fun changed(value: Any?): Boolean = composer.changed(value)

    fun changedInt(value: Int): Boolean = composer.changed(value)

    fun changedBoolean(value: Boolean): Boolean = composer.changed(value)

    fun changedInstance(value: Any?): Boolean = composer.changedInstance(value)

    /** The remembered value, or [EmptyMarker.INSTANCE] where nothing is remembered yet. */
    fun rememberedValue(): Any? = composer.rememberedValue().let { if (it === Composer.Empty) EmptyMarker.INSTANCE else it }

    fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)

    fun consume(local: CompositionLocal<*>): Any? = composer.consume(local)

    fun startReplaceGroup(key: Int) = composer.startReplaceGroup(key)

    /** Ends the current node ([node]) or replace group. */
    fun end(node: Boolean) = if (node) composer.endNode() else composer.endReplaceGroup()

    fun skipToGroupEnd() = composer.skipToGroupEnd()

    /** Runs [content] in this composition: compiled, a composable lambda is a (Composer, Int) function. */
    @Suppress("UNCHECKED_CAST")
    fun <T> call(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)
}
