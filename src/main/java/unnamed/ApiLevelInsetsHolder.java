package unnamed;

import android.os.Build;

import kotlin.collections.CollectionsKt;

public final class ApiLevelInsetsHolder implements ms1 {
    public final dt insetsType;

    public ApiLevelInsetsHolder() {
        dt type;
        // From API level 34 on, a different insets type is chosen.
        if (Build.VERSION.SDK_INT >= 34) {
            type = et.e;
        } else {
            type = c3.I;
        }
        this.insetsType = type;
        CollectionsKt.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
