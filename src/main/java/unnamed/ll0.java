package unnamed;

import android.util.SparseArray;

/** A node of the emoji metadata tree: children by code point ({@code a}) and the emoji ending here ({@code b}, or null). */
public final class ll0 {
    public final SparseArray<ll0> a = new SparseArray<>();
    public om1 b;
}
