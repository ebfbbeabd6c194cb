package unnamed;

/** Called with a job's failure cause (null when it completed normally), as kotlinx's CompletionHandler. */
public interface CompletionHandler extends Callback {
}
