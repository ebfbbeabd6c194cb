package unnamed;

import kotlin.jvm.functions.Function0;

/** Reads the value of a state holder; delegates of one holder are equal. */
public final class HolderNode implements KeyEventData, Function0<Object> {
    public final StateHolder holder;

    public HolderNode(StateHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        return this.holder.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HolderNode && ((HolderNode) obj).holder == this.holder;
    }

    @Override
    public int hashCode() {
        return this.holder.hashCode();
    }
}
