package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoundedPainter implements Function2<Object, Object, Object> {
    public final boolean flag;
    public final dn0 primary;
    public final nh1 secondary;
    public final ja1 tertiary;

    public BoundedPainter(boolean flag, dn0 primary, nh1 secondary, ja1 tertiary) {
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        p40 composer = (p40) input;
        int intValue = ((Number) changed).intValue();
        // N receives bit 0 of the changed flags and whether the low two bits differ from 2. When N
        // returns false, Q() runs instead of drawing.
        if (composer.N(intValue & 1, (intValue & 3) != 2)) {
            c3.Z.j(this.flag, this.primary, null, this.secondary, this.tertiary, 0.0f, 0.0f, composer, 100663296, 200);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
