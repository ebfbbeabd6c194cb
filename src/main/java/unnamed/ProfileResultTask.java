package unnamed;

import androidx.profileinstaller.ProfileInstaller;

import java.io.Serializable;

/** Hands a profile-install result to the diagnostics of the writer that produced it. */
public final class ProfileResultTask implements Runnable {
    public final ProviderFactory writer;
    public final int code;
    public final Serializable data;

    public ProfileResultTask(ProviderFactory writer, int code, Serializable data) {
        this.writer = writer;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        ((ProfileInstaller.DiagnosticsCallback) writer.callback).onResultReceived(code, data);
    }
}
