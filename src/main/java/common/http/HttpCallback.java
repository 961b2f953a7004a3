package common.http;

/**
 * Receives the body of a server answer.
 */
public interface HttpCallback {
    /**
     * Gets the body as text; parsing it is left to the receiver.
     */
    void onResponse(String body);
}
