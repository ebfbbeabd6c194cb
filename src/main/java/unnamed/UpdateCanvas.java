package unnamed;

/** A drawing target that update hooks receive; nothing here draws on it. */
public interface UpdateCanvas {
}
