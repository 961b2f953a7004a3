package app.common.lib.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click coming within 500 ms of the last one it passed on.
 */
public abstract class OnViewClickListener implements View.OnClickListener {
    public static final long INTERVAL_MS = 500;
    public long lastClick = -INTERVAL_MS;

    public abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= INTERVAL_MS) {
            lastClick = now;
            onViewClick(v);
        }
    }
}
