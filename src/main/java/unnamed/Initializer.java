package unnamed;

import android.graphics.PathMeasure;

import kotlin.jvm.functions.Function0;

/** Makes a lazily created value; kind 2 makes a path measurer. */
public final class Initializer implements Function0<Object> {
    public final byte kind;

    public Initializer(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new PathMeasurer(new PathMeasure());
    }
}
