package unnamed;

import androidx.collection.MutableObjectIntMap;

/** The values a scope read, each with the token of its last read, in an androidx.collection MutableObjectIntMap. */
public final class ScopeSet {
    public final MutableObjectIntMap<Object> tokens = new MutableObjectIntMap<>();
}
