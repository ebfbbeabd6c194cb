package unnamed;

/** Collects the remember observers a change operation remembers or forgets. */
public class OperationOptions {
}
