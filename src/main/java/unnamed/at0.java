package unnamed;

/** A change operation whose execute step is a(). */
public abstract class at0 extends ChangeOperation {
    public at0(int ints, int objects, int mask) {
        super(ints, objects, mask);
    }

    public abstract void a(k40 args, sb buffer, lb1 slots, v21 options, bt0 callback);

    @Override
    public final void appendArray(OperationArgs args, NodeBuffer buffer, SlotContext slots, OperationOptions options, OperationCallback callback) {
        a((k40) args, (sb) buffer, (lb1) slots, (v21) options, (bt0) callback);
    }
}
