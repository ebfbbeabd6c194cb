package unnamed;

import androidx.compose.animation.core.TwoWayConverter;

/** An animation's converter between a value and its animation vector. */
public final class ValueConverter {
    public final TwoWayConverter<?, ?> converter;

    public ValueConverter(TwoWayConverter<?, ?> converter) {
        this.converter = converter;
    }
}
