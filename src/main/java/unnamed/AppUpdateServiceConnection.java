package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class AppUpdateServiceConnection extends gu1 {
    public final ru1 connection;
    public final IBinder binder;

    public AppUpdateServiceConnection(ru1 connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void a() {
        su1 service = this.connection.a;
        int i = yt1.a;
        IBinder iBinder = this.binder;
        zt1 updateService = null;
        if (iBinder != null) {
            IInterface local = iBinder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            // An in-process binder is used directly. Any other binder is wrapped in a wt1 proxy.
            if (local instanceof zt1) {
                updateService = (zt1) local;
            } else {
                updateService = new wt1(iBinder);
            }
        }
        service.m = updateService;
        service.b.d("linkToDeath");
        // A failed linkToDeath is only logged, and the queued tasks still run.
        try {
            service.m.asBinder().linkToDeath(service.j, 0);
        } catch (RemoteException e) {
            service.b.c(e, "linkToDeath failed");
        }
        // g is cleared before the queued Runnables run. The queue is then emptied, so each task
        // runs once.
        service.g = false;
        Iterator it = service.d.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        service.d.clear();
    }
}
