package unnamed;

/** The flow a subscription collects for. */
public interface FlowOwner {
}
