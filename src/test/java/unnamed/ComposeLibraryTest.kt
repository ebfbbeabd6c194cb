/*
 * Runs Robolectric tests with native graphics over Compose-based helpers. They cover nested-scroll
 * chaining between nodes, path trimming, a map's entry and key views, composition operations,
 * identity wrappers and a lazy-layout node that draws disappearing items. They also cover the many
 * small actions TaskDispatcher picks by kind: setting state, clamped scrolling, layer flags,
 * drawables, context menus, autofill, recomposer shutdown, read and watch tracking, and animation
 * updates. Share and JobRef are small test implementations of a scroll connection and a job
 * handle. draw renders a block into a bitmap so pixels can be read back.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import android.graphics.Bitmap
import android.graphics.Color.BLUE
import android.graphics.Color.RED
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.autofill.AutofillValue
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import java.util.AbstractMap.SimpleEntry
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(InternalCoroutinesApi::class)
class ComposeLibraryTest {
    /** Takes the share `pre` of what is offered before, and half of what is left after. */
    private class Share(val pre: Float) : NestedScrollConnection {
        /**
         * With pre 0.25, an offer of 10 before scrolling returns 2.5, and after scrolling half of
         * what is available, 5 of 10.
         */
        override fun onPreScroll(source: Int, available: Offset) = available * pre
        override fun onPostScroll(source: Int, consumed: Offset, available: Offset) = available / 2f
        override suspend fun onPreFling(available: Velocity) = available * pre
        override suspend fun onPostFling(consumed: Velocity, available: Velocity) = available / 2f
    }

    /**
     * Forwards each JobHandle call to a real kotlinx Job and delegates the context-element part to
     * it; awaiting a result is not supported.
     */
    private class JobRef(val job: Job) : JobHandle, CoroutineContext.Element by job {
        override fun cancel(cause: CancellationException?) = job.cancel(cause)
        override fun getCancellationException() = job.getCancellationException()
        override fun subscribe(callback: Callback) = job.invokeOnCompletion { callback.invoke(it) }
        override fun subscribeWhen(a: Boolean, b: Boolean, handler: CompletionHandler) = job.invokeOnCompletion(a, b, handler::invoke)
        override fun awaitResult(continuation: BaseContinuation) = throw UnsupportedOperationException()
        override fun registerHandler(child: ChildJob) = job.attachChild(child)
        override fun start() = job.start()
        override fun isActive() = job.isActive
    }

    /**
     * Draws the block at density 1 into a bitmap of the given width and 10 pixels high, with size
     * as the area the scope reports, and returns it for pixel reads.
     */
    private fun draw(width: Int, size: Size, block: DrawScope.() -> Unit): Bitmap {
        val bitmap = ImageBitmap(width, 10)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(bitmap), size, block)
        return bitmap.asAndroidBitmap()
    }

    @Test
    fun nestedScrollChainsWithTheNearestAncestorAndKeepsItAtDetach() = runBlocking {
        val outer = LayoutNode(null)
        val inner = LayoutNode(outer)
        val parent = NestedScrollNode(Share(0.25f), null).also { outer.add(it) }
        val dispatcher = NestedScrollDispatcher()
        val child = NestedScrollNode(Share(0.5f), dispatcher).also { inner.add(it) }
        // Before its layout node is attached, the child cannot give a nested coroutine scope and
        // throws.
        assertThrows(IllegalStateException::class.java) { child.nestedCoroutineScope() }
        outer.attach()
        inner.attach()
        // The 0.5 and 0.25 shares taken one after the other leave 10 × 0.5 × 0.75 = 3.75, so 6.25
        // of 10 is consumed.
        assertEquals(Offset(6.25f, 0f), child.onPreScroll(1, Offset(10f, 0f)))
        // After-scroll halves compound the same way: 5, plus half of the 5 left, makes 7.5.
        assertEquals(Offset(7.5f, 0f), child.onPostScroll(1, Offset.Zero, Offset(10f, 0f)))
        assertEquals(Velocity(6.25f, 0f), child.onPreFling(Velocity(10f, 0f)))
        // Once attached, the dispatcher's scope is the parent node's scope.
        assertSame(parent.coroutineScope, dispatcher.calculateNestedScrollScope())
        // After detach, a pre-scroll of 10 yields only the child's own 5, while a post-fling still
        // yields 7.5 because the kept parent adds half of what is left.
        inner.detach()
        assertSame(parent, dispatcher.lastKnownParentNode)
        assertNull(dispatcher.nestedScrollNode)
        assertEquals(Offset(5f, 0f), child.onPreScroll(1, Offset(10f, 0f)))
        assertEquals(Velocity(7.5f, 0f), child.onPostFling(Velocity.Zero, Velocity(10f, 0f)))
        // A parent met as a delegate of a delegating node counts too.
        val top = LayoutNode(null)
        val delegated = DelegatingNode().let { top.add(it); it.delegate(NestedScrollNode(Share(0f), null)) }
        // The leaf sits on a child layout of top, so its nearest nested-scroll ancestor can only
        // be found through the delegating node.
        val leaf = NestedScrollNode(Share(0f), null).also { LayoutNode(top).apply { add(it); top.attach(); attach() } }
        assertSame(delegated, leaf.parentNestedScrollNode())
    }

    @Test
    fun trimPathDrawsOnlyTheTrimmedPartAndWrapsPastTheEnd() {
        // A horizontal line at y 5 from x 0 to 100, 4 pixels wide, trimmed to its middle half, 25
        // to 75.
        val trim = TrimPathContent().apply {
            paths = listOf(PathNode.MoveTo(0f, 5f), PathNode.HorizontalTo(100f))
            stroke = PaintBrush(SolidColor(Color.Red))
            strokeWidth = 4f
            trimStart = 0.25f
            trimEnd = 0.75f
        }
        val line = Size(100f, 10f)
        // The pixels at x 10, 50 and 90 lie before, inside and after the trimmed part, and 0 reads
        // as transparent.
        draw(100, line) { trim.draw(DrawTarget(this)) }.run { assertEquals(listOf(0, RED, 0), listOf(getPixel(10, 5), getPixel(50, 5), getPixel(90, 5))) }
        // An offset of 0.5 moves the window to 75..125, which wraps past the end into 0..25, so
        // both ends are drawn and the middle is not.
        trim.trimOffset = 0.5f
        trim.trimDirty = true
        draw(100, line) { trim.draw(DrawTarget(this)) }.run { assertEquals(listOf(RED, 0, RED), listOf(getPixel(10, 5), getPixel(50, 5), getPixel(90, 5))) }
    }

    @Test
    fun taskDispatcherSetsStateAndScrollsWithRemainderAndClamping() {
        val text = MutableValue("")
        // Kind 0 on a Holder sets the held value to the argument.
        TaskDispatcher(Holder(text), 0).invoke("abc")
        assertEquals("abc", text.value)
        val scroller = Scroller(FloatValue(10f), FloatValue(100f)).apply { remainder = 0.4f }
        // Kind 5 adds the carried remainder to the delta, 2.7 + 0.4 = 3.1, moves the value by the
        // whole 3 to 13, keeps 0.1 and returns the delta itself.
        assertEquals(2.7f, TaskDispatcher(scroller, 5).invoke(2.7f))
        assertEquals(13f, scroller.value.get())
        assertEquals(0.1f, scroller.remainder, 1e-4f)
        // From 98 with a maximum of 100, a delta of 5 stops the value at 100 and reports only 2
        // consumed.
        scroller.value.set(98f)
        assertEquals(2f, TaskDispatcher(scroller, 5).invoke(5f))
        assertEquals(100f, scroller.value.get())
        val range = ScrollRange(MutableFloat(90f), MutableFloat(100f))
        // Kind 20 on a range at 90 of 100 consumes only the 10 left of a forward 15, leaving it at
        // 100, so a backward 120 stops at 0 and returns -100.
        assertEquals(10f, TaskDispatcher(range, 20).invoke(15f))
        assertEquals(-100f, TaskDispatcher(range, 20).invoke(-120f))
    }

    @Test
    fun taskDispatcherSetsLayerFlagsOfChangedValuesAndDrawsDrawables() {
        val layer = Layer(Density(2f))
        // Kind 13 applies the params to the layer; changing these three values sets exactly these
        // three flag bits.
        TaskDispatcher(LayerParams().apply { offsetX = 1f; skewY = 2f; strategy = 1 }, 13).invoke(layer)
        assertEquals(8 or 512 or 524288, layer.flags)
        val drawable = ColorDrawable(BLUE)
        // Kind 17 sizes the drawable to the scope's size cut down to whole pixels, 10 by 20, so
        // the pixel at x 15 stays transparent.
        val bitmap = draw(20, Size(10.7f, 20.2f)) { TaskDispatcher(drawable, 17).invoke(DrawingScope(this)) }
        assertEquals(Rect(0, 0, 10, 20), drawable.bounds)
        assertEquals(listOf(BLUE, 0), listOf(bitmap.getPixel(5, 5), bitmap.getPixel(15, 5)))
    }

    @Test
    fun taskDispatcherForwardsContextMenuDataAndTogglesAutofill() {
        val seen = ArrayList<Any?>()
        // The outer dispatcher, built on the inner one with a null key token, returns true for a
        // context-menu data node after passing its data to the sink, and null for any other node.
        val forward = TaskDispatcher(TaskDispatcher(Sink { seen.add(it) }, 1), null as KeyToken?)
        assertEquals(true, forward.invoke(ContextMenuDataNode("menu")))
        assertEquals(listOf("menu"), seen)
        assertNull(forward.invoke(NestedScrollNode(Share(0f), null)))
        val slot = Slot()
        // Kind 22 accepts only toggle autofill values: text gives false, while a toggle of true
        // gives true and stores On as the slot's toggleable state.
        assertEquals(false, TaskDispatcher(slot, 22).invoke(AutofillEntry(AutofillValue.forText("x"))))
        assertEquals(true, TaskDispatcher(slot, 22).invoke(AutofillEntry(AutofillValue.forToggle(true))))
        assertEquals(ToggleableState.On, slot.config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun recomposerEffectFailureShutsDownWithOrWithoutARunningJob() {
        val boom = IllegalStateException("boom")
        // With no job, a failure while shutting down moves straight to ShutDown and records an
        // exception whose cause is the failure.
        val idle = EffectRecomposer(StateMachine(RunState.ShuttingDown), null)
        TaskDispatcher(idle, 2).invoke(boom)
        assertEquals(RunState.ShutDown, idle.stateMachine.state.value)
        assertSame(boom, idle.failure!!.cause)
        val job = Job()
        // With a running job, the job is cancelled with the failure as its cause, the failure is
        // stored as is, pending work is dropped and the state ends at ShutDown.
        val running = EffectRecomposer(StateMachine(RunState.ShutDown), JobRef(job)).apply { pending = Any() }
        TaskDispatcher(running, 2).invoke(boom)
        assertSame(boom, job.getCancellationException().cause)
        assertSame(boom, running.failure)
        assertNull(running.pending)
        assertEquals(RunState.ShutDown, running.stateMachine.state.value)
    }

    @Test
    fun taskDispatcherTracksWatchedObjectsReadsAndAnimationUpdates() {
        val subscription = Subscription(FlowOwner(kotlinx.coroutines.flow.emptyFlow()) { })
        // Kind 14 keeps a single watched object until a second one arrives, then holds all of them
        // in the watch set and clears the single slot.
        TaskDispatcher(subscription, 14).run { invoke("a"); assertEquals("a", subscription.soleWatched); invoke("b"); invoke("c") }
        assertNull(subscription.soleWatched)
        assertTrue(listOf("a", "b", "c").all { subscription.watchSet!!.set.contains(it) })
        val observed = ObservedScope().apply { currentScope = "scope"; token = 7 }
        // Kind 15 records reads under the current scope: the read set is filed under that scope,
        // each value carries token 7, and each value maps back to the scope.
        TaskDispatcher(StateObserver(observed), 15).run { invoke("x"); invoke("y") }
        assertSame(observed.readSet, observed.readSets["scope"])
        assertEquals(7, observed.readSet!!.tokens["y"])
        assertTrue(observed.valueToScopes["x"]!!.contains("scope"))
        val target = AnimationTarget()
        // Kind 16 copies the animation's value and velocity vector into the target, 3 and 2.
        TaskDispatcher(target, 16).invoke(AnimationValue(mutableFloatStateOf(3f), AnimationVector1D(2f)))
        assertEquals(listOf(3f, 2f), listOf(target.value, target.velocity))
    }

    @Test
    fun mapViewsShowAndChangeTheMap() {
        val map = ArrayBackedMap().apply { put("a", 1); put("b", null) }
        // The entries view (0) and keys view (1) share one map, so removing or clearing through
        // either one changes the map.
        val entries = MapViewCollection(map, 0)
        val keys = MapViewCollection(map, 1)
        assertEquals(2, entries.size)
        assertTrue(entries.contains(SimpleEntry("b", null)))
        // An entry matches only when both key and value are equal, and a null value counts.
        assertFalse(entries.contains(SimpleEntry("c", null)) || entries.contains(SimpleEntry("a", 2)))
        assertEquals(listOf(SimpleEntry("a", 1), SimpleEntry("b", null)), entries.toList())
        assertEquals(listOf("a", "b"), keys.toList())
        assertTrue(keys.remove("b"))
        assertFalse(keys.remove("b") || entries.remove(SimpleEntry("a", 2)))
        assertTrue(entries.remove(SimpleEntry("a", 1)))
        map["c"] = 3
        // Removing through the key iterator drops c, the only key left.
        keys.iterator().run { next(); remove() }
        assertEquals(0, keys.size)
        map["d"] = 4
        entries.clear()
        assertTrue(map.isEmpty())
    }

    @Test
    fun operationsFunctionReferenceWrapperAndDisappearingItemsNode() {
        val buffer = NodeBuffer()
        // The appender adds each array element to the buffer in order.
        ArrayAppender.INSTANCE.execute(OperationArgs(arrayOf("x", "y")), buffer, null, null, null)
        assertEquals(listOf("x", "y"), buffer.nodes)
        val manager = RememberEventDispatcher()
        val holder = RememberObserverHolder(null).also { manager.abandoning.add(it) }
        // Running the transform moves the holder from the abandoning list to the remembering list.
        SuspendingTransform.INSTANCE.execute(OperationArgs(holder), null, null, manager, null)
        assertEquals(listOf(listOf(holder), listOf()), listOf(manager.remembering.items, manager.abandoning.items))
        assertEquals(3, MinIntFunction.MIN.invoke(7, 3))

        val state = StateHolder("v")
        val wrapper = IdentityWrapper(state)
        // Two wrappers of the same state are not equal yet hash alike, and calling the delegate
        // yields the state's value.
        assertNotEquals(wrapper, IdentityWrapper(state))
        assertEquals(wrapper.hashCode(), IdentityWrapper(state).hashCode())
        assertEquals("v", (wrapper.functionDelegate as () -> Any?)())

        val animator = LazyLayoutItemAnimator()
        val node = DisappearingItemsNode().apply { this.animator = animator }
        var drawn = false
        // The node draws its content even while the animator shows no node.
        node.draw(object : ContentDrawScope, DrawScope by CanvasDrawScope() {
            override fun drawContent() { drawn = true }
        })
        assertTrue(drawn)
        animator.displayingNode = node
        animator.disappearingItems.add("item")
        // Detaching the displaying node clears the animator's link to it and empties its
        // disappearing items.
        node.onDetach()
        assertNull(animator.displayingNode)
        assertTrue(animator.disappearingItems.isEmpty())
    }
}
