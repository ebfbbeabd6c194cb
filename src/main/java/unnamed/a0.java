package unnamed;

import kotlin.collections.AbstractMutableSet;

/** A Kotlin mutable set whose size is a(). */
public abstract class a0 extends AbstractMutableSet<Object> {
    public abstract int a();

    @Override
    public final int getSize() {
        return a();
    }
}
