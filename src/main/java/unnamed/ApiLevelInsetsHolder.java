/*
 * Picks an insets-handling strategy once, at construction, from the platform API level. API 34 or
 * later gets the API 34 handling, and anything older gets the shared pre-34 instance.
 */
package unnamed;

import android.os.Build;

import kotlin.collections.CollectionsKt;

public final class ApiLevelInsetsHolder implements InsetsHandlingHolder {
    public final InsetsHandling insetsType;

    public ApiLevelInsetsHolder() {
        InsetsHandling type;
        if (Build.VERSION.SDK_INT >= 34) {
            type = InsetsHandlingApi34.HANDLING;
        } else {
            type = SharedInstances.INSETS_HANDLING_BEFORE_API_34;
        }
        this.insetsType = type;
        CollectionsKt.listOf(new Integer[]{1, 2, 4, 8, 16, 32, 64, 128});
    }
}
