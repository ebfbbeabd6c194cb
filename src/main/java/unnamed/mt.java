package unnamed;

import java.io.Serializable;

/** Hands a profile-install result to the diagnostics of the writer that produced it. */
public final class mt implements Runnable {
    public final ProviderFactory writer;
    public final int code;
    public final Serializable data;

    public mt(ProviderFactory writer, int code, Serializable data) {
        this.writer = writer;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        ((q01) writer.callback).f(code, data);
    }
}
