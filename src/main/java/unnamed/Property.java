package unnamed;

import kotlin.reflect.KProperty;

/** A Kotlin property through which semantics are set. */
public final class Property {
    public final KProperty<?> property;

    public Property(KProperty<?> property) {
        this.property = property;
    }
}
