/*
 * Runs a navigation no sooner than 2000 ms after the start time by posting it to the main thread
 * with the delay that remains; subclasses supply onNavigate.
 */
package app.util;

public abstract class DelayedAction {
    public long startTime;

    public DelayedAction() {
        resetStartTime();
    }

    public long getRemainingDelay() {
        long elapsed = System.currentTimeMillis() - startTime;
        // Created 500 ms ago, this gives 1500; at 2000 ms or more it gives 0.
        return elapsed >= 2000 ? 0: 2000 - elapsed;
    }

    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    public void postNavigation(Class clz) {
        TaskRunner.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
               onNavigate(clz);
            }
        }, getRemainingDelay());
    }

    public abstract void onNavigate(Class clz);
}
