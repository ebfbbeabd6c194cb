package unnamed;

import android.os.IBinder;

/** The update service reached through a binder in another process. */
public final class wt1 implements zt1 {
    public final IBinder remote;

    public wt1(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
