package unnamed;

import kotlin.Unit;

/** Kotlin's Unit. */
public final class en1 {
    private en1() {
    }

    public static final Unit a = Unit.INSTANCE;
}
