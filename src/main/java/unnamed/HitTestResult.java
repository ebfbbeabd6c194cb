package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;

/** The nodes a hit test found, outermost first (Compose's HitTestResult). */
public final class HitTestResult extends AbstractList<LayoutTreeNode> {
    private final ArrayList<LayoutTreeNode> hits = new ArrayList<>();

    public void hit(LayoutTreeNode node) {
        hits.add(node);
    }

    @Override
    public LayoutTreeNode get(int index) {
        return hits.get(index);
    }

    @Override
    public int size() {
        return hits.size();
    }
}
