package unnamed;

import android.util.SparseArray;

/** A node of the emoji metadata tree: children by code point and the emoji ending here ({@code data}, or null). */
public final class MetadataNode {
    public final SparseArray<MetadataNode> children = new SparseArray<>();
    public EmojiMetadata data;
}
