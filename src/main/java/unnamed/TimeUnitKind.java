package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/** The units a raw duration is kept in, each with its java.util.concurrent TimeUnit. */
public enum TimeUnitKind {
    NANOSECONDS(DurationUnit.NANOSECONDS),
    MILLISECONDS(DurationUnit.MILLISECONDS);

    public final TimeUnit unit;

    TimeUnitKind(DurationUnit unit) {
        this.unit = DurationUnitKt.toTimeUnit(unit);
    }
}
