package unnamed;

/** The update-service connection's callbacks, bound to the manager they report to. */
public final class ServiceConnectionCallbacks {
    public final ServiceConnectionManager manager;

    public ServiceConnectionCallbacks(ServiceConnectionManager manager) {
        this.manager = manager;
    }
}
