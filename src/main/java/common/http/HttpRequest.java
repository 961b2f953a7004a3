package common.http;

/**
 * A request that RequestExecutor posts: where to and the form body.
 */
public interface HttpRequest {
    String getUrl();

    /**
     * Text that is already joined, such as the k=v&k=v form that RequestHeaders.build returns.
     */
    String getBody();
}
