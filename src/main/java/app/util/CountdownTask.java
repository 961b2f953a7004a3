/*
 * TimerTask that counts down from a start value, passing each value to a callback and then
 * finishing. Started at 3, it reports 3, 2 and 1, and on the fourth run it cancels itself and
 * calls onFinished.
 */
package app.util;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public volatile int remaining;
    public CountdownCallback callback;

    public CountdownTask(int from, CountdownCallback callback) {
        this.remaining = from;
        this.callback = callback;
    }


    @Override
    public void run() {
        if (remaining < 1) {
            cancel();
            if (callback != null) {
                callback.onFinished();
            }
        } else {
            if (callback != null) {
                callback.onTick(remaining);
                remaining--;
            }
        }
    }

    public interface CountdownCallback {
        void onFinished();

        void onTick(int remaining);
    }

}
