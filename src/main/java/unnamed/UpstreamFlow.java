package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** A flow collected in lowered form, with the continuation passed explicitly. */
public final class UpstreamFlow {
    private final Flow<Object> flow;

    public UpstreamFlow(Flow<Object> flow) {
        this.flow = flow;
    }

    /** Collects into {@code collector}; {@code continuation} is the caller's continuation. */
    @SuppressWarnings("unchecked")
    public Object collect(FlowCollector<Object> collector, Object continuation) {
        return flow.collect(collector, (Continuation<? super Unit>) continuation);
    }
}
