package unnamed;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the connection to the update service: the bound service, its log, the death recipient
 * linked to it, whether binding is in progress and the tasks queued until it is bound.
 */
public final class ServiceConnectionManager {
    public IAppUpdateService service;
    public final ServiceLog log;
    public final IBinder.DeathRecipient deathRecipient;
    public boolean binding;
    public final List<Runnable> pendingTasks = new ArrayList<>();

    public ServiceConnectionManager(ServiceLog log, IBinder.DeathRecipient deathRecipient) {
        this.log = log;
        this.deathRecipient = deathRecipient;
    }
}
