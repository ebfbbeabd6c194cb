// Stands in for the Play Store's in-app update service (the bound IAppUpdateService binder),
// which can't be had off a device: a plain binder that answers every update-info request with
// "no update available" and can be made to die.
package stubs;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import unnamed.IAppUpdateService;

public final class AppUpdateServiceStub implements IBinder, IAppUpdateService {
    public static final String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";
    /** Transaction code of an update-info request: package name in, result bundle out. */
    public static final int REQUEST_UPDATE_INFO = 2;
    /** Value of "update.availability" when no update is available. */
    public static final int UPDATE_NOT_AVAILABLE = 1;

    /** Whether the service is found in-process (else callers see it as a remote binder). */
    private final boolean local;
    public final List<DeathRecipient> recipients = new ArrayList<>();
    public boolean dead;

    public AppUpdateServiceStub(boolean local) {
        this.local = local;
    }

    /** The service dies: every linked recipient is told, and later calls fail. */
    public void die() {
        dead = true;
        for (DeathRecipient recipient : new ArrayList<>(recipients)) {
            recipient.binderDied();
        }
        recipients.clear();
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public String getInterfaceDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public boolean pingBinder() {
        return !dead;
    }

    @Override
    public boolean isBinderAlive() {
        return !dead;
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return local && DESCRIPTOR.equals(descriptor) ? this : null;
    }

    @Override
    public void dump(FileDescriptor fd, String[] args) {
    }

    @Override
    public void dumpAsync(FileDescriptor fd, String[] args) {
    }

    @Override
    public void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
            ShellCallback callback, ResultReceiver resultReceiver) {
    }

    @Override
    public boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (dead) {
            throw new DeadObjectException();
        }
        if (code != REQUEST_UPDATE_INFO) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle info = new Bundle();
        info.putString("package.name", data.readString());
        info.putInt("update.availability", UPDATE_NOT_AVAILABLE);
        if (reply != null) {
            reply.writeBundle(info);
        }
        return true;
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
        if (dead) {
            throw new DeadObjectException();
        }
        recipients.add(recipient);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return recipients.remove(recipient);
    }
}
