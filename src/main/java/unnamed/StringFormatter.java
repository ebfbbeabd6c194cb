package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** String helpers, handed on to Kotlin's text functions, string building for toString, and hash-code steps. */
public class StringFormatter {
    StringFormatter() {
    }

    public static CharSequence trim(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    /** Index of {@code other} in {@code text} from {@code start} (the int is the default-argument mask). */
    public static int indexOf(String text, String other, int start, int mask) {
        return StringsKt.indexOf(text, other, start, false);
    }

    public static String take(String text, int count) {
        return StringsKt.take(text, count);
    }

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** Splits at the delimiters into at most {@code limit} parts (0: no limit). */
    public static List<String> split(String text, String[] delimiters, int limit) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static void appendPairs(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** a + first + b + second + c. */
    public static String concatTwoInts(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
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
