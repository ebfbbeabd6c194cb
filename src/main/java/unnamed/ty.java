package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Holds Kotlin's shared empty list. */
public final class ty {
    public static final List e = CollectionsKt.emptyList();

    private ty() {
    }
}
