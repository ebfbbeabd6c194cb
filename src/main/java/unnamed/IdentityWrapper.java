/*
 * Wraps a StateHolder so that equality is by wrapper identity, the hash code is the holder's, and
 * each delegate request builds a new HolderNode.
 */
package unnamed;

public final class IdentityWrapper extends SourceBase {
    public final StateHolder holder;

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final KeyEventData getFunctionDelegate() {
        return new HolderNode(this.holder);
    }

    @Override
    public final int hashCode() {
        return this.holder.hashCode();
    }

    public IdentityWrapper(StateHolder stateHolder) {
        this.holder = stateHolder;
    }
}
