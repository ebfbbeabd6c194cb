package unnamed;

import kotlinx.coroutines.Job;

/** A reference to a coroutine job, cancelled through it. */
public final class Ref implements CancellableRef {
    public final Job job;

    public Ref(Job job) {
        this.job = job;
    }

    @Override
    public void cancel() {
        this.job.cancel(null);
    }
}
