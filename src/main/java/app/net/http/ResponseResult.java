package app.net.http;

/**
 * What became of one request: the IOException that stopped it, or null.
 */
public class ResponseResult {
    public Throwable exception;

    public Throwable getException() {
        return exception;
    }
}
