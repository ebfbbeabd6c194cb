package unnamed;

/** Slot writer of operations executed through a(). */
public interface lb1 extends SlotContext {
}
