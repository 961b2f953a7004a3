/*
 * Handles the login reply. On success, unless the raw reply carries an "index_URL" key, the base
 * handler decrypts and parses the result, and the result is then stored as the login data.
 */
package app.net.request;

import app.devicecontrol.AppDataManager;
import app.util.JsonUtils;

import com.minerix.myapplication.bean.LoginDataBean;

public class LoginResponse extends ResponseHandler<LoginDataBean> {

    public LoginResponse(TokenSource tokenSource) {
        super(tokenSource);
    }

    @Override
    public void parseResponse(String data) {
        String aReturn = JsonUtils.getObject(data, "return", String.class);

        super.parseResponse(data);

    }

    @Override
    public void handleSuccess() {
        // When "index_URL" is present the base success path is skipped, so no result is parsed,
        // onSuccess is not called and no login data is saved.
        if(JsonUtils.hasKey(getRawResponse(), "index_URL")){
            String indexUrl = JsonUtils.getObject(getRawResponse(), "index_URL",String.class);
        }else {
            super.handleSuccess();
            saveLoginData();
        }

    }

    public void saveLoginData() {
        AppDataManager.setLoginData(getResult());
    }
}
