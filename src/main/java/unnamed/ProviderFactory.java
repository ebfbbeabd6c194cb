package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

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
    public final Object payload;
    public final Object callback;
    public boolean flag;
    public final Object target;
    public Object extra;
    public Object cached;
    public Serializable key;

    public ProviderFactory(na base, ct config, k20 extraValue, gk1 source, List list, boolean flag) {
        this.target = base;
        this.callback = source;
        this.flag = flag;
        this.payload = config;
        this.extra = extraValue;
        this.items = list;
    }

    public void refresh(cd0 newKey) {
        zc current = (zc) this.cached;
        // A new zc is built when none is cached, when the key differs by identity, or when the
        // cached one reports b() true. Otherwise the cached one is kept.
        if (current == null || newKey != ((cd0) this.key) || current.b()) {
            this.key = newKey;
            zc created = new zc((na) this.target, (ct) this.payload, (k20) this.extra, tq.H((gk1) this.callback, newKey), (List) this.items, this.flag);
            current = created;
        }
        this.cached = current;
    }

    /**
     * This casts target to Executor, so it only fits instances built with the second constructor.
     */
    public void postResult(int i, Serializable serializable) {
        ((Executor) this.target).execute(new ProfileResultTask(this, i, serializable));
    }

    /**
     * This constructor reuses the fields: target holds the executor, callback the diagnostics,
     * cached the name and items the file.
     */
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
                // Releases below 26 have no matching version, so payload stays null.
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
            // Only a not-found error whose message mentions compression is reported to
            // diagnostics. Every FileNotFoundException still returns null.
            if (message != null && message.contains("compressed")) {
                ((ProfileInstaller.DiagnosticsCallback) this.callback).onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
            }
            return null;
        }
    }
}
