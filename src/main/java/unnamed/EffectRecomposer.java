package unnamed;

/** A recomposer's shutdown state: its lock, running job, state, pending work and failure. */
public final class EffectRecomposer {
    public final Object lock = new Object();
    public final StateMachine stateMachine;
    public JobHandle job;
    public Object pending;
    public Throwable failure;

    public EffectRecomposer(StateMachine stateMachine, JobHandle job) {
        this.stateMachine = stateMachine;
        this.job = job;
    }
}
