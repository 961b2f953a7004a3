/*
 * Closes the current screen either by finishing an activity or by injecting a BACK key press. With
 * backPress false, it finishes the context's activity, or the one ActivityUtils finds for it, and
 * falls back to the key press when none is found.
 */
package app.text.span;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.view.KeyEvent;

import com.blankj.utilcode.util.ActivityUtils;

public class TitleBarBackHandler {

    public static void finishActivity(Context context, boolean backPress) {
        if (backPress) {
            pressBack();
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        } else {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity != null) {
                activity.finish();
            } else {
                pressBack();
            }
        }
    }

    public static void pressBack() {
        sendKeyEvent(KeyEvent.KEYCODE_BACK);
    }

    public static void sendKeyEvent(final int keyCode) {
        // Instrumentation's sync key methods refuse to run on the main thread, so the press is
        // sent from a new thread, and any error is only printed.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation instrument = new Instrumentation();
                    instrument.sendKeyDownUpSync(keyCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
