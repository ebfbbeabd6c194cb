/*
 * Adapts the profile installer's diagnostics callback to two simpler methods: a diagnostic calls
 * logDiagnostic and drops its code and data, while a result passes both to logInstallResult.
 */
package unnamed;

import androidx.profileinstaller.ProfileInstaller;

/** Receives the profile installer's diagnostics and results (ProfileInstaller.DiagnosticsCallback). */
public interface ProfileInstallListener extends ProfileInstaller.DiagnosticsCallback {
    void logDiagnostic();

    void logInstallResult(int code, Object data);

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        logDiagnostic();
    }

    @Override
    default void onResultReceived(int code, Object data) {
        logInstallResult(code, data);
    }
}
