package unnamed;

public final class SuspendingTransform extends at0 {
    public static final SuspendingTransform INSTANCE = new SuspendingTransform(0, 1, 1);

    @Override
    public final void a(k40 type, sb property, lb1 descriptor, v21 key, bt0 value) {
        // Only the first element of the type is used. It goes to key.e first, then to key.d.
        t40 target = (t40) type.d(0);
        key.e.b(target);
        key.d.a(target);
    }

    public SuspendingTransform(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
