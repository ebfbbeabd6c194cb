package unnamed;

/**
 * A recorded change to apply to the composition, with its counts of int and object arguments; mask
 * bit 1 leaves the int count at 0 and bit 2 the object count.
 */
public abstract class ChangeOperation {
    public final int ints;
    public final int objects;

    public ChangeOperation(int ints, int objects, int mask) {
        this.ints = (mask & 1) != 0 ? 0 : ints;
        this.objects = (mask & 2) != 0 ? 0 : objects;
    }

    public abstract void execute(OperationArgs args, NodeBuffer buffer, SlotContext slots, OperationOptions options, OperationCallback callback);
}
