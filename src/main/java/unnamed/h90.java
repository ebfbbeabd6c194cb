package unnamed;

import java.util.regex.Matcher;

/** The result of a regex match on an input (f is the matcher). */
public final class h90 {
    public final Matcher f;
    public final CharSequence input;

    public h90(Matcher matcher, CharSequence input, byte kind) {
        this.f = matcher;
        this.input = input;
    }

    /** The matched range of indices. */
    public Range t() {
        return new Range(f.start(), f.end() - 1);
    }

    /** An inclusive range of indices (f is the last one). */
    public static final class Range {
        public final int first;
        public final int f;

        public Range(int first, int last) {
            this.first = first;
            this.f = last;
        }
    }
}
