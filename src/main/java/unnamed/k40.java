package unnamed;

/** Operation arguments read with d(). */
public class k40 extends OperationArgs {
    public k40(Object... objects) {
        super(objects);
    }

    public Object d(int index) {
        return getObject(index);
    }
}
