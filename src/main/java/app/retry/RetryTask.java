package app.retry;

/**
 * Runs attempt() up to maxTimes until it succeeds; call it off the main thread.
 */
public abstract class RetryTask {
    public final int maxTimes;

    public RetryTask(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public abstract boolean attempt();

    public boolean runWithRetry() {
        for (int i = 0; i < maxTimes; i++) {
            if (attempt()) {
                return true;
            }
        }
        return false;
    }
}
