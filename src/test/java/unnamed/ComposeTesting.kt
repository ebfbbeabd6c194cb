package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import stubs.StartApp

/** Reads and drives a Compose screen through its semantics, as a user would see and touch it. */
object ComposeTesting {
    fun texts(activity: Activity): List<String> = StartApp.screenText(activity.window.decorView)

    /** Runs the main looper until [done] holds, drawing the window each time as a phone does (Compose lays out only then). */
    fun awaitShown(activity: Activity, done: () -> Boolean) = TestSupport.awaitMain {
        StartApp.draw(activity.window.decorView)
        done()
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun ownTexts(node: SemanticsNode): List<String> = all(node).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()
    }

    /** Clicks the innermost clickable node showing [text]. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity.window.decorView).filter { SemanticsActions.OnClick in it.config && text in ownTexts(it) }
            .minByOrNull { all(it).size } ?: error("nothing clickable shows \"$text\": ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types [value] into the [index]th text field. */
    fun type(activity: Activity, value: String, index: Int = 0) {
        nodes(activity.window.decorView).filter { SemanticsActions.SetText in it.config }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** Scrolls the first scrollable list to [index]. */
    fun scrollTo(activity: Activity, index: Int) {
        nodes(activity.window.decorView).first { SemanticsActions.ScrollToIndex in it.config }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
    }
}
