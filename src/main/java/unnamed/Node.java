package unnamed;

/** A text field node: its text and its focus. */
public final class Node extends ModifierNode {
    public Focus focus;
    private final State state;

    public Node(CharSequence text, Focus focus) {
        this.state = new State(new Content(text));
        this.focus = focus;
    }

    public State getState() {
        return this.state;
    }

    /** The field's value. */
    public static final class State {
        public final Content content;

        public State(Content content) {
            this.content = content;
        }
    }

    /** The field's text. */
    public static final class Content {
        public final CharSequence text;

        public Content(CharSequence text) {
            this.text = text;
        }
    }
}
