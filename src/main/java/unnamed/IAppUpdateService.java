package unnamed;

import android.os.IInterface;

/** The store's in-app update service interface. */
public interface IAppUpdateService extends IInterface {
}
