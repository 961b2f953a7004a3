/*
 * Builds the agreement and privacy consent dialog. The config overload unpacks a
 * PolicyDialogConfig into the full overload, which wraps the caller's link listener in a handler
 * that opens detail screens and passes everything to createAgreementDialog. That dialog stores the
 * user's choice in AppDataManager before calling the caller's button listener, and on disagree it
 * closes the app. A detail screen gets its config through a static setConfig method found by
 * reflection, called before the activity is started.
 */
package app.dialog.policy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.annotation.StringRes;

import app.devicecontrol.AppDataManager;
import app.dialog.base.TextContentDialog;
import app.dialog.callback.OnButtonClickListener;
import app.dialog.callback.OnLinkClickListener;
import app.text.span.TextDialogFactory;

import com.valratix.lib.minerix.activitys.CommonTextActivity;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;
import com.valratix.lib.minerix.bean.PolicyDialogConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PolicyDialogFactory {
    public static TextContentDialog createPolicyDialog(Activity activity, PolicyDialogConfig pdConfig, AgreementPolicyDetailsConfig userAgreementConfig, AgreementPolicyDetailsConfig privacyConfig) {
        // A null config yields no dialog, so callers must handle a null result.
        if (pdConfig == null) return null;
        return createPolicyDialog(activity, pdConfig.mContentOnSpanClickListenter, pdConfig.leftBtnClickListenter,
                pdConfig.rightBtnClickListenter, userAgreementConfig, privacyConfig,
                pdConfig.titleStrId, pdConfig.contentStrId, pdConfig.leftStrId, pdConfig.rightStrId);


    }

    public static TextContentDialog createPolicyDialog(Activity activity, final OnLinkClickListener contentOnSpanClickListenter,
                                                       final OnButtonClickListener leftBtnClickListenter, OnButtonClickListener rightBtnClickListenter,
                                                       AgreementPolicyDetailsConfig userAgreementConfig, AgreementPolicyDetailsConfig privacyConfig,
                                                       @StringRes int titleStrId, @StringRes int contentStrId, @StringRes int leftStrId,
                                                       @StringRes int rightStrId) {

        OnLinkClickListener linkClickListener = createLinkHandler(activity, contentOnSpanClickListenter, userAgreementConfig, privacyConfig);
        return createAgreementDialog(activity, leftBtnClickListenter, rightBtnClickListenter, linkClickListener, titleStrId, contentStrId, leftStrId, rightStrId);


    }

    public static OnLinkClickListener createLinkHandler(Context context, OnLinkClickListener contentOnSpanClickListenter, AgreementPolicyDetailsConfig userAgreementConfig, AgreementPolicyDetailsConfig privacyConfig) {

        return new OnLinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                // The caller's listener runs first and a true return stops the built-in routing;
                // for example, an unconsumed "userAgreement" link goes on to use
                // userAgreementConfig.
                if (contentOnSpanClickListenter != null && contentOnSpanClickListenter.onLinkClick(url)) {
                    return true;
                }
                AgreementPolicyDetailsConfig config = null;
                // Only these two link strings map to a config; any other url, or a missing config,
                // returns false without starting anything.
                if ("userAgreement".equals(url)) {
                    config = userAgreementConfig;
                } else if ("privacyPolicy".equals(url)) {
                    config = privacyConfig;
                }
                if (config == null) return false;
                if (config != null) {
                    Class<? extends Activity> aClass = config.detailsActivity;
                    if (aClass != null) {
                        // The config is handed over before startActivity, so it is already set by
                        // the time the detail activity is launched.
                        invokeSetConfig(aClass, config);
                        context.startActivity(new Intent(context, config.detailsActivity));
                    }
                }
                return false;
            }
        };
    }

    /**
     * Looks up setConfig(AgreementPolicyDetailsConfig) declared on aClass itself, and invoking it
     * with a null receiver requires it to be static. getDeclaredMethod does not search
     * superclasses, so when the method is absent and aClass extends CommonTextActivity, the one
     * declared there is used instead. The reflection exceptions caught here are printed and
     * swallowed.
     */
    public static void invokeSetConfig(Class<? extends Activity> aClass, AgreementPolicyDetailsConfig config) {
        if (aClass == null) return;
        try {
            Method setConfig = aClass.getDeclaredMethod("setConfig", AgreementPolicyDetailsConfig.class);
            if (setConfig == null) return;
            // Lets a non-public setConfig be called.
            setConfig.setAccessible(true);
            setConfig.invoke(null, config);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            //look super
            if (CommonTextActivity.class.isAssignableFrom(aClass)) {
                try {
                    Method setConfig = CommonTextActivity.class.getDeclaredMethod("setConfig", new Class[]{AgreementPolicyDetailsConfig.class});
                    if (setConfig == null) return;
                    setConfig.setAccessible(true);
                    setConfig.invoke(null, config);
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                } catch (InvocationTargetException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Agreement dialog that stores the choice through AppDataManager and cannot be closed by back
     * or an outside tap.
     */
    public static TextContentDialog createAgreementDialog(Activity activity, OnButtonClickListener disagree, OnButtonClickListener agree, OnLinkClickListener clickListener, @StringRes int titleStrId, @StringRes int contentStrId, @StringRes int leftStrId, @StringRes int rightStrId) {

        // Read once when the dialog is built; its negation becomes buildDialog's last argument, so
        // a later change to the stored choice does not affect this dialog.
        boolean isAgree = AppDataManager.isAgree();

        TextContentDialog dialog = TextDialogFactory.buildDialog(activity, new OnButtonClickListener() {
            @Override
            public boolean onClick(View v, Dialog dialog) {
                // The refusal is stored before the caller's listener runs, so it is recorded even
                // when the caller keeps the dialog open by returning true.
                AppDataManager.setAgreed(false);
                if (disagree != null && disagree.onClick(v, dialog)) return true;
                dialog.dismiss();
                // On API 21 and above every task of this app is finished and removed from recents;
                // on older versions the process exits instead.
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
                    for (int i = 0; i < appTaskList.size(); i++) {
                        appTaskList.get(i).finishAndRemoveTask();    // finish所有activity
                    }
                } else {
                    System.exit(0);
                }
                return false;
            }
        }, new OnButtonClickListener() {
            @Override
            public boolean onClick(View v, Dialog dialog) {
                // Stored before the caller runs; a true return keeps the dialog open, otherwise it
                // is dismissed here.
                AppDataManager.setAgreed(true);
                if (agree != null && agree.onClick(v, dialog)) return true;
                dialog.dismiss();
                return false;
            }
        }, clickListener, titleStrId, contentStrId, leftStrId, rightStrId,!isAgree);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }
}
