package unnamed;

/** A key mapping that hands keys it does not map to another mapping. */
public final class KeyMapHolder {
    public final Object mapping;

    public KeyMapHolder(Object mapping) {
        this.mapping = mapping;
    }
}
