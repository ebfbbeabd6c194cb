package unnamed;

/** String building helpers. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** a + first + b + second + c. */
    public static String concatTwoInts(String a, int first, String b, int second, String c) {
        return a + first + b + second + c;
    }
}
