package unnamed;

/** Which font synthesis is allowed, by its value (0 none, 1 weight, 2 style, 0xffff all), as Compose's FontSynthesis holds it. */
public final class FontSynthesisFlags {
    public final int value;

    public FontSynthesisFlags(int value) {
        this.value = value;
    }
}
