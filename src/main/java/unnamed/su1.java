package unnamed;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the connection to the update service: the bound service (m), its log (b), the death
 * recipient linked to it (j), whether binding is in progress (g) and the tasks queued until it is bound (d).
 */
public final class su1 {
    public zt1 m;
    public final ServiceLog b;
    public final IBinder.DeathRecipient j;
    public boolean g;
    public final List<Runnable> d = new ArrayList<>();

    public su1(ServiceLog log, IBinder.DeathRecipient deathRecipient) {
        this.b = log;
        this.j = deathRecipient;
    }
}
