/*
 * A change operation that reads an Object array from argument slot 0 of the reader and adds each
 * element, in index order, to the node buffer; an empty array adds nothing.
 */
package unnamed;

public final class ArrayAppender extends ChangeOperation {

    public static final ArrayAppender INSTANCE = new ArrayAppender(0, 1, 1);

    @Override
    public final void execute(OperationArgs reader, NodeBuffer buffer, SlotContext context, OperationOptions options, OperationCallback callback) {
        Object[] values = (Object[]) reader.getObject(0);
        int count = values.length;

        for (int index = 0; index < count; ++index) {
            buffer.add(values[index]);
        }

    }

    public ArrayAppender(int ints, int objects, int flags) {
        super(ints, objects, flags);
    }
}
