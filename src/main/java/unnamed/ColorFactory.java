/*
 * Producer whose create() returns a new ColorValue on every call: kind 0 (SEED_FACTORY) gives a
 * fixed ARGB color, and any other kind, such as DEFAULT_FACTORY's 1, gives
 * ColorValue.DEFAULT_COLOR.
 */
package unnamed;

public final class ColorFactory implements Producer {
    public final byte kind;
    public static final ColorFactory SEED_FACTORY = new ColorFactory((byte) 0);
    public static final ColorFactory DEFAULT_FACTORY = new ColorFactory((byte) 1);

    public ColorFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return new ColorValue(ColorUtils.fromArgb(1308617531));
            default:
                return new ColorValue(ColorValue.DEFAULT_COLOR);
        }
    }
}
