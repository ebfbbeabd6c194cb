/*
 * Serves two unrelated jobs through one set of loosely typed fields, chosen by constructor. The
 * text constructor stores an annotated string, style, density, font resolver and placeholders, and
 * refresh() rebuilds MultiParagraphIntrinsics from them. The profile constructor stores an
 * executor, diagnostics callback, name and file, and picks a profile version from the API level;
 * postResult() and openAsset() then use those fields. Each method casts fields to the types its
 * own constructor stored, so calling a method of the other mode fails with ClassCastException.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.MultiParagraphIntrinsics;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.profileinstaller.ProfileInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;

public final class ProviderFactory {
    public final Object items;
    /**
     * Holds the Density in text mode, and the selected profile version bytes, or null, in profile
     * mode.
     */
    public final Object payload;
    public final Object callback;
    public boolean flag;
    /**
     * Holds the annotated text in text mode, and the Executor that postResult uses in profile
     * mode.
     */
    public final Object target;
    public Object extra;
    /**
     * Holds the cached MultiParagraphIntrinsics in text mode, and the name in profile mode.
     */
    public Object cached;
    /**
     * The layout direction the cached intrinsics were built for; refresh compares it by identity.
     */
    public Serializable key;

    public ProviderFactory(AnnotatedString text, Density density, FontFamily.Resolver fontFamilyResolver, TextStyle style, List placeholders, boolean flag) {
        this.target = text;
        this.callback = style;
        this.flag = flag;
        this.payload = density;
        this.extra = fontFamilyResolver;
        this.items = placeholders;
    }

    public void refresh(LayoutDirection newKey) {
        MultiParagraphIntrinsics current = (MultiParagraphIntrinsics) this.cached;
        // New intrinsics are built when none are cached, when the direction differs by identity, or
        // when the cached ones have stale resolved fonts. Otherwise the cached ones are kept.
        if (current == null || newKey != this.key || current.getHasStaleResolvedFonts()) {
            this.key = newKey;
            current = new MultiParagraphIntrinsics((AnnotatedString) this.target, TextStyleKt.resolveDefaults((TextStyle) this.callback, newKey), (List) this.items, (Density) this.payload, (FontFamily.Resolver) this.extra);
        }
        this.cached = current;
    }

    /**
     * Hands the result code and payload to the stored executor as a ProfileResultTask, so the
     * report runs on that executor.
     */
    public void postResult(int i, Serializable serializable) {
        ((Executor) this.target).execute(new ProfileResultTask(this, i, serializable));
    }

    public ProviderFactory(AssetManager assetManager, Executor executor, ProfileInstaller.DiagnosticsCallback diagnostics, String name, File file) {
        byte[] version;
        this.flag = false;
        this.target = executor;
        this.callback = diagnostics;
        this.cached = name;
        this.items = file;
        // The expected profile version depends on the platform release
        int i = Build.VERSION.SDK_INT;
        if (i >= 31) {
            version = ProfileVersion.V015_S;
        } else {
            switch (i) {
                case 26:
                    version = ProfileVersion.V005_O;
                    break;
                case 27:
                    version = ProfileVersion.V009_O_MR1;
                    break;
                case 28:
                case 29:
                case 30:
                    version = ProfileVersion.V010_P;
                    break;
                // Levels below 26, and any level not listed, get no version.
                default:
                    version = null;
                    break;
            }
        }
        this.payload = version;
    }

    public FileInputStream openAsset(AssetManager assetManager, String path) throws IOException {
        try {
            return assetManager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // A not-found error is reported as a compressed-profile diagnostic only when its
            // message mentions compression; in every not-found case the caller receives null.
            if (message != null && message.contains("compressed")) {
                ((ProfileInstaller.DiagnosticsCallback) this.callback).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
            }
            return null;
        }
    }
}
