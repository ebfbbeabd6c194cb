/*
 * Builds a Bundle from key-value entries by turning each into a Kotlin Pair, in order, and handing
 * the array to bundleOf.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/** Bundle helpers. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(KeyValue[] entries) {
        Pair[] pairs = new Pair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            pairs[i] = new Pair<>(entries[i].key, entries[i].value);
        }
        return BundleKt.bundleOf(pairs);
    }
}
