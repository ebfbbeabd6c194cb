package unnamed;

import kotlin.Unit;

/** A click that calls a captured callback, by kind: 12 passes the unit value (the phone card's button). */
public final class CapturedAction implements NoArgAction {
    public final OneArgAction callback;
    public final byte kind;

    public CapturedAction(OneArgAction callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return callback.invoke(Unit.INSTANCE);
    }
}
