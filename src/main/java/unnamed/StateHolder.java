/*
 * Gives Java code a MutableState class of its own by forwarding each read, write and destructuring
 * call to one Compose snapshot state made in the constructor.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An observable value, handed on to a Compose snapshot state. */
public class StateHolder<T> implements MutableState<T> {
    private final MutableState<T> state;

    public StateHolder(T value) {
        // With the structural equality policy, setting a value equal by equals() to the current
        // one is no change, so observers are not invalidated.
        this.state = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public T getValue() {
        return this.state.getValue();
    }

    @Override
    public void setValue(T value) {
        this.state.setValue(value);
    }

    @Override
    public T component1() {
        return this.state.component1();
    }

    /**
     * component2 is the setter, so a destructured holder yields value and setter.
     */
    @Override
    public Function1<T, Unit> component2() {
        return this.state.component2();
    }
}
