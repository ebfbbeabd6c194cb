/*
 * A single callback whose invoke(obj) runs one of 23 behaviours: cases 0 to 21, plus a default
 * branch for any other kind. Each branch casts the stored payload and the argument to the types it
 * expects, so a kind paired with the wrong payload fails with ClassCastException. The branches
 * update state cells, shut down a recomposer, consume scroll deltas, copy parameters onto graphics
 * layers, record snapshot reads, draw a drawable, forward context-menu data and set a toggle from
 * autofill. Most branches return Unit; some return a Boolean, a Float or a new object.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.autofill.AutofillValue;

import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Single callback class whose behaviour is selected by kind.
public final class TaskDispatcher implements Callback {
    /**
     * Chosen by the caller of the first constructor; the second constructor always sets 19.
     */
    public final byte kind;
    public final Object payload;

    public TaskDispatcher(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Builds a kind-19 dispatcher whose payload is the target that receives context-menu data.
     */
    public TaskDispatcher(TaskDispatcher target, KeyToken keyToken) {
        this.kind = 19;
        this.payload = target;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        // These defaults are returned unchanged by branches that do not reassign them: flag false,
        // bool null and accepted true.
        boolean flag = false;
        Boolean bool = null;
        boolean accepted = true;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                Holder holder = (Holder) payload;
                String text = (String) obj;
                // getClass throws on a null argument before anything is stored.
                text.getClass();
                ((MutableValue) holder.state).setValue(text);
                return Unit.INSTANCE;
            }
            case 1:
                ((Sink) payload).accept(obj);
                return Unit.INSTANCE;
            case 2: {
                EffectRecomposer recomposer = (EffectRecomposer) payload;
                Throwable failure = (Throwable) obj;
                // The failure becomes the cause, so whoever sees the cancellation can reach the
                // original error.
                CancellationException cancellationException = new CancellationException("Recomposer effect job completed");
                cancellationException.initCause(failure);
                // Everything after this point runs under the recomposer lock. With a live job, the
                // state moves to ShuttingDown, the job is cancelled with the exception, pending is
                // cleared and a handler is subscribed to finish the shutdown. Without a job, the
                // exception is kept as the failure and the state jumps straight to ShutDown.
                synchronized (recomposer.lock) {
                    JobHandle job = recomposer.job;
                    if (job != null) {
                        StateMachine stateMachine = recomposer.stateMachine;
                        RunState state = RunState.ShuttingDown;
                        stateMachine.getClass();
                        stateMachine.transition((Object) null, state);
                        job.cancel(cancellationException);
                        recomposer.pending = null;
                        job.subscribe(new FailureHandler(recomposer, failure, (byte) 18));
                    } else {
                        recomposer.failure = cancellationException;
                        StateMachine stateMachine = recomposer.stateMachine;
                        RunState state = RunState.ShutDown;
                        stateMachine.getClass();
                        stateMachine.transition((Object) null, state);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3:
                ((Tracker) payload).track((Event) obj);
                return Unit.INSTANCE;
            case 4: {
                ItemMatcher matcher = ((Delegate) payload).matcher;
                // With no matcher, every item is accepted.
                return matcher != null ? matcher.test(obj) : accepted;
            }
            case 5: {
                Scroller scroller = (Scroller) payload;
                float floatValue = ((Float) obj).floatValue();
                FloatValue value = scroller.value;
                // The sub-pixel remainder carries over between calls. For example, value 10, delta
                // 3.7, remainder 0.2 and range 20 give about 13.9, which is not clamped, so 4 is
                // applied, the remainder becomes about -0.1 and 3.7 is returned. With value 18 and
                // delta 5, the result clamps to 20 and only 2 is returned.
                float f = value.get() + floatValue + scroller.remainder;
                float clamp = MathUtils.clamp(f, 0.0f, scroller.range.get());
                if (f == clamp) {
                    flag = true;
                }
                float applied = clamp - value.get();
                int round = Math.round(applied);
                value.set(value.get() + round);
                scroller.remainder = applied - ((float) round);
                if (!flag) {
                    floatValue = applied;
                }
                return Float.valueOf(floatValue);
            }
            case 6: {
                SourceScope scope = (SourceScope) payload;
                PackedLong packed = (PackedLong) obj;
                // Advances the scope from its current position and velocity by the packed argument
                // and wraps the result in a new PackedLong.
                long advanced = scope.advance(scope.position, packed.value, scope.velocity);
                return new PackedLong(advanced);
            }
            case 7: {
                Gesture gesture = (Gesture) payload;
                PressEvent event = (PressEvent) obj;
                long timestamp = event.timestamp;
                Node node = (Node) gesture.node;
                // The press is handled only for an attached node with non-empty text whose focus
                // has a layout. The event is consumed only in that case.
                if (node.isAttached() && node.getState().content.text.length() != 0) {
                    Focus focus = node.focus;
                    if (focus != null && focus.getLayout() != null) {
                        gesture.handle(node.getState(), timestamp, false, Marker.ADJUSTMENT);
                        flag = true;
                    }
                }
                if (flag) {
                    event.consume();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Binding binding = (Binding) payload;
                Bindings.bind((Slot) obj, binding.value);
                return Unit.INSTANCE;
            }
            case 9: {
                FloatProvider provider = (FloatProvider) payload;
                ((List) obj).add((Float) provider.get());
                return Boolean.TRUE;
            }
            case 10: {
                ValueSupplier supplier = (ValueSupplier) payload;
                obj.getClass();
                return supplier.get();
            }
            case 11: {
                Ref ref = (Ref) payload;
                ((Scope) obj).getClass();
                if (ref != null) {
                    ((CancellableRef) ref).cancel();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Params params = (Params) payload;
                Layer layer = (Layer) obj;
                // Scale is three times the layer's size factor; the other four properties come
                // straight from the parameters.
                layer.setScale(layer.size.getFactor() * 3.0f);
                layer.setTranslationX(params.translationX);
                layer.setTranslationY(params.translationY);
                layer.setAlpha(params.alpha);
                layer.setRotation(params.rotation);
                return Unit.INSTANCE;
            }
            case 13: {
                LayerParams params = (LayerParams) payload;
                Layer layer = (Layer) obj;
                layer.setPivotX(params.pivotX);
                layer.setPivotY(params.pivotY);
                layer.setCameraDistance(params.cameraDistance);
                // Properties written as plain fields raise a change bit in flags only when the new
                // value differs. Passing the same parameters twice therefore leaves flags
                // untouched the second time. Color filter and shape are compared with null-safe
                // equality.
                float offsetX = params.offsetX;
                if (layer.offsetX != offsetX) {
                    layer.flags |= 8;
                    layer.offsetX = offsetX;
                }
                float offsetY = params.offsetY;
                if (layer.offsetY != offsetY) {
                    layer.flags |= 16;
                    layer.offsetY = offsetY;
                }
                layer.setScale(params.scale);
                float skewX = params.skewX;
                if (layer.skewX != skewX) {
                    layer.flags |= 256;
                    layer.skewX = skewX;
                }
                float skewY = params.skewY;
                if (layer.skewY != skewY) {
                    layer.flags |= 512;
                    layer.skewY = skewY;
                }
                float tiltX = params.tiltX;
                if (layer.tiltX != tiltX) {
                    layer.flags |= 1024;
                    layer.tiltX = tiltX;
                }
                float tiltY = params.tiltY;
                if (layer.tiltY != tiltY) {
                    layer.flags |= 2048;
                    layer.tiltY = tiltY;
                }
                layer.setShadowElevation(params.shadowElevation);
                layer.setTranslationX(params.translationX);
                layer.setTranslationY(params.translationY);
                layer.setAlpha(params.alpha);
                layer.setRotation(params.rotation);
                int blendMode = params.blendMode;
                if (layer.blendMode != blendMode) {
                    layer.flags |= 32768;
                    layer.blendMode = blendMode;
                }
                int strategy = params.strategy;
                if (layer.strategy != strategy) {
                    layer.flags |= 524288;
                    layer.strategy = strategy;
                }
                LayerColor colorFilter = params.colorFilter;
                if (!Intrinsics.areEqual(layer.colorFilter, colorFilter)) {
                    layer.flags |= 262144;
                    layer.colorFilter = colorFilter;
                }
                LayerShape shape = params.shape;
                if (!Intrinsics.areEqual(layer.shape, shape)) {
                    layer.flags |= 1048576;
                    layer.shape = shape;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Subscription subscription = (Subscription) payload;
                FlowOwner owner = subscription.owner;
                owner.getClass();
                if (!Intrinsics.areEqual(subscription.owner, owner)) {
                    Assertions.warn("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                // The first watched object is kept alone in soleWatched. The second moves both
                // into a new WatchSet and clears soleWatched, and later ones join the set. For
                // example, adding A, then B, then C ends with the set {A, B, C}.
                WatchSet watchSet = subscription.watchSet;
                Object soleWatched = subscription.soleWatched;
                if (watchSet == null) {
                    if (soleWatched == null) {
                        subscription.soleWatched = obj;
                    } else {
                        WatchSet empty = WatchSets.EMPTY;
                        WatchSet newSet = new WatchSet();
                        newSet.add(soleWatched);
                        newSet.add(obj);
                        subscription.watchSet = newSet;
                        subscription.soleWatched = null;
                    }
                } else {
                    if (soleWatched != null) {
                        Assertions.warn("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    watchSet.add(obj);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                StateObserver observer = (StateObserver) payload;
                // Under the observer lock, the read set for the current scope is created on first
                // use and registered in readSets under that scope; then the read is recorded with
                // the scope's token. Both current and its scope must be non-null, because getClass
                // throws otherwise.
                synchronized (observer.lock) {
                    ObservedScope observed = observer.current;
                    observed.getClass();
                    Object currentScope = observed.currentScope;
                    currentScope.getClass();
                    int token = observed.token;
                    ScopeSet readSet = observed.readSet;
                    if (readSet == null) {
                        readSet = new ScopeSet();
                        observed.readSet = readSet;
                        observed.readSets.put(currentScope, readSet);
                    }
                    observed.recordRead(obj, token, currentScope, readSet);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                AnimationTarget target = (AnimationTarget) payload;
                VectorConverter converter = Defaults.vectorConverter;
                AnimationValue animationValue = (AnimationValue) obj;
                // Feeds the current state value and the vector converted back through the default
                // converter to the target.
                target.update(animationValue.state.getValue(), converter.fromVector.invoke(animationValue.vector));
                return Unit.INSTANCE;
            }
            case 17: {
                Drawable drawable = (Drawable) payload;
                DrawingScope drawingScope = (DrawingScope) obj;
                LayerCanvas canvas = drawingScope.getDrawContext().getCanvas();
                // The packed size holds two float bit patterns: the high 32 bits give the right
                // bound and the low 32 bits give the bottom bound, each truncated to int, so 100.6
                // becomes 100.
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawingScope.getSize() >> 32)), (int) Float.intBitsToFloat((int) (drawingScope.getSize() & 4294967295L)));
                drawable.draw(CanvasAdapter.toNative(canvas));
                return Unit.INSTANCE;
            }
            case 18: {
                Receiver receiver = (Receiver) payload;
                ((Callback) obj).invoke(receiver);
                return Unit.INSTANCE;
            }
            case 19: {
                TaskDispatcher target = (TaskDispatcher) payload;
                TraversableNode node = (TraversableNode) obj;
                // Returns TRUE after forwarding the node's data to the target. Any other node type
                // is reported and yields null.
                if (node instanceof ContextMenuDataNode) {
                    target.invoke(((ContextMenuDataNode) node).data);
                    bool = Boolean.TRUE;
                } else {
                    Diagnostics.report("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.");
                }
                return bool;
            }
            case 20: {
                ScrollRange range = (ScrollRange) payload;
                float floatValue2 = ((Float) obj).floatValue();
                MutableFloat offset = range.offset;
                // The offset is kept between 0 and the limit. For example, offset 8, limit 10 and
                // delta 5 would give 13, so only 2 is applied and returned; a delta of -12 would
                // give -4, so -8 is used.
                float next = offset.get() + floatValue2;
                MutableFloat limit = range.limit;
                if (next > limit.get()) {
                    floatValue2 = limit.get() - offset.get();
                } else if (next < 0.0f) {
                    floatValue2 = -offset.get();
                }
                offset.set(offset.get() + floatValue2);
                return Float.valueOf(floatValue2);
            }
            case 21: {
                Host host = (Host) payload;
                Input input = (Input) obj;
                // Returns a new kind-9 dispatcher bound to the host; the input cast only checks
                // the argument's type.
                return new ActionDispatcher(host, (byte) 9);
            }
            default: {
                Slot slot = (Slot) payload;
                AutofillValue autofillValue = ((AutofillEntry) obj).value;
                // Only a toggle autofill value sets the state to On or Off and returns true. Any
                // other value leaves the slot untouched and returns false.
                if (autofillValue.isToggle()) {
                    bool = Boolean.valueOf(autofillValue.getToggleValue());
                }
                if (bool != null) {
                    ToggleState state = bool.booleanValue() ? ToggleState.On : ToggleState.Off;
                    Property[] properties = Bindings.properties;
                    PropertyKey key = Keys.toggleableState;
                    Property property = Bindings.properties[26];
                    key.getClass();
                    slot.set(key, state);
                    flag = true;
                }
                return Boolean.valueOf(flag);
            }
        }
    }
}
