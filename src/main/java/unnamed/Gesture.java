package unnamed;

import android.text.Layout;

import java.text.BreakIterator;

/** Selects text of a text field node where it is pressed; the selection is [selectionStart, selectionEnd). */
public final class Gesture {
    public final Object node;
    public int selectionStart = -1;
    public int selectionEnd = -1;

    public Gesture(Node node) {
        this.node = node;
    }

    /**
     * Selects at position (packed x and y float bits) in the node's layout; with the word adjustment
     * the selection covers the word there.
     */
    public void handle(Object state, long position, boolean isStartHandle, Object adjustment) {
        CharSequence text = ((Node.State) state).content.text;
        Layout layout = ((Node) this.node).focus.getLayout();
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) position);
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) y), x);
        int start = offset;
        int end = offset;
        if (adjustment == Marker.ADJUSTMENT && text.length() > 0) {
            BreakIterator words = BreakIterator.getWordInstance();
            words.setText(text.toString());
            int at = Math.min(offset, text.length() - 1);
            start = words.isBoundary(at) ? at : words.preceding(at);
            end = words.following(at);
        }
        this.selectionStart = start;
        this.selectionEnd = end;
    }
}
