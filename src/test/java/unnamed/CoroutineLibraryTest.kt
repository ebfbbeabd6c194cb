/*
 * Tests a set of small coroutine helpers against the real kotlinx and Compose runtimes under
 * Robolectric. They cover flow lambdas and forwarding, continuations that wait until cancelled,
 * text-input sessions that replace each other, a density wrapper with close and cancel waits,
 * animation runners and threshold updaters, nested-scroll and scrolling helpers, and a packed
 * duration arithmetic. The Frames clock gives the animation tests fixed 16 ms frame times through
 * the runBlocking context. The first two tests run under withTimeout, so a helper that never
 * resumes fails rather than hangs.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.view.textclassifier.TextClassifier
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class CoroutineLibraryTest {
    /** A frame clock whose frames come 16 ms apart, each after a yield. */
    private class Frames : MonotonicFrameClock {
        /**
         * Counts the frames delivered; frame n is stamped at n × 16 ms, so animation length can be
         * read from count.
         */
        var count = 0

        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            // The yield lets other coroutines on the same runBlocking thread run between frames;
            // the cancel in the search-runner test depends on this.
            yield()
            return onFrame(16_000_000L * ++count)
        }
    }

    /**
     * Erases the Float converter's types so helpers typed on Any? can animate plain floats.
     */
    @Suppress("UNCHECKED_CAST")
    private val anyFloat = Float.VectorConverter as TwoWayConverter<Any?, AnimationVector>

    @Test
    fun flowLambdasCollectAndForward() = runBlocking {
        // A lambda that is never resumed would hang the test; the timeout fails it instead.
        withTimeout(5_000) {
            // Only the latest upstream value's action gets to emit; the earlier ones are cancelled.
            val latest = mutableListOf<Any?>()
            // Each action waits 10 ms before emitting, so it is still suspended when the next
            // upstream value arrives, and only 3 × 10 = 30 gets through.
            val owner = FlowOwner(flowOf(1, 2, 3)) { delay(10); emit(it as Int * 10) }
            // ScopedInvokeLambda is cast to a suspend CoroutineScope block, so coroutineScope can
            // run it directly.
            @Suppress("UNCHECKED_CAST")
            coroutineScope(ScopedInvokeLambda(owner, FlowCollector { latest += it }, null) as suspend CoroutineScope.() -> Unit)
            assertEquals(listOf<Any?>(30), latest)

            // ForwardingLambda sends what its upstream emits into the producer's channel.
            val upstream = object : TwoArgFunction {
                // Follows the raw suspend-lambda convention: the first argument is the collector,
                // the second the continuation, and the call returns the lambda's result or the
                // suspended marker.
                override fun invoke(first: Any?, second: Any?): Any? = suspend { flowOf("a", "b").collect(first as FlowCollector<Any?>) }
                    .startCoroutineUninterceptedOrReturn(second as kotlin.coroutines.Continuation<Unit>)
            }
            @Suppress("UNCHECKED_CAST")
            val forwarded = channelFlow { coroutineScope(ForwardingLambda(upstream, this, null, 0) as suspend CoroutineScope.() -> Unit) }
            assertEquals(listOf<Any?>("a", "b"), forwarded.toList())

            // CollectTask emits its signal wrapped (kind 0) or plain; the poller drains what is waiting.
            val signal = Signal()
            val emitted = mutableListOf<Any?>()
            // The argument order differs between the two calls: signal first gives the wrapped
            // form, and collector first with kind 1 gives the bare signal.
            CollectTask(signal, FlowCollector { emitted += it }).invoke(this)
            CollectTask(FlowCollector { emitted += it }, signal, 1).invoke(this)
            assertEquals(listOf(SignalWrapper(signal), signal), emitted)
            // The channel is left open, so poll must return once the two waiting items are drained
            // instead of suspending for more.
            val waiting = Channel<Any>(Channel.UNLIMITED).apply { trySend("x"); trySend("y") }
            val polled = mutableListOf<Any?>()
            SuspendingPoller(PollSource(waiting)).poll { polled += it }
            assertEquals(listOf<Any?>("x", "y"), polled)
        }
    }

    @Test
    fun loweredContinuationsWaitUntilCancelled() = runBlocking {
        // The coroutines run outside this scope (Job()), so one that never completes fails the
        // timeout instead of hanging the test.
        withTimeout(5_000) {
            // CancellationWaiter.awaitCancellation waits through a SuspendLambdaState until its coroutine is cancelled.
            val waiting = launch(Job()) { suspendCoroutineUninterceptedOrReturn<Nothing> { CancellationWaiter.awaitCancellation(it) } }
            // Lets the launched coroutine start and suspend in awaitCancellation before its state
            // is checked.
            yield()
            assertTrue(waiting.isActive)
            waiting.cancelAndJoin()
            assertTrue(waiting.isCancelled)

            // A session runs its steps one after another through a SuspendingContinuation, then stays open.
            val order = mutableListOf<String>()
            // The first step delays 20 ms, and the second still runs after it, which shows the
            // steps run in order rather than at once; 50 ms covers both.
            val steps = listOf(WorkStep { delay(20); order += "one" }, WorkStep { order += "two" })
            val pending = PendingWork(steps)
            val session = launch(Job()) {
                suspendCoroutineUninterceptedOrReturn<Nothing> { SessionRunner.runSession(SessionRunner(this), pending, it) }
            }
            delay(50)
            assertEquals(listOf("one", "two"), order)
            assertEquals(steps, pending.finished)
            // The session is still active after its last step and ends only when cancelled.
            assertTrue(session.isActive)
            session.cancelAndJoin()
            assertTrue(session.isCancelled)
        }
    }

    @Test
    fun inputSessionsReplaceEachOther() = runBlocking {
        val view = View(Robolectric.buildActivity(Activity::class.java).setup().get())
        fun request() = object : PlatformTextInputMethodRequest {
            override fun createInputConnection(outAttributes: EditorInfo) = BaseInputConnection(view, false)
        }
        val service = InputService()
        val collector = ViewFlowCollector(view, service, this)
        val first = request()
        val second = request()
        // UNDISPATCHED runs startSession up to its first suspension before launch returns, so the
        // service already holds the request at the next line.
        val a = launch(start = CoroutineStart.UNDISPATCHED) { collector.startSession(first) }
        assertSame(first, service.request)
        val b = launch(start = CoroutineStart.UNDISPATCHED) { collector.startSession(second) }
        // Gives the replaced session time to be cancelled once the second request takes over.
        delay(10)
        assertTrue(a.isCancelled)
        assertSame(second, service.request)
        b.cancelAndJoin()
        // Cancelling the remaining session clears the service's request and leaves no pending
        // start behind.
        assertNull(service.request)
        assertNull(collector.pendingStart.get())
    }

    @Test
    fun densityWrapperWaitsForCloseOrCancel() = runBlocking {
        val wrapper = DensityWrapper(Density(2f, 1f))
        // At density 2, 10.dp converts to 20 px.
        assertEquals(20f, with(wrapper) { 10.dp.toPx() })
        // awaitClose returns here on a fresh wrapper. After cancel it also returns, and cancelled
        // then reads false again, so the next wait starts clean.
        wrapper.awaitClose()
        // awaitCancel completes with true when woken by cancel() and with false when woken by
        // close().
        val cancelled = async(start = CoroutineStart.UNDISPATCHED) { wrapper.awaitCancel() }
        wrapper.cancel()
        assertTrue(cancelled.await())
        wrapper.awaitClose()
        assertFalse(wrapper.cancelled)
        val closed = async(start = CoroutineStart.UNDISPATCHED) { wrapper.awaitCancel() }
        wrapper.close()
        assertFalse(closed.await())
    }

    @Test
    fun searchRunnerEndsAtBoundOrTarget() = runBlocking(Frames()) {
        @Suppress("UNCHECKED_CAST")
        val animation = TargetBasedAnimation(tween(100), Float.VectorConverter, 0f, 100f) as Animation<Any?, AnimationVector>
        val free = AnimatedValue(0f, anyFloat)
        // With no bound, the run reaches the target: it ends Finished, with both the state and the
        // target at 100.
        val finished = SearchRunner(free, 0f, animation, Long.MIN_VALUE).invoke()
        assertEquals(AnimationEndReason.Finished, finished.endReason)
        assertEquals(100f, free.state.value)
        assertEquals(100f, free.target.value)

        // An upper bound of 50 stops the run early with BoundReached at 50 and clears the running
        // flag.
        val bounded = AnimatedValue(0f, anyFloat).apply { upperBound = 50f }
        val stopped = SearchRunner(bounded, 0f, animation, Long.MIN_VALUE).invoke()
        assertEquals(AnimationEndReason.BoundReached, stopped.endReason)
        assertEquals(50f, stopped.endState.value)
        assertFalse(bounded.running.value)

        // A cancelled run still finishes the value, so it is no longer marked running.
        val cancelled = AnimatedValue(0f, anyFloat)
        val run = launch { SearchRunner(cancelled, 0f, animation, Long.MIN_VALUE).invoke() }
        // Lets the launched run start and mark the value running before it is cancelled.
        yield()
        assertTrue(cancelled.running.value)
        run.cancelAndJoin()
        assertFalse(cancelled.running.value)
    }

    @Test
    fun thresholdUpdatesSetOrAnimate() {
        val frames = Frames()
        val store = ThresholdStore(0f)
        runBlocking(frames) {
            // With the animate flag false, the value is set to 5 without taking a single frame;
            // with it true, the change to 8 runs over several frames.
            ThresholdUpdater(store, 5f, false, snapSpec()).updateFromState(ThresholdState(1f))
            assertEquals(5f to 0, store.flow.value.value to frames.count)
            ThresholdUpdater(store, 8f, true, snapSpec()).updateFromState(ThresholdState(5f))
            assertEquals(8f, store.flow.value.value)
            assertTrue(frames.count > 2)

            val spec = mutableStateOf<AnimationSpec>(tween(50))
            // updateFromSpec also sets the value, and it replaces the spec held in the state with
            // snapSpec().
            ThresholdUpdater(store, 3f, true, snapSpec()).updateFromSpec(spec)
            assertEquals(3f, store.flow.value.value)
            assertEquals(snapSpec(), spec.value)
        }

        // followLatest skips an item when a newer one is already queued.
        val updates: Channel<Any?> = Channel(Channel.UNLIMITED)
        // All three values are queued and the channel is closed before followLatest runs, so it
        // drains them and returns.
        listOf(1f, 2f, 3f).forEach { updates.trySend(it) }
        updates.close()
        val applied = mutableListOf<Any?>()
        // Each write is recorded in applied, and reading gives the last one written, so the
        // assertion sees every value set, in order.
        val appliedState = object : MutableState<Any?> by mutableStateOf(null) {
            override var value: Any?
                get() = applied.lastOrNull()
                set(value) { applied += value }
        }
        runBlocking(frames) { coroutineScope { followLatest(updates, store, mutableStateOf<Any?>(snapSpec()), appliedState) } }
        // The assertions show 1f skipped and both 2f and 3f applied, with the store ending at 3f.
        assertEquals(listOf<Any?>(2f, 3f), applied)
        assertEquals(3f, store.flow.value.value)
    }

    @Test
    fun scrollingAnimatesDispatchesAndReads() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val parent = object : NestedScrollConnection {
            override suspend fun onPreFling(available: Velocity) = Velocity(0f, 3f)
            override suspend fun onPostFling(consumed: Velocity, available: Velocity) = Velocity(0f, 1f)
        }
        val dispatcher = NestedScrollDispatcher()
        activity.setContent {
            Box(Modifier.nestedScroll(parent)) {
                Box(Modifier.nestedScroll(object : NestedScrollConnection {}, dispatcher)) {
                    // A 100 dp viewport over 1000 dp of content, so the list can scroll.
                    Box(Modifier.size(100.dp).testTag("list").verticalScroll(rememberScrollState())) {
                        Box(Modifier.size(100.dp, 1000.dp))
                    }
                }
            }
        }
        // Drains the looper so composition and layout finish before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Walks from the content frame through its ComposeView to the inner Compose view, which
        // implements RootForTest.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        val list = root.semanticsOwner.getAllSemanticsNodes(false).first {
            it.config.getOrNull(SemanticsProperties.TestTag) == "list"
        }
        // The node's scroll-by-offset action consumes the whole amount on the vertical axis.
        assertEquals(40f, runBlocking(Frames()) { CurrentFloatReader(NodeHandle(list)).read(40f) })

        // The fling offers 10 to the parent, which takes 3; the fling leaves half of 7 and the
        // parent takes 1 of that afterwards: 10 - (3.5 - 1) is consumed.
        val halfFling = object : FlingBehavior {
            override suspend fun ScrollScope.performFling(initialVelocity: Float) = initialVelocity / 2
        }
        // ScrollableState { it } consumes every delta it is given, so only the fling behavior and
        // the parent decide how much velocity is left.
        val source = Source(true, false, dispatcher, ScrollableState { it }, halfFling)
        // 10 - (3.5 - 1) = 7.5 is consumed.
        assertEquals(Velocity(0f, 7.5f), runBlocking { source.twoStepSum(Velocity(0f, 10f)) })

        // animateToOffset scrolls the receiver frame by frame to the offset's vertical component.
        var scrolled = 0f
        // The receiver consumes every pixel and adds it to scrolled, so scrolled equals the
        // distance the animation moved.
        val receiver = object : ScrollScope {
            override fun scrollBy(pixels: Float): Float = pixels.also { scrolled += it }
        }
        val progress = Ref.FloatRef()
        // The offset is passed as its packed Long, and progress ends at the full 120 px of its
        // vertical part.
        runBlocking(Frames()) { receiver.animateToOffset(source, Offset(0f, 120f).packedValue, progress) }
        assertEquals(120f, progress.element)
        assertEquals(120f, scrolled, 0.001f)

        var classified: List<Any?> = emptyList()
        // TextClassifierSource is a function type of text, offset and classifier; classifyText
        // passes all three through unchanged.
        val classify: TextClassifierSource = { text, offset, classifier -> classified = listOf(text, offset, classifier) }
        runBlocking { classify.classifyText("call 555", 5L, TextClassifier.NO_OP) }
        assertEquals(listOf("call 555", 5L, TextClassifier.NO_OP), classified)
    }

    @Test
    fun durationMathKeepsUnitsAndInfinities() {
        // The encodings used below: a millisecond value is shifted left one bit with the low bit
        // set, and a nanosecond value is shifted left with the low bit clear.
        val millis = { ms: Long -> (ms shl 1) + 1 }
        val nanos = { ns: Long -> ns shl 1 }
        // 5 ms plus 2,500,000 ns gives 7,500,000 ns, expressed in nanoseconds.
        assertEquals(nanos(7_500_000), DurationMath.addMixedPrecision(5, 2_500_000))
        assertEquals(3L, DurationMath.toLongMilliseconds(millis(3)))
        // 2,500,000 ns truncates to 2 ms, and the infinities map to the Long extremes.
        assertEquals(2L, DurationMath.toLongMilliseconds(nanos(2_500_000)))
        assertEquals(Long.MAX_VALUE, DurationMath.toLongMilliseconds(DurationMath.INFINITE))
        assertEquals(Long.MIN_VALUE, DurationMath.toLongMilliseconds(DurationMath.NEG_INFINITE))
        // Two millisecond values, 2 and 3, add to 5,000,000 ns, so a sum that fits comes back in
        // nanoseconds.
        assertEquals(nanos(5_000_000), DurationMath.plusRaw(millis(2), millis(3)))
        assertEquals(nanos(5), DurationMath.plusRaw(nanos(2), nanos(3)))
        // 4e18 ns plus 4e18 ns is too large for the nanosecond form, so the sum comes back as 8e12
        // ms.
        assertEquals(millis(8_000_000_000_000), DurationMath.plusRaw(nanos(4_000_000_000_000_000_000), nanos(4_000_000_000_000_000_000)))
        assertEquals(nanos(1_000_007), DurationMath.plusRaw(nanos(7), millis(1)))
        // Infinity absorbs a finite value, and adding the two opposite infinities throws
        // IllegalArgumentException.
        assertEquals(DurationMath.INFINITE, DurationMath.plusRaw(DurationMath.INFINITE, nanos(7)))
        assertThrows(IllegalArgumentException::class.java) { DurationMath.plusRaw(DurationMath.INFINITE, DurationMath.NEG_INFINITE) }
    }
}
