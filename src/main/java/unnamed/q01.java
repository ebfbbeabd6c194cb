package unnamed;

import androidx.profileinstaller.ProfileInstaller;

/** Profile-installer diagnostics, handed on to a ProfileInstaller.DiagnosticsCallback. */
public final class q01 {
    public final ProfileInstaller.DiagnosticsCallback callback;

    public q01(ProfileInstaller.DiagnosticsCallback callback) {
        this.callback = callback;
    }

    /** Reports that the profile asset is stored compressed and can't be opened as a descriptor. */
    public void e() {
        callback.onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
    }

    /** Reports the installer's result code. */
    public void f(int code, Object data) {
        callback.onResultReceived(code, data);
    }
}
