/*
 * Handles a server reply: onResponse stores the raw text and parseResponse reads the envelope
 * fields into a MinerixHttpResponseBean. On status "True", handleSuccess decrypts the data with
 * the token when one exists, maps it to the result type and calls onSuccess. On status "False", a
 * localised error toast may show, and errcodes 9001 or 9002 send the user to login on the main
 * thread. Subclasses hook in through onSuccess and preprocess, or by overriding parseResponse or
 * handleSuccess. The result is parsed with the Type given to setResultType.
 */
package app.net.request;

import android.app.Activity;
import android.text.TextUtils;

import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.net.session.ReLoginHelper;
import common.http.HttpCallback;
import app.util.AesCipher;
import app.util.LanguageUtils;
import app.util.Logger;
import app.util.TaskRunner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minerix.myapplication.bean.CodeMsgBean;
import com.xt.common.http.bean.MinerixHttpResponseBean;

import java.lang.reflect.Type;

public class ResponseHandler <T> implements HttpCallback {

    /**
     * Holds the data text after optional decryption, preprocess and quote decoding. It is set only
     * on the success path.
     */
    public String decryptedJson;
    public TokenSource tokenSource;
    public String rawResponse;
    public T result;
    public Type resultType;
    public MinerixHttpResponseBean response;
    /**
     * When false, both the failure toast and the special-type toast are suppressed.
     */
    public boolean showToast = true;

    public static final String TAG = "f";

    public ResponseHandler(TokenSource tokenSource) {
        this.tokenSource = tokenSource;
    }

    public String getRawResponse() {
        return rawResponse;
    }

    public T getResult() {
        return result;
    }

    public Type getResultType() {
        return resultType;
    }

    public void setResultType(Type resultType) {
        this.resultType = resultType;
    }
 
    public String getResponseType() {
        if (response != null) {
            return response.getType();
        }
        return "";
    }


    @Override
    public void onResponse(String data) {
      
        // Saved before parsing so subclasses can read it during handleSuccess, as LoginResponse
        // does.
        rawResponse = data;
        try {
            this.parseResponse(data);
        } catch (Exception e) {
            Logger.logError(TAG, e);
            if (response != null && response.getData() != null) {
                Logger.logInfo(TAG, response.getData().toString());
            }
        }

    }


    public void parseResponse(String data) {
        // If type, status, errcode, return or msgcode is absent, getStringField throws and parsing
        // stops here.
        JsonObject jObject = JsonParser.parseString(data).getAsJsonObject();
        response = new MinerixHttpResponseBean();
        response.setType(getStringField(jObject, "type"));
        response.setStatus(getStringField(jObject, "status"));
        response.setErrcode(getStringField(jObject, "errcode"));
        response.setReturnData(getStringField(jObject, "return"));
        response.setMsgcode(getStringField(jObject, "msgcode"));
        // msg is parsed as a generic Object, so it may come back as a string, number, map or list.
        response.setMsg(parseField(jObject, "msg", Object.class));
        response.setData(jObject.get("data"));

        // Statuses are matched exactly and case-sensitively. Any other value does nothing beyond
        // filling response.
        if (TextUtils.equals(response.getStatus(), "True")) {
            handleSuccess();
            showSpecialToast();
        } else if (TextUtils.equals(response.getStatus(), "False")) {

            String errorMsg = (String) response.getMsg();
            showFailureToast();

            //这两个错误码需要回到登录页
            if (TextUtils.equals("9001", response.getErrcode()) || TextUtils.equals("9002", response.getErrcode())) {
                // Navigation is posted to the main thread. If there is no top activity, nothing
                // happens.
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Activity topActivity = ActivityUtils.getTopActivity();
                        if (topActivity != null) {
                            ReLoginHelper.navigateToLogin(topActivity);
                        }

                    }
                });


            }
        }
    }

    /**
     * 显示错误提示
     */
    public void showFailureToast() {
        // The text comes from the code-message table looked up by msgcode, not from msg. An
        // unknown code gives an empty string and no toast.
        if (this.showToast && isFailure()) {
            String message = getMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShort(message);
            }
        }
    }

    public String getDecryptedJson() {
        return decryptedJson;
    }

    public boolean isFailure() {
        if (response == null) {
            return false;
        }
        return TextUtils.equals(response.getStatus(), "False");
    }

    public boolean isSuccess() {
        if (response == null) {
            return false;
        }
        return TextUtils.equals(response.getStatus(), "True");
    }

    public void handleSuccess() {
        String jsonText;
        String errorMsg = (String) response.getMsg();
        JsonElement data = response.getData();

        // With a token, data must be a JSON string. It is URL-decoded, then AES-decrypted with the
        // token passed as both the second and third arguments, then parsed as JSON. Without a
        // token, the data element is used as it is.
        if (tokenSource.hasToken()) {
            String token = tokenSource.getToken();
            data = JsonParser.parseString(AesCipher.decrypt(AppHelper.UrlEncoder.decodeUrlSpecialChars(data.getAsString()),
                    token, token));
            jsonText = new GsonBuilder().disableHtmlEscaping().create().toJson(data);
        } else {
            jsonText = new GsonBuilder().disableHtmlEscaping().create().toJson(data);
        }

        // preprocess sees the serialised JSON text before quote decoding. The base version returns
        // it unchanged.
        jsonText = this.preprocess(jsonText);
        decryptedJson = AppHelper.UrlEncoder.decodeJsonQuotes(jsonText);
        // The decoded text replaces the response data, so later callers of getData see plaintext.
        response.setData(JsonParser.parseString(decryptedJson));
        data = response.getData();
        result = new GsonBuilder().disableHtmlEscaping().create().fromJson(data, getResultType());
        
        // onSuccess runs only after result is set, so overrides can use getResult.
        this.onSuccess();

    }

    public void onSuccess() {

    }

    public String preprocess(String data) {
        return data;
    }


    /**
     * Chinese text is chosen when LanguageUtils reports Chinese China, otherwise English. It reads
     * response directly, so it is only meaningful after parseResponse has run.
     */
    public final String getMessage() {
        CodeMsgBean codeMsgBean = AppDataManager.findCodeMsg(response.getMsgcode());
        return codeMsgBean != null ? (LanguageUtils.isChineseChina(Utils.getApp()) ? codeMsgBean.getCn_msg() : codeMsgBean.getEn_msg()) : "";
    }

    /**
     * 显示一些特殊类型的提示
     */
    public final void showSpecialToast() {
        if (this.showToast) {
            try {
                String responseType = getResponseType();
                // After success, only types "55", "62" and "71" show their message. Any error here
                // is printed and ignored.
                if (TextUtils.equals(responseType, "55")
                        || TextUtils.equals(responseType, "62")
                        || TextUtils.equals(responseType, "71")
                ) {
                    String message = getMessage();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public final String getStringField(JsonObject jsonObject, String memberName) {
        // Throws if the member is missing or JSON null, which sends onResponse into its catch.
        return jsonObject.get(memberName).getAsString();
    }

    public static <T> T parseField(JsonObject obj, String key, Class<T> classOfT) {
        // A missing key gives a null element, for which Gson returns null.
        JsonElement jsonElement = obj.get(key);
        return new GsonBuilder().disableHtmlEscaping().create().fromJson(jsonElement, classOfT);
    }
}
