package unnamed;

/** Context reported with a failing change operation. */
public interface OperationCallback {
}
