package unnamed;

import java.util.ArrayList;

/** Remember manager: the observers being remembered (d) and those that would be abandoned (e). */
public class v21 extends OperationOptions {
    public final Observers d = new Observers();
    public final Observers e = new Observers();

    /** A list of remember observers, added with a() and removed with b(). */
    public static final class Observers {
        public final ArrayList<Object> items = new ArrayList<>();

        public void a(Object observer) {
            this.items.add(observer);
        }

        public void b(Object observer) {
            this.items.remove(observer);
        }
    }
}
