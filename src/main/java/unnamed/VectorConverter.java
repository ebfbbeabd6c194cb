package unnamed;

import androidx.compose.animation.core.TwoWayConverter;

import kotlin.jvm.functions.Function1;

/** Converts values to and from animation vectors, handed on to a Compose TwoWayConverter. */
public final class VectorConverter {
    public final Function1 toVector;
    public final Function1 fromVector;

    public VectorConverter(TwoWayConverter converter) {
        this.toVector = converter.getConvertToVector();
        this.fromVector = converter.getConvertFromVector();
    }
}
