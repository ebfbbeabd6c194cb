package unnamed;

import kotlin.Function;

/** A Kotlin function that a functional object hands its work to. */
public interface KeyEventData extends Function<Object> {
}
