package unnamed;

import java.util.ArrayList;

/** The nodes a change operation hands to the tree it applies to, in order. */
public class NodeBuffer {
    public final ArrayList<Object> nodes = new ArrayList<>();

    public void add(Object node) {
        this.nodes.add(node);
    }
}
