package unnamed;

import java.util.ArrayList;

/** Remember manager: the observers being remembered and those that would be abandoned. */
public class RememberEventDispatcher extends OperationOptions {
    public final Observers remembering = new Observers();
    public final Observers abandoning = new Observers();

    /** A list of remember observers. */
    public static final class Observers {
        public final ArrayList<Object> items = new ArrayList<>();

        public void add(Object observer) {
            this.items.add(observer);
        }

        public void remove(Object observer) {
            this.items.remove(observer);
        }
    }
}
