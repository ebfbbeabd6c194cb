package unnamed;

/** A failed outcome kept in place of a value (Kotlin's Result.Failure). */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
