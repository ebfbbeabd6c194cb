package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

/** The nodes a hit test found, outermost first (Compose's HitTestResult). */
public final class r60 extends AbstractList<sd0> {
    private final ArrayList<sd0> hits = new ArrayList<>();

    public void hit(sd0 node) {
        hits.add(node);
    }

    @Override
    public sd0 get(int index) {
        return hits.get(index);
    }

    @Override
    public int size() {
        return hits.size();
    }
}
