package unnamed;

import kotlin.jvm.functions.Function1;

/** The lambda that maps each value of a list to a SQL argument placeholder "?" (kind 12). */
public final class ArgumentPlaceholder implements Function1<Object, CharSequence> {
    public final int kind;

    public ArgumentPlaceholder(byte kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence invoke(Object value) {
        return "?";
    }
}
