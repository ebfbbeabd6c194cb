package unnamed;

import androidx.compose.animation.core.VectorConvertersKt;

import kotlin.jvm.internal.FloatCompanionObject;

/** Shared defaults: the Float converter of animations. */
public final class Defaults {
    public static final VectorConverter vectorConverter = new VectorConverter(VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE));

    private Defaults() {
    }
}
