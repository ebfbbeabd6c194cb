/*
 * Implements several coroutine bodies in one class, choosing the body by a kind byte. Each call to
 * invoke builds a fresh copy through create, which carries over the captured values and, for some
 * kinds, stores the call's argument in state. The copy is then started with Unit. invokeSuspend
 * works as a small state machine. A kind sets invoked just before a call that may return
 * COROUTINE_SUSPENDED. If the call suspends, the method returns that marker, and a later resume
 * re-enters with the call's result and takes the invoked branch. The fields state and captured0
 * also hold values that must survive that suspension.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntRect
import com.peassolutions.enoniva.R
import java.util.EventListener
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingCommand
import org.json.JSONObject
import java.util.function.Consumer

/**
 * Suspend lambda whose body is chosen by [kind]. It holds up to four captured
 * values and resumes from [invoked] after a suspension.
 */
class ContinuationTask : BaseSuspendLambda, TwoArgFunction {

    /**
     * False on the first entry, when result is only the starting Unit. True once the body has
     * issued its suspending call, so the incoming result is that call's value or failure. Kind 1
     * can return before setting it when no animation is needed.
     */
    @JvmField
    var invoked: Boolean = false

    /**
     * Selects the branch in invoke, create and invokeSuspend. Values 0 to 7 each have their own
     * branch, and any other value falls to the last one. create tags copies made by that last
     * branch with 8.
     */
    @JvmField
    val kind: Byte

    /**
     * Read as first in create and invokeSuspend, while captured2 is read as second. Both are final
     * and set only by the constructors.
     */
    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    var captured0: Any? = null

    /**
     * state and captured0 are mutable because branches overwrite them before suspending. Kind 2
     * keeps the trimmed token and the parser there, kind 4 the callback and the event ref, and
     * kind 5 clears state once the command is read.
     */
    @JvmField
    var state: Any? = null

    /**
     * Leaves state null. create uses this form for kinds 0, 5 and 7 and then fills state with the
     * invoke argument.
     */
    constructor(
        captured0: Any?,
        captured1: Any?,
        captured2: Any?,
        continuation: Continuation?,
        kind: Byte,
    ) : super(2, continuation) {
        this.kind = kind
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Leaves captured0 and state null. create uses this form for kinds 2, 4 and 6, and kinds 4 and
     * 6 then get state from the invoke argument.
     */
    constructor(
        captured1: Any?,
        captured2: Any?,
        continuation: Continuation?,
        kind: Byte,
    ) : super(2, continuation) {
        this.kind = kind
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Full form that also takes state. create uses it for kinds 1 and 3 and for the last branch,
     * which carry the current instance's state over to the copy.
     */
    constructor(
        state: Any?,
        captured0: Any?,
        captured1: Any?,
        captured2: Any?,
        continuation: Continuation?,
        kind: Byte,
    ) : super(2, continuation) {
        this.kind = kind
        this.state = state
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
    }

    /**
     * Casts the argument to the type its kind expects, asks create for a new instance so this one
     * stays an unchanged template, and starts that instance with Unit. A wrongly typed argument
     * throws ClassCastException here.
     */
    override fun invoke(arg: Any?, continuation: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val scope = arg as CoroutineScope?
                (create(continuation as Continuation?, scope) as ContinuationTask).invokeSuspend(unit)
                return COROUTINE_SUSPENDED
            }
            1 -> {
                val scope = arg as CoroutineScope?
                return (create(continuation as Continuation?, scope) as ContinuationTask).invokeSuspend(unit)
            }
            2 -> {
                val scope = arg as CoroutineScope?
                return (create(continuation as Continuation?, scope) as ContinuationTask).invokeSuspend(unit)
            }
            3 -> {
                val scope = arg as CoroutineScope?
                return (create(continuation as Continuation?, scope) as ContinuationTask).invokeSuspend(unit)
            }
            4 -> {
                // For kind 4 the argument is the callback that receives value events. create
                // stores it in state.
                val callback = arg as OneArgFunction?
                return (create(continuation as Continuation?, callback) as ContinuationTask).invokeSuspend(unit)
            }
            5 -> {
                // The sharing command becomes the new instance's state, and invokeSuspend branches
                // on its ordinal.
                val command = arg as SharingCommand?
                return (create(continuation as Continuation?, command) as ContinuationTask).invokeSuspend(unit)
            }
            6 -> {
                val scope = arg as CoroutineScope?
                return (create(continuation as Continuation?, scope) as ContinuationTask).invokeSuspend(unit)
            }
            7 -> {
                val scope = arg as CoroutineScope?
                return (create(continuation as Continuation?, scope) as ContinuationTask).invokeSuspend(unit)
            }
            else -> {
                val scope = arg as CoroutineScope?
                return (create(continuation as Continuation?, scope) as ContinuationTask).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies the captured fields into a new instance of the same kind, casting each to the type
     * its branch later reads. Kinds 0, 4, 5, 6 and 7 put value into state. Kinds 1 and 3 and the
     * last branch keep this instance's state and ignore value. Kind 2 ignores both.
     */
    override fun create(continuation: Continuation?, value: Any?): Continuation {
        val kind = this.kind
        val second = this.captured2
        val first = this.captured1
        when (kind.toInt()) {
            0 -> {
                val task = ContinuationTask(
                    captured0 as OneArgFunction?, first as StepConfig?, second as StepState?,
                    continuation, 0.toByte()
                )
                task.state = value
                return task
            }
            // The target value for the transition lives in state and is copied from this instance.
            1 -> return ContinuationTask(
                this.state, captured0 as TransitionState?, first as MutableValueState?,
                second as MutableValueState?, continuation, 1.toByte()
            )
            // Only the raw token text and the view model are needed, because the token is
            // validated and saved in state during the run.
            2 -> return ContinuationTask(first as String?, second as SessionViewModel?, continuation, 2.toByte())
            3 -> return ContinuationTask(
                this.state as ScrollCaptureHandler?, captured0 as ScrollCaptureSession?, first as Rect?,
                second as Consumer<*>?, continuation, 3.toByte()
            )
            4 -> {
                // first is the ObjectRef that holds the current event, and second is the
                // EventSource whose channel supplies the next events.
                val task = ContinuationTask(first as Ref.ObjectRef<Any?>?, second as EventSource?, continuation, 4.toByte())
                task.state = value
                return task
            }
            5 -> {
                val task = ContinuationTask(
                    captured0 as UpstreamFlow?, first as MutableStateHolder?, second as Float?,
                    continuation, 5.toByte()
                )
                task.state = value
                return task
            }
            6 -> {
                val task = ContinuationTask(first as SessionViewModel?, second as MutableValueState?, continuation, 6.toByte())
                task.state = value
                return task
            }
            7 -> {
                val task = ContinuationTask(
                    captured0 as PointerInputScope?, first as ThreeArgFunction?, second as InputCallback?,
                    continuation, 7.toByte()
                )
                task.state = value
                return task
            }
            else -> return ContinuationTask(
                this.state as Ref.ObjectRef<Any?>?, captured0 as Worker?, first as Registry?,
                second as EventListener?, continuation, 8.toByte()
            )
        }
    }

    /**
     * result is Unit on the first entry and the resumed call's outcome on later ones.
     * throwOnFailure rethrows a failed outcome before it is used. A return of COROUTINE_SUSPENDED
     * tells the caller to wait for a resume.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var unitResult: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        val first = this.captured1
        val second = this.captured2
        when (kind.toInt()) {
            // Kind 0 builds a LaunchedBlock from the captured values and runs it with runInScope,
            // using the scope stored in state.
            0 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (!invoked) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = this.state as CoroutineScope?
                    val block = LaunchedBlock(
                        scope, this.captured0 as OneArgFunction?, first as StepConfig?,
                        second as StepState?, null, 0.toByte()
                    )
                    this.invoked = true
                    if (CoroutineHelpers.runInScope(block, this) === suspended) {
                        return suspended
                    }
                }
                Failures.nothingReturned()
                return null
            }
            // Kind 1 animates the transition toward the target in state. The spec comes from the
            // holder in captured1 and the completion callback from the holder in captured2.
            1 -> {
                val target = this.state
                val transition = this.captured0 as TransitionState
                val invoked = this.invoked
                if (invoked) {
                    if (!invoked) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(result)
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // When the transition already shows the target, the branch returns Unit at
                    // once. In that case no animation runs and the callback is not called.
                    if (target == transition.current.getValue()) {
                        return unitResult
                    }
                    val spec = (first as MutableValueState).getValue() as FiniteAnimationSpec<Float>?
                    this.invoked = true
                    if (TransitionState.animate(transition, target, spec, this) === suspended) {
                        return suspended
                    }
                }
                // The callback holder is read only after the animation ends, so the value current
                // at completion is used. A null callback is skipped.
                val callback = (second as MutableValueState).getValue() as OneArgFunction?
                if (callback != null) {
                    callback.invoke(transition.snapshot())
                }
                return unitResult
            }
            // Kind 2 validates a token, requests the account behind it and, on success, stores the
            // credentials and marks the session logged in.
            2 -> {
                val session = second as SessionViewModel
                val invoked = this.invoked
                val token: String
                if (invoked) {
                    if (!invoked) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    token = this.state as String
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // Whitespace is trimmed before the length check. For example, "  abc123  "
                    // trims to six characters, fails the check below, and sets the error without
                    // calling setLoading or the network.
                    token = TextUtil.trim(first as String?).toString()
                    if (token.length < 10) {
                        val formatArgs = arrayOfNulls<Any>(0)
                        val context: Context? = Globals.appContext
                        val message = context?.getString(R.string.err_bad_token, *formatArgs) ?: ""
                        session.setError(message)
                        return unitResult
                    }
                    // Loading is switched on only after validation, so the rejected path never
                    // toggles it.
                    session.setLoading(true)
                }
                // The inner catch turns any Exception into a shown error, and the outer catch
                // handles other Throwables by clearing loading before rethrowing. A suspension
                // returns from inside both, so loading stays on until the resumed run reaches
                // setLoading(false).
                try {
                    try {
                        val response: Any?
                        if (invoked) {
                            CoroutineHelpers.throwOnFailure(result)
                            response = result
                        } else {
                            val parser = AccountInfo.PARSER
                            val client = ApiClient(session.store.baseUrl(), token, session.userAgent)
                            // The token is saved in state so the resumed run can read it back in
                            // the invoked branch above.
                            this.state = token
                            this.captured0 = parser
                            this.invoked = true
                            response = ApiClient.requestGet(client, "/api/me", null, this, 6)
                            if (response === suspended) {
                                return suspended
                            }
                        }
                        val json = response as JSONObject?
                        val account = TaggedHelper.parseProfile(json)
                        val userId = account.user.id
                        val settings = session.store
                        val store = session.store
                        (settings.securePrefs as PreferenceStore).putString("apiToken", token)
                        store.setSessionCookie(null)
                        (store.securePrefs as PreferenceStore).putString("webSession", null)
                        store.setUserId(userId)
                        // The tracker key joins the base URL and the user id with a bar. For
                        // example, base "host" and id 42 give "host|42".
                        session.sessionTracker.setAccount(store.baseUrl() + "|" + userId)
                        session.currentUser.value = account
                        session.loggedIn.value = true
                    } catch (e: Exception) {
                        session.setError(e.message)
                    }
                } catch (e: Throwable) {
                    session.setLoading(false)
                    throw e
                }
                session.setLoading(false)
                return unitResult
            }
            // Kind 3 passes the rectangle to the handler's capture request and hands the returned
            // bounds, converted back to an Android Rect, to the Consumer.
            3 -> {
                val invoked = this.invoked
                val captured: Any?
                if (invoked) {
                    if (!invoked) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CoroutineHelpers.throwOnFailure(result)
                    captured = result
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val handler = this.state as ScrollCaptureHandler
                    val session = this.captured0 as ScrollCaptureSession?
                    val rect = first as Rect
                    // IntRect takes left, top, right and bottom in the same order as Rect, so the
                    // edges carry over unchanged.
                    val bounds = IntRect(rect.left, rect.top, rect.right, rect.bottom)
                    this.invoked = true
                    // On suspension, the resumed run takes its bounds from result and skips this
                    // setup.
                    captured = handler.requestCapture(session, bounds, this)
                    if (captured === suspended) {
                        return suspended
                    }
                }
                val bounds = captured as IntRect?
                @Suppress("UNCHECKED_CAST")
                (second as Consumer<Any?>).accept(RectConversions.toAndroidRect(bounds))
                return unitResult
            }
            4 -> {
                val ref = first as Ref.ObjectRef<Any?>
                val invoked = this.invoked
                val callback: OneArgFunction
                if (invoked) {
                    if (!invoked) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume, the callback and the ref come back from the fields saved before
                    // receive. The received event is written into the ref, and the loop then
                    // examines it from the top.
                    val pending = this.captured0 as Ref.ObjectRef<Any?>
                    callback = this.state as OneArgFunction
                    CoroutineHelpers.throwOnFailure(result)
                    pending.element = result as StreamEvent?
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    callback = this.state as OneArgFunction
                }
                // Forward value events until a stop or cancel event arrives.
                while (true) {
                    // The loop starts from whatever event the ref already holds, so an event
                    // placed there before the first run is handled first.
                    val event = ref.element
                    if (event is StopEvent || event is CancelEvent) {
                        break
                    }
                    // Events that are neither value, stop nor cancel events are not forwarded, but
                    // the loop still moves on to the next receive.
                    val valueEvent: ValueEvent? = if (event is ValueEvent) {
                        event
                    } else {
                        null
                    }
                    if (valueEvent != null) {
                        callback.invoke(valueEvent)
                    }
                    // With no channel, the ref is set to null instead of being filled by a
                    // receive.
                    val channel = (second as EventSource).channel
                    val next: StreamEvent?
                    if (channel != null) {
                        this.state = callback
                        this.captured0 = ref
                        this.invoked = true
                        // The callback and the ref are stored first so that a resumed run can
                        // rebuild its locals from state and captured0.
                        val received = channel.receive(this)
                        if (received === suspended) {
                            // Storing the marker in unitResult and breaking lets the single return
                            // below report the suspension.
                            unitResult = suspended
                            break
                        }
                        next = received as StreamEvent?
                    } else {
                        next = null
                    }
                    ref.element = next
                }
                return unitResult
            }
            5 -> {
                // Kind 5 reacts to a kotlinx SharingCommand by ordinal. START collects the
                // upstream into the holder, STOP does nothing, and STOP_AND_RESET_REPLAY_CACHE
                // writes the initial value from captured2 back.
                val stateHolder = first as MutableStateHolder
                val command = this.state as SharingCommand?
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        CoroutineHelpers.throwOnFailure(result)
                        return unitResult
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val ordinal = command!!.ordinal
                    if (ordinal == 0) {
                        val upstream = this.captured0 as UpstreamFlow
                        // The command is no longer needed once collection starts, so state is
                        // cleared before suspending.
                        this.state = null
                        this.invoked = true
                        if (upstream.collect(stateHolder, this) === suspended) {
                            unitResult = suspended
                        }
                        return unitResult
                    }
                    if (ordinal == 1) {
                        return unitResult
                    }
                    if (ordinal == 2) {
                        // An initial value equal to the NULL_VALUE sentinel cannot be restored, so
                        // the reset is refused with UnsupportedOperationException.
                        val initial: Any? = second as Float?
                        if (initial === FlowSymbols.NULL_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        stateHolder.update(null, initial)
                        return unitResult
                    }
                    // Any other ordinal reaches noBranchMatched.
                    WhenErrors.noBranchMatched()
                }
                return null
            }
            // Kind 6 loads contacts and either stores the list or hands the error to the view
            // model.
            6 -> {
                val session = first as SessionViewModel
                val invoked = this.invoked
                if (invoked) {
                    if (!invoked) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                }
                var outcome: Any?
                try {
                    // A failure passed in on resume is rethrown inside this try, so it is caught
                    // below like any request or parse error.
                    val response: Any?
                    if (invoked) {
                        CoroutineHelpers.throwOnFailure(result)
                        response = result
                    } else {
                        val parser = ContactsPage.PARSER
                        val client = session.createApiClient()
                        // The query asks for contacts sorted by strength and limited to five.
                        val query = MapUtils.mapOf(Pair("sort", "strength"), Pair("limit", "5"))
                        this.state = null
                        this.captured0 = parser
                        this.invoked = true
                        response = ApiClient.requestGet(client, "/api/contacts", query, this, 4)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    val json = response as JSONObject?
                    outcome = ContactsParser.parse(json)
                } catch (e: Throwable) {
                    // Every Throwable becomes a ResultFailure, so this branch reports errors
                    // through handleError instead of throwing.
                    outcome = ResultFailure(e)
                }
                val contacts = second as MutableValueState
                // The contacts holder changes only on success, so it keeps its previous list when
                // the request fails.
                if (outcome !is ResultFailure) {
                    contacts.setValue((outcome as ContactsPage).contacts)
                }
                // exceptionOrNull gives back the Throwable wrapped in a failure, and handleError
                // is called only in that case.
                val error = Results.exceptionOrNull(outcome)
                if (error != null) {
                    session.handleError(error)
                }
                return unitResult
            }
            7 -> {
                // Kind 7 wraps the pointer input scope in an adapter and runs an InputHandlerBlock
                // through awaitInScope.
                val inputScope = this.captured0 as PointerInputScope?
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unitResult = null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    val scope = this.state as CoroutineScope?
                    val adapter = InputScopeAdapter(inputScope)
                    // The block receives the scope from state, the adapter, and the two captured
                    // handlers.
                    val block = InputHandlerBlock(scope, adapter, first as ThreeArgFunction?, second as InputCallback?, null)
                    this.invoked = true
                    if (Globals.awaitInScope(inputScope, block, this) === suspended) {
                        unitResult = suspended
                    }
                }
                return unitResult
            }
            else -> {
                // The last branch records the worker's configuration in an optional tracker, runs
                // the worker's block on its dispatcher, and removes the listener from the registry
                // afterward.
                val listener = second as EventListener?
                val registry = first as Registry
                val worker = this.captured0 as Worker
                val invoked = this.invoked
                if (invoked) {
                    if (!invoked) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineHelpers.throwOnFailure(result)
                    // The tracker is read through the ref in state. When the ref holds null, no
                    // snapshot is taken.
                    val tracker = (this.state as Ref.ObjectRef<Any?>).element as Tracker?
                    if (tracker != null) {
                        tracker.snapshot = CoroutineHelpers.snapshotOf(worker.config)
                    }
                }
                try {
                    if (invoked) {
                        CoroutineHelpers.throwOnFailure(result)
                    } else {
                        this.invoked = true
                        // invoked is set before runOn, so a resumed run goes to the failure check
                        // instead of starting the worker again.
                        val block = WorkerBlock(worker, null)
                        val context = this.lambdaContext
                        // The Job of this coroutine's context is passed into the block so that the
                        // work on the dispatcher is tied to it.
                        val job = CoroutineContexts.jobOf(context)
                        var outcome = Dispatching.runOn(
                            worker.dispatcher,
                            LaunchedBlock(worker, block, job, null, 3.toByte()),
                            this
                        )
                        // Any result other than suspension is replaced by Unit, so only a
                        // suspension makes the branch return early.
                        if (outcome !== suspended) {
                            outcome = unitResult
                        }
                        if ((if (outcome !== suspended) unitResult else outcome) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // The listener is removed on failure before rethrowing, and again on normal
                    // completion below. A suspension returns from inside the try, so removal waits
                    // for the resumed run to finish or fail.
                    registry.listeners().remove(listener)
                    throw e
                }
                registry.listeners().remove(listener)
                return unitResult
            }
        }
    }
}
