package unnamed;

/** A task for the update-service connection: running it runs its body, execute(). */
public abstract class ServiceTask implements Runnable {
    public abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
