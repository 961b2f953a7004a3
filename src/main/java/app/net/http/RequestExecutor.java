package app.net.http;

import android.text.TextUtils;

import java.io.IOException;

import common.http.HttpCallback;
import common.http.HttpRequest;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a request synchronously and hands the answer's body to the callback before it returns.
 */
public class RequestExecutor {
    /**
     * System property with a base URL (e.g. http://127.0.0.1:8080) that replaces the scheme, host and
     * port of every server request, so that the fixed hosts reach a server on this machine.
     */
    public static final String SERVER_PROPERTY = "carlock.server";

    public static final Interceptor SERVER_OVERRIDE = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
            if (target != null) {
                HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    };

    public static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(SERVER_OVERRIDE).build();

    public static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * @param options unused: every caller passes null
     */
    public static ResponseResult execute(HttpRequest request, HttpCallback callback, Object options) {
        ResponseResult result = new ResponseResult();
        Request post = new Request.Builder()
                .url(request.getUrl())
                .post(RequestBody.create(FORM, request.getBody()))
                .build();
        try (Response response = client.newCall(post).execute()) {
            callback.onResponse(response.body() == null ? "" : response.body().string());
        } catch (IOException e) {
            result.exception = e;
        }
        return result;
    }
}
