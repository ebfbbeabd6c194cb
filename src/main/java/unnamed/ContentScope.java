package unnamed;

/** The receiver of a layout's content (a Box or Column scope). */
public final class ContentScope {
    public final Object scope;

    public ContentScope(Object scope) {
        this.scope = scope;
    }
}
