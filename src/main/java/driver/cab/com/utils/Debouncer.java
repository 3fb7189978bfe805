package driver.cab.com.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs only the last of a burst of calls, once the calls have paused for the given delay.
 */
public class Debouncer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public Debouncer() {
    }

    /**
     * Replaces any call still waiting, so typing "abc" quickly runs only the call for "abc".
     */
    public void debounce(Runnable runnable, long delayMillis) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        pending = runnable;
        handler.postDelayed(runnable, delayMillis);
    }
}
