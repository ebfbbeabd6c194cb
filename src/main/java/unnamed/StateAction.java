package unnamed;

import kotlin.Unit;

/**
 * A click that counts in a float state, by kind: 23 counts taps on the version line; from the
 * seventh tap on, the cell is set to true (the settings' hidden controls are shown).
 */
public final class StateAction implements Action {
    public final FloatValue counter;
    public final MutableCell cell;
    public final byte kind;

    public StateAction(FloatValue counter, MutableCell cell, byte kind) {
        this.counter = counter;
        this.cell = cell;
        this.kind = kind;
    }

    @Override
    public Object run() {
        counter.set(counter.get() + 1);
        if (counter.get() >= 7) {
            cell.setValue(true);
        }
        return Unit.INSTANCE;
    }
}
