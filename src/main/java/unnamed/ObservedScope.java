package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.collection.MutableScatterSet;

/**
 * The reads observed for one callback: the scope now reading (with its read token and read set), the
 * read set of each scope, and the scopes that read each value.
 */
public final class ObservedScope {
    public Object currentScope;
    public int token;
    public ScopeSet readSet;
    public final MutableScatterMap<Object, ScopeSet> readSets = new MutableScatterMap<>();
    public final MutableScatterMap<Object, MutableScatterSet<Object>> valueToScopes = new MutableScatterMap<>();

    /** Records that scope read value with token; a value first read by the scope also maps to it. */
    public void recordRead(Object value, int token, Object scope, ScopeSet readSet) {
        int previousToken = readSet.tokens.put(value, token, -1);
        if (previousToken == -1) {
            MutableScatterSet<Object> scopes = this.valueToScopes.get(value);
            if (scopes == null) {
                scopes = new MutableScatterSet<>();
                this.valueToScopes.set(value, scopes);
            }
            scopes.add(scope);
        }
    }
}
