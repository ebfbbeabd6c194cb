package unnamed;

import android.view.autofill.AutofillValue;

/** A value the autofill service fills in. */
public final class AutofillEntry {
    public final AutofillValue value;

    public AutofillEntry(AutofillValue value) {
        this.value = value;
    }
}
