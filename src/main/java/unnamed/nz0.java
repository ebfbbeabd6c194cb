package unnamed;

/** A drawing target that update hooks receive (only passed through in the first commit). */
public interface nz0 {
}
