package unnamed;

/** An observable float that may be set. */
public class MutableFloat extends FloatValue {
    public MutableFloat(float value) {
        super(value);
    }
}
