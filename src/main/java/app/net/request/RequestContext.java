/*
 * Base class for setting up one API call. The constructor runs configureSign and configureParams
 * on fresh builders, then fills the request headers with pid, type and the encrypted parameter
 * string. Both hooks run inside the super constructor, so they cannot rely on subclass fields
 * initialised in the subclass's own constructor or field initialisers.
 */
package app.net.request;

import androidx.annotation.NonNull;

import common.http.RequestHeaders;

public abstract class RequestContext {
    public RequestHeaders params;
    public String requestType;
    public SignBuilder signBuilder;
    public ParamBuilder paramBuilder;

    /**
     * 配置签名参数
     *
     * @param signBuilder
     */
    public abstract void configureSign(SignBuilder signBuilder);

    /**
     * 构造请求参数
     */
    public abstract void configureParams(SignBuilder signBuilder, ParamBuilder paramBuilder);

    public RequestContext(String requestType) {
        this.requestType = requestType;

        params = new RequestHeaders();

        signBuilder = new SignBuilder();
        configureSign(signBuilder);

        paramBuilder = new ParamBuilder();
        // Params are configured after signing, so configureParams can read whatever configureSign
        // built.
        configureParams(signBuilder, paramBuilder);

        // This must come last, because the "word" header is the encryption of whatever
        // configureParams put.
        initParams();

    }

    public SignBuilder getSignBuilder() {
        return signBuilder;
    }

    public RequestHeaders getParams() {
        return params;
    }


    public String getRequestType() {
        return requestType;
    }

    public String getEncodedParams() {
        return paramBuilder.buildEncryptedJson();
    }

    @NonNull
    public ParamBuilder getParamBuilder() {
        return paramBuilder;
    }

    public final void initParams() {
        //1.pid
        params.put("pid", "YOUR_PID");
        //2.type = XXXX
        params.put("type", requestType);
        //3.word = XXXXXXXXX
        params.put("word", getEncodedParams());

    }


}
