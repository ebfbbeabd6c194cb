package unnamed;

/** String building for toString, and hash-code steps. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** (hash + value's hash) * factor: one step of a 31-based hash over a long field. */
    public static int hashLongStep(int hash, int factor, long value) {
        return (hash + Long.hashCode(value)) * factor;
    }

    /** (hash + value) * factor: one step of a 31-based hash. */
    public static int hashStep(int hash, int value, int factor) {
        return (hash + value) * factor;
    }

    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static String concatInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
