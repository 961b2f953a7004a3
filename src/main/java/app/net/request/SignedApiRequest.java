/*
 * Same request as BaseRequest, but aimed at the API base URL plus "api/apph5/", so URLs end in v1/
 * followed by the request type.
 */
package app.net.request;

import app.devicecontrol.AppHelper;

public class SignedApiRequest extends BaseRequest {
    public SignedApiRequest(RequestContext context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return AppHelper.ServerEnvironment.getApiBaseUrl() + "api/apph5/";
    }
}
