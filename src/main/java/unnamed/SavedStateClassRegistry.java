/*
 * Registers itself under a fixed provider key when constructed, and on save writes the
 * insertion-ordered contents of its set into a new Bundle under "classes_to_restore".
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public final class SavedStateClassRegistry implements StateSaver {
    public final LinkedHashSet classes = new LinkedHashSet();

    public SavedStateClassRegistry(StateRegistry registry) {
        registry.registerProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = BundleUtils.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
        List list = CollectionUtils.toList(this.classes);
        // putStringArrayList needs an ArrayList, so any other list type is copied first.
        if (!(list instanceof ArrayList)) {
            list = new ArrayList(list);
        }
        bundle.putStringArrayList("classes_to_restore", (ArrayList) list);
        return bundle;
    }
}
