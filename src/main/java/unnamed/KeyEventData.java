package unnamed;

import kotlin.Function;

/**
 * A Kotlin function that a functional object hands its work to; key handlers receive modifier
 * nodes under this type.
 */
public interface KeyEventData extends Function<Object> {
}
