package unnamed;

import kotlin.KotlinNothingValueException;

/** The exceptions compiled suspend code throws on a broken state machine. */
public final class Failures {
    private Failures() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A body typed to return nothing did return. */
    public static void nothingReturned() {
        throw new KotlinNothingValueException();
    }
}
