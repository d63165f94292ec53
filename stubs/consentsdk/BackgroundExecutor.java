// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package consentsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs consent work after the current message, on the main thread. */
public class BackgroundExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
