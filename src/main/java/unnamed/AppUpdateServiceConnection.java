/*
 * Runs as a queued task once a service binder arrives. It turns the binder into an update-service
 * handle, stores that handle on the connection's manager, registers the manager's death recipient,
 * and then runs and drains the manager's pending tasks.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class AppUpdateServiceConnection extends ServiceTask {
    public final ServiceConnectionCallbacks connection;
    public final IBinder binder;

    public AppUpdateServiceConnection(ServiceConnectionCallbacks connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager manager = this.connection.manager;
        IBinder iBinder = this.binder;
        IAppUpdateService updateService = null;
        if (iBinder != null) {
            // Looks up an in-process implementation registered under the interface descriptor; for
            // a binder from another process this lookup gives nothing back.
            IInterface local = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            // An in-process binder is used directly. Any other binder is wrapped in an AppUpdateServiceProxy.
            if (local instanceof IAppUpdateService) {
                updateService = (IAppUpdateService) local;
            } else {
                updateService = new AppUpdateServiceProxy(iBinder);
            }
        }
        // This must be assigned first, because the linkToDeath call below reads the binder back
        // through manager.service.
        manager.service = updateService;
        manager.log.debug("linkToDeath");
        try {
            // A RemoteException here is only logged, and the pending tasks below still run.
            manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            manager.log.error(e, "linkToDeath failed");
        }
        // binding is cleared before the queued Runnables run. The queue is then emptied, so each task
        // runs once.
        manager.binding = false;
        Iterator it = manager.pendingTasks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        manager.pendingTasks.clear();
    }
}
