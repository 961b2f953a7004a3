package app.common.base.throttle;

import android.os.SystemClock;

/**
 * Time throttle: after mark(), isThrottled() stays true for the given interval.
 */
public class ClickThrottle {
    public final long intervalMs;
    public long lastMark = -1;

    public ClickThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    public boolean isThrottled() {
        return lastMark >= 0 && SystemClock.elapsedRealtime() - lastMark < intervalMs;
    }

    public void mark() {
        lastMark = SystemClock.elapsedRealtime();
    }
}
