package unnamed;

/** An observable value that may be set. */
public class MutableValue<T> extends StateHolder<T> {
    public MutableValue(T value) {
        super(value);
    }
}
