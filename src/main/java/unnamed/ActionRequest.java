package unnamed;

/** A request for a notification action's intent: kind 0 closes, kind 1 opens. */
public final class ActionRequest {
    public final int kind;

    public ActionRequest(int kind) {
        this.kind = kind;
    }
}
