package unnamed;

/** The object arguments of a change operation. */
public class OperationArgs {
    private final Object[] objects;

    public OperationArgs(Object... objects) {
        this.objects = objects;
    }

    public Object getObject(int index) {
        return this.objects[index];
    }
}
