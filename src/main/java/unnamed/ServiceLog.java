package unnamed;

import android.util.Log;

/** A log for one service, each line prefixed with the process ids and the service's tag. */
public final class ServiceLog {
    public final String prefix;

    public ServiceLog(String tag) {
        this.prefix = StringFormatter.concatTwoInts("UID: [", android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ").concat(tag);
    }

    public void debug(String message) {
        Log.d("PlayCore", prefix + " : " + message);
    }

    public void error(Throwable error, String message) {
        Log.e("PlayCore", prefix + " : " + message, error);
    }
}
