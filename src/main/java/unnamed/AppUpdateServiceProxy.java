package unnamed;

import android.os.IBinder;

/** The update service reached through a binder in another process. */
public final class AppUpdateServiceProxy implements IAppUpdateService {
    public final IBinder remote;

    public AppUpdateServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
