package unnamed;

/** A font family known by name on the platform (Compose's GenericFontFamily), e.g. "sans-serif". */
public final class FontInfo {
    public final String name;

    public FontInfo(String name) {
        this.name = name;
    }
}
