/*
 * Adapts a BufferedDataListener to the ResultListener interface by holding it.
 */
package unnamed;

public final class ResultWrapper implements ResultListener {
    public final BufferedDataListener listener;

    public ResultWrapper(BufferedDataListener listener) {
        this.listener = listener;
    }
}
