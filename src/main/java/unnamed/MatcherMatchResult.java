package unnamed;

import java.util.regex.Matcher;

import kotlin.ranges.IntRange;

/** The result of a regex match on an input. */
public final class MatcherMatchResult {
    public final Matcher matcher;
    public final CharSequence input;

    public MatcherMatchResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /** The matched range of indices. */
    public IntRange getRange() {
        return new IntRange(matcher.start(), matcher.end() - 1);
    }
}
