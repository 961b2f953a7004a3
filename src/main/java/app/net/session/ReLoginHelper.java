package app.net.session;

import android.content.Context;

public class ReLoginHelper {

    public static void navigateToLogin(Context topActivity) {
    }
}
