package unnamed;

/** The update-service connection's callbacks, bound to the manager they report to. */
public final class ru1 {
    public final su1 a;

    public ru1(su1 manager) {
        this.a = manager;
    }
}
