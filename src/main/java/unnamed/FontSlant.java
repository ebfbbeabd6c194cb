package unnamed;

/** A font style by its value (0 normal, 1 italic), as Compose's FontStyle holds it. */
public class FontSlant {
    public final int value;

    public FontSlant(int value) {
        this.value = value;
    }
}
