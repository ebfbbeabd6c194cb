package unnamed;

/** A value passed to the callbacks that receive it. */
public interface Receiver {
}
