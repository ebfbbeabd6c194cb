package unnamed;

/** A modifier node whose attach and detach steps are G0() and H0(). */
public abstract class sl0 extends ModifierNode {
    public void G0() {
    }

    public void H0() {
    }

    @Override
    public void onAttach() {
        G0();
    }

    @Override
    public void onDetach() {
        H0();
    }
}
