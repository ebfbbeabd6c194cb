/*
 * Exercises ContinuationTask, one class whose last constructor argument picks the behavior it
 * runs. Each test casts an instance to a suspend function and calls it directly. The kinds shown
 * are 0 (a counting step loop), 1 (a frame-driven transition), 3 (scroll capture), 4 (event
 * forwarding), 5 (sharing commands), 7 (press and tap input) and 8 (a worker run on a dispatcher).
 * In every case shown, the argument just before the kind is null. Tests that need frames or a main
 * looper supply a hand-made MonotonicFrameClock or Robolectric's looper.
 */
package unnamed

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntRect
import java.util.EventListener
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContinuationTaskTest {
    /**
     * Only the function shape is cast; the parameter type A is unchecked, so a wrong choice shows
     * up only when the task uses its argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A> task(task: ContinuationTask) = task as suspend (A) -> Unit

    @Test
    fun launchedStepCountsEachIntervalUntilCancelled() = runBlocking {
        val state = StepState()
        val seen = mutableListOf<Any?>()
        lateinit var job: Job
        // job is lateinit because this lambda has to exist before launch returns the job it
        // cancels; cancelling at step 3 is the only thing that ends the loop.
        val onStep = { n: Any? -> seen += n; if (n == 3) job.cancel() }
        // StepConfig(1) sets the interval; the task records each step number in state and passes
        // it to onStep.
        job = launch(block = task<CoroutineScope>(ContinuationTask(onStep, StepConfig(1), state, null, 0)))
        job.join()
        assertEquals(listOf(1, 2, 3), seen)
        assertEquals(3, state.step)
        assertTrue(job.isCancelled)
    }

    @Test
    fun transitionAnimatesOverFramesToANewTargetOnlyThenCallsBack() {
        // Each frame comes 16 ms after the one before with no real waiting, so the 100 ms tween
        // needs more than five frames to reach fraction 1.
        val clock = object : MonotonicFrameClock {
            var frames = 0
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R) = onFrame(++frames * 16_000_000L)
        }
        val transition = TransitionState("a")
        val got = mutableListOf<Any?>()
        val spec = MutableValueState(mutableStateOf(tween<Float>(100)))
        val callback = MutableValueState(mutableStateOf({ s: Any? -> got += s }))
        // The clock is put in the runBlocking context, so the transition takes its frame times
        // from it.
        fun to(target: String) = runBlocking(clock) { task<CoroutineScope>(ContinuationTask(target, transition, spec, callback, null, 1))(this) }
        to("b")
        assertEquals("b", transition.current.getValue())
        assertEquals(listOf<Any?>("b"), got)
        assertTrue(clock.frames > 5 && transition.fraction == 1f)
        val frames = clock.frames
        // Asking for the target the transition already holds uses no frames and does not call back
        // again.
        to("b")
        assertEquals(frames, clock.frames)
        assertEquals(1, got.size)
    }

    @Test
    fun scrollCaptureCapturesOnlyTheContentPartOfTheArea() {
        val captured = mutableListOf<IntRect>()
        // The content area is (0, 0, 100, 200); the capture lambda yields first, so it runs as
        // real suspending work.
        val handler = ScrollCaptureHandler(IntRect(0, 0, 100, 200)) { _, area -> yield(); captured += area }
        val reported = mutableListOf<Rect>()
        fun request(area: Rect) = runBlocking {
            task<CoroutineScope>(ContinuationTask(handler, null, area, Consumer<Rect> { reported += it }, null, 3))(this)
        }
        // The first area overlaps the content, so only the overlap (50, 150, 100, 200) is captured
        // and reported. The second area lies wholly outside, so nothing is captured and an empty
        // Rect is reported.
        request(Rect(50, 150, 150, 250))
        request(Rect(200, 300, 250, 350))
        assertEquals(listOf(IntRect(50, 150, 100, 200)), captured)
        assertEquals(listOf(Rect(50, 150, 100, 200), Rect()), reported)
    }

    @Test
    fun eventsAreForwardedUntilAStopOrCancelEvent() = runBlocking {
        // An unlimited channel, so the sender never suspends and event order is fixed.
        val channel = Channel<StreamEvent>(Channel.UNLIMITED)
        val got = mutableListOf<Any?>()
        val forward = { e: Any? -> got += (e as ValueEvent).value }
        // The task forwards the event already held in current before it reads the channel; when it
        // finishes, current holds the event that ended it.
        val current = Ref.ObjectRef<Any?>().apply { element = ValueEvent(0) }
        launch {
            channel.send(ValueEvent(1))
            yield()
            // The anonymous StreamEvent is skipped, because forwarding it would fail the cast in
            // forward. CancelEvent ends the run, and ValueEvent(99) is left unread in the channel.
            listOf(object : StreamEvent() {}, ValueEvent(2), CancelEvent(), ValueEvent(99)).forEach { channel.send(it) }
        }
        task<Any?>(ContinuationTask(current, EventSource(channel), null, 4))(forward)
        assertEquals(listOf<Any?>(0, 1, 2), got)
        assertTrue(current.element is CancelEvent)
        assertEquals(99, (channel.tryReceive().getOrNull() as ValueEvent).value)

        // With StopEvent at the head of the queue, only the held ValueEvent(3) is forwarded, and
        // ValueEvent(7) is not.
        channel.send(StopEvent())
        channel.send(ValueEvent(7))
        current.element = ValueEvent(3)
        task<Any?>(ContinuationTask(current, EventSource(channel), null, 4))(forward)
        assertEquals(listOf<Any?>(0, 1, 2, 3), got)
    }

    @Test
    fun sharingCommandsCollectDoNothingOrReset() {
        val holder = MutableStateHolder(0f)
        val upstream = UpstreamFlow(flow { emit(1f); yield(); emit(2f) })
        // Each command runs the task once, with the SharingCommand as its argument; 0f is the
        // value that a reset restores.
        fun command(c: SharingCommand) = runBlocking { task<SharingCommand>(ContinuationTask(upstream, holder, 0f, null, 5))(c) }
        // START collects the whole upstream, so the holder ends at its last value, 2f. STOP leaves
        // that value. STOP_AND_RESET_REPLAY_CACHE puts back the initial 0f.
        command(SharingCommand.START)
        assertEquals(2f, holder.flow.value)
        command(SharingCommand.STOP)
        assertEquals(2f, holder.flow.value)
        command(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        assertEquals(0f, holder.flow.value)
    }

    @Test
    fun inputHandlerPressesThenTapsOrCancelsAtThePointer() {
        val events = mutableListOf<String>()
        // tryAwaitRelease gives true when the pointer goes up and false when the gesture is
        // cancelled.
        val onPress: suspend PressGestureScope.(Offset) -> Unit = { at -> events += "press $at"; events += "released ${tryAwaitRelease()}" }
        val onTap = { at: Offset -> events += "tap $at" }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Box(Modifier.fillMaxSize().pointerInput(Unit) {
                // Inside pointerInput, the task gets the PointerInputScope as its first argument
                // and the enclosing coroutine scope as its call argument.
                coroutineScope { task<CoroutineScope>(ContinuationTask(this@pointerInput, onPress, onTap, null, 7))(this) }
            })
        }
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // Each event is sent at y = 20, and the main looper is drained afterwards so Compose
        // handles it before the next one.
        fun touch(action: Int, x: Float) {
            val now = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Drains once first so composition and layout are done before any touch arrives.
        shadowOf(Looper.getMainLooper()).idle()
        touch(MotionEvent.ACTION_DOWN, 10f)
        touch(MotionEvent.ACTION_UP, 10f)
        touch(MotionEvent.ACTION_DOWN, 30f)
        touch(MotionEvent.ACTION_CANCEL, 30f)
        val first = Offset(10f, 20f)
        val second = Offset(30f, 20f)
        // The tap is recorded before "released true", so onTap runs before onPress resumes from
        // its release wait; a cancelled press gets no tap.
        assertEquals(listOf("press $first", "tap $first", "released true", "press $second", "released false"), events)
    }

    @Test
    fun workerRunsOnItsDispatcherAfterASnapshotAndAlwaysDropsTheListener() {
        // The listener is added before each run; the assertions show the task removes it on
        // success and on failure alike.
        val registry = Registry()
        val listener = object : EventListener {}
        val config = mutableMapOf("n" to 1)
        val tracker = Tracker()
        @Suppress("UNCHECKED_CAST")
        fun run(work: suspend (Any?) -> Any?, tracked: Tracker?) = runBlocking {
            registry.listeners() += listener
            val worker = Worker(config, Dispatchers.IO, work)
            // The ObjectRef carries the tracker (or null) that receives a snapshot of the worker's
            // config.
            task<CoroutineScope>(ContinuationTask(Ref.ObjectRef<Any?>().apply { element = tracked }, worker, registry, listener, null, 8))(this)
        }
        var thread = ""
        run({ c -> (c as MutableMap<String, Int>)["n"] = 2; thread = Thread.currentThread().name }, tracker)
        // The snapshot still shows n = 1 although the work set it to 2, so it is taken before the
        // work runs.
        assertEquals(mapOf("n" to 1), tracker.snapshot)
        assertEquals(2, config["n"])
        // Threads of Dispatchers.IO are named with the DefaultDispatcher prefix, which shows the
        // work left the runBlocking thread.
        assertTrue(thread, thread.startsWith("DefaultDispatcher"))
        assertTrue(registry.listeners().isEmpty())

        // A failing work lambda rethrows its IllegalStateException to the caller, and the listener
        // is still removed.
        assertThrows(IllegalStateException::class.java) { run({ error("failed") }, null) }
        assertTrue(registry.listeners().isEmpty())
    }
}
