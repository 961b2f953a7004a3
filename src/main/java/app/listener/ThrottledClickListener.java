package app.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Fires onSingleClick on the given number of taps in a row; a pause of more than a second starts
 * the count again.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    public static final long MAX_GAP_MS = 1000;
    public final int taps;
    public int count;
    public long lastTap;

    public ThrottledClickListener(int taps) {
        this.taps = taps;
    }

    public abstract void onSingleClick(View view);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        count = now - lastTap > MAX_GAP_MS ? 1 : count + 1;
        lastTap = now;
        if (count >= taps) {
            count = 0;
            onSingleClick(v);
        }
    }
}
