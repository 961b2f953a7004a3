/*
 * Holds a fixed token given at construction. hasToken is false for a null or empty token, and in
 * that case ResponseHandler skips decryption.
 */
package app.net.request.token;

import android.text.TextUtils;

import app.net.request.TokenSource;

/**
 * 获取服务器返回的token解密返回结果
 */

public class ResponseSource implements TokenSource {
    public String token;

    public ResponseSource(String token) {
        this.token = token;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean hasToken() {
        return !TextUtils.isEmpty(this.token);
    }
}
