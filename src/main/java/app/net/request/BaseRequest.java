/*
 * Turns a RequestContext into an HTTP request. The body is the context's built header params, and
 * the URL is assembled from a base and a version that subclasses can override.
 */
package app.net.request;

import app.devicecontrol.AppHelper;

import common.http.HttpRequest;

public class BaseRequest implements HttpRequest {
    public RequestContext context;

    public BaseRequest(RequestContext context) {
        this.context = context;
    }

    public String getSignKey() {
        return context.getSignBuilder().getSignKey();
    }

    @Override
    public String getUrl() {
        // Example: with the default base and version, request type "61" gives a URL ending in
        // "api/alluser/v1/61".
        return getBaseUrl() + "v" + getVersion() + "/" + context.getRequestType();
    }

    @Override
    public String getBody() {
        return context.getParams().build();
    }

    public String getBaseUrl() {
        return AppHelper.ServerEnvironment.getAlluserUrl() + "api/alluser/";
    }

    public RequestContext getRequestContext() {
        return context;
    }

    public String getVersion() {
        return "1";
    }
}
