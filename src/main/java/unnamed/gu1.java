package unnamed;

/** A task for the update-service connection: running it runs its body, a(). */
public abstract class gu1 implements Runnable {
    public abstract void a();

    @Override
    public final void run() {
        a();
    }
}
