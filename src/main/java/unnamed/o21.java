package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression (f is the Java pattern); kind 1 is the pattern of a URL start. */
public final class o21 {
    public final Pattern f;

    public o21(String pattern) {
        this.f = Pattern.compile(pattern);
    }

    public o21(byte kind) {
        this("(?i)(?:https?|ftp)://|www\\.");
    }
}
