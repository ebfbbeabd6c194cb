package unnamed;

/** Error context of operations executed through a(). */
public interface bt0 extends OperationCallback {
}
