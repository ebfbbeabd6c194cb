package unnamed;

/** The slot table writer a change operation may edit. */
public interface SlotContext {
}
