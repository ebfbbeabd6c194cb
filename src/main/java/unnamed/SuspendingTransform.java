package unnamed;

public final class SuspendingTransform extends ChangeOperation {
    public static final SuspendingTransform INSTANCE = new SuspendingTransform(0, 1, 1);

    @Override
    public final void execute(OperationArgs args, NodeBuffer buffer, SlotContext slots, OperationOptions options, OperationCallback callback) {
        RememberEventDispatcher rememberManager = (RememberEventDispatcher) options;
        // Only object argument 0 is used. It leaves the abandoning observers first, then joins the remembering ones.
        RememberObserverHolder target = (RememberObserverHolder) args.getObject(0);
        rememberManager.abandoning.remove(target);
        rememberManager.remembering.add(target);
    }

    public SuspendingTransform(int ints, int objects, int mask) {
        super(ints, objects, mask);
    }
}
