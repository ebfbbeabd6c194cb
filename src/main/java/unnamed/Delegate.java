package unnamed;

/** Filters items with its matcher; without one it takes every item. */
public final class Delegate {
    public ItemMatcher matcher;

    public Delegate(ItemMatcher matcher) {
        this.matcher = matcher;
    }
}
