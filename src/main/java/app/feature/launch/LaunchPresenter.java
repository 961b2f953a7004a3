/*
 * Drives the launch screen. It first checks the stored agreement flag, showing a policy dialog
 * whose right button stores consent, and then requests permissions. On a TaskRunner task it then
 * calls fetchServerTimeWithRetry and getAppBaseInfo, and either shows the update dialog or calls
 * continueLaunch. continueLaunch picks the login, gesture-password or main screen from the stored
 * login key and gesture flag and routes it through navigationAction, which initModel creates;
 * requestPermissions calls initModel first. startDownload posts download progress, success and
 * failure back to the view on the main thread, and a failure falls back to continueLaunch.
 */
package app.feature.launch;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.ble.base2.BleDeviceBase;
import app.ble.base2.BleDeviceCallback;
import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.devicecontrol.AppHelper;
import app.dialog.base.TextContentDialog;
import app.dialog.policy.PolicyDialogFactory;
import app.net.download.DownloadTask;
import app.update.AppUpdater;
import app.util.DelayedAction;
import app.util.TaskRunner;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.valratix.lib.minerix.bean.AgreementPolicyDetailsConfig;
import com.valratix.lib.minerix.bean.PolicyDialogConfig;
import com.minerix.android24gsdk.BLEToothManager;
import com.minerix.carlock.R;
import com.minerix.myapplication.activity.GesturePasswordActivity;
import com.minerix.myapplication.activity.LoginActivity;
import com.minerix.myapplication.activity.MainActivity;
import com.minerix.myapplication.activity.PolicyActivity;
import com.minerix.myapplication.bean.LoginDataBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class LaunchPresenter extends BleDeviceCallback {
    /**
     * Set only by initModel and null until then, so navigateTo before requestPermissions has run
     * would throw a NullPointerException.
     */
    public DelayedAction navigationAction;

    @Override
    public BleDeviceBase createModel() {
        return new LaunchModelImpl();
    }

    /**
     * Builds the DelayedAction whose onNavigate forwards to view.navigateTo and then calls
     * resetStartTime on it; each requestPermissions call replaces any previous action.
     */
    public void initModel() {
        navigationAction = new DelayedAction() {
            @Override
            public void onNavigate(Class activity) {
                view.navigateTo(activity);
            }
        };
        navigationAction.resetStartTime();
    }

    /**
     * Posts the target activity class to navigationAction rather than to the view directly, so
     * every screen change goes through the DelayedAction.
     */
    public final void navigateTo(Class activity) {
        navigationAction.postNavigation(activity);
    }

    @Override
    public void start() {
        // With consent already stored, the dialog is skipped and permissions are requested at
        // once.
        if (AppDataManager.isAgree()) {
            requestPermissions();
        } else {
            // Both detail configs start from library defaults and get PolicyActivity, a white
            // title bar, a black title, the black back icon and no elevation.
            AgreementPolicyDetailsConfig agreementConfig = AgreementPolicyDetailsConfig.getDefaultUserAgreementConfig();
            agreementConfig.detailsActivity = PolicyActivity.class;
            agreementConfig.titleId = R.string.string_user_agreement;
            agreementConfig.backImageSrc = R.mipmap.icon_back_black;
            agreementConfig.titleBarBgColor = Color.WHITE;
            agreementConfig.titleColor = Color.BLACK;
            agreementConfig.enableElevation = false;

            AgreementPolicyDetailsConfig policyConfig = AgreementPolicyDetailsConfig.getDefaultPolicyConfig();
            policyConfig.detailsActivity = PolicyActivity.class;
            policyConfig.titleId = R.string.string_policy;
            policyConfig.backImageSrc = R.mipmap.icon_back_black;
            policyConfig.titleBarBgColor = Color.WHITE;
            policyConfig.titleColor = Color.BLACK;
            policyConfig.enableElevation = false;

            PolicyDialogConfig config = PolicyDialogConfig.getDefaultConfig();
            config.titleStrId = R.string.string_policy;
            config.contentStrId = R.string.string_policy_content;
            config.leftStrId = R.string.string_policy1;
            config.rightStrId = R.string.string_policy2;
            TextContentDialog dialog = PolicyDialogFactory.createPolicyDialog(view.getActivity(), config, agreementConfig, policyConfig);
            dialog.show();
            // Declining dismisses the dialog and finishes the activity without storing consent, so
            // isAgree stays false and the dialog is shown again next time start runs.
            dialog.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    view.getActivity().finish();
                }
            });
            dialog.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent is stored before continuing, so later calls to start take the
                    // isAgree branch.
                    AppDataManager.setAgreed(true);
                    dialog.dismiss();

                    requestPermissions();
                }
            });
        }
    }

    @Override
    public void continueLaunch() {
        // Runs through TaskRunner.execute because it reads the stored login data and sends a login
        // request.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                LoginDataBean loginData = AppDataManager.getLoginData();
                String powerKey = loginData.getPowerKey();
                // A null or empty power key goes to LoginActivity. Otherwise a login request is
                // sent with the stored id and key, and the gesture-password flag chooses between
                // GesturePasswordActivity and MainActivity.
                if (TextUtils.isEmpty(powerKey)) {
                    navigateTo(LoginActivity.class);
                } else {
                    // The login call's result is not inspected, and navigation proceeds whatever
                    // it returns.
                    ApiRequests.login("50", loginData.getLoginId(), powerKey);
                    if (AppDataManager.hasGesturePassword()) {
                        navigateTo(GesturePasswordActivity.class);
                    } else {
                        navigateTo(MainActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public void startDownload() {
        // Each of the three listeners posts its view work to the main thread.
        AppUpdater.download(new AppUpdater.ProgressListener() {
            @Override
            public void onProgress(DownloadTask task) {
                // The progress is passed on as a fraction: the view multiplies it by 100 for the
                // bar, so 0.42 shows 42.
                double progress = AppUpdater.getProgress(task);
                String progressText = AppUpdater.formatProgress(progress);
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showProgress(progress, progressText);
                    }
                });
            }
        }, new AppUpdater.SuccessListener() {
            @Override
            public void onSuccess(String path) {
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity is finished through the view before the installer is
                        // started with the downloaded file.
                        view.finishForInstall();
                        AppUpdater.install(Utils.getApp(), new File(path));
                    }
                });
            }
        }, new AppUpdater.ErrorListener() {
            @Override
            public void onError(Throwable throwable) {
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed download closes the update dialog and carries on with the
                        // normal launch path; it does not retry.
                        view.dismissUpdateDialog();
                        continueLaunch();
                    }
                });
            }
        });
    }

    @Override
    public void release() {

    }

    public final void startAppFlow() {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AppHelper.fetchServerTimeWithRetry(5);

                // The version check happens only after a successful base-info response. A failed
                // response and a response with no new version both go straight to continueLaunch.
                if (ApiRequests.getAppBaseInfo().isSuccess()) {
                    if (AppUpdater.hasNewVersion()) {
                        // showUpdateDialog posts its own work to the main thread, so it can be
                        // called from this task.
                        view.showUpdateDialog();
                    } else {
                        continueLaunch();
                    }
                } else {
                    continueLaunch();
                }
            }
        });
    }

    public final void requestPermissions() {
        // initModel must run before anything can call navigateTo, including continueLaunch on
        // either branch below.
        initModel();

        // The prompt also asks for READ_PHONE_STATE, but only the four base permissions decide
        // whether launch proceeds, so denying phone state alone does not block it.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
        };
        String[] basePermissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        if (PermissionUtils.isGranted(basePermissions)) {
            startAppFlow();
        } else {
            new RxPermissions(view.getActivity())
                    .request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) {
                            // The granted flag is ignored and the base set is checked again. If it
                            // is granted, launch continues and BLEToothManager starts a scan,
                            // which in this class happens only after a prompt. If not, the
                            // activity is finished, provided the view is still active.
                            if (PermissionUtils.isGranted(basePermissions)) {
                                startAppFlow();
                                BLEToothManager.getInstance().scan();
                            } else {
                                if (view.isActive()) {
                                    view.getActivity().finish();
                                }
                            }
                        }
                    });
        }
    }
}
