package app.net.session;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.devicecontrol.AppDataManager;

import com.minerix.myapplication.activity.LoginActivity;

public class ReLoginHelper {

    /**
     * The login is no longer valid: it is cleared and the login screen, which closes the others,
     * is shown. Answers to requests (or retries) still under way find it cleared already.
     */
    public static void navigateToLogin(Context topActivity) {
        // An empty powerkey means the login is already cleared, so later 9001/9002 answers neither
        // reset again nor open another login screen.
        if (TextUtils.isEmpty(AppDataManager.getLoginData().getPowerKey())) {
            return;
        }
        AppDataManager.resetLoginData();
        topActivity.startActivity(new Intent(topActivity, LoginActivity.class));
    }
}
