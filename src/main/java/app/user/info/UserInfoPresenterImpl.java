/*
 * Looks up the user's profile by email, or by phone if the email is empty, and turns it into the
 * label and value rows the view lists. loadUserInfo runs the request on a background task and
 * posts setUserInfo to the main thread only when the response succeeds. setUserInfo stores the
 * bean, rebuilds infoRows with the nickname, masked phone number and masked email where each is
 * non-empty, and refreshes the view. getInfoRows and getUserInfo return the presenter's own
 * fields, so the view reads the latest state after each refresh.
 */
package app.user.info;

import android.text.TextUtils;

import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppHelper;
import app.net.request.ResponseHandler;
import app.util.TaskRunner;

import com.blankj.utilcode.util.StringUtils;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP - Presenter 实现类
 *
 */
public class UserInfoPresenterImpl extends UserInfoPresenter {

    /**
     * Each row is {localized label, display value}. setUserInfo rebuilds it in place, so the list
     * reference never changes.
     */
    public List<String[]> infoRows;
    /**
     * Null until the first successful lookup delivers a non-null bean.
     */
    public UserInfoBean userInfo;

    public UserInfoPresenterImpl() {
        infoRows = new ArrayList<>();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void init() {
        // The view is refreshed with whatever rows exist, which are empty until setUserInfo runs.
        view.refresh();
    }

    @Override
    public List<String[]> getInfoRows() {
        return infoRows;
    }

    @Override
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public UserInfoModel createModel() {
        return new UserInfoModelImpl();
    }

    @Override
    public void loadUserInfo(final String email, final String phone) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // A non-empty email takes precedence over the phone. If both are empty, no request
                // is made and the view is not refreshed.
                if (TextUtils.isEmpty(email)) {
                    if (!TextUtils.isEmpty(phone)) {
                        // This is the phone lookup: the phone goes in the third argument, and the
                        // email slot is empty.
                        final ResponseHandler<UserInfoBean> phoneHandler = ApiRequests.queryUserInfo("20", "", phone, "", "5");
                        // On failure nothing is posted, so userInfo, infoRows and the view stay as
                        // they were.
                        if (phoneHandler.isSuccess()) {
                            TaskRunner.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    setUserInfo(phoneHandler.getResult());
                                }
                            });
                        }
                    }
                } else {
                    // This is the email lookup: the email goes in the fourth argument, and the
                    // phone slot is empty.
                    final ResponseHandler<UserInfoBean> emailHandler = ApiRequests.queryUserInfo("30", "", "", email, "5");
                    if (emailHandler.isSuccess()) {
                        TaskRunner.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                setUserInfo(emailHandler.getResult());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Posted to the main thread by loadUserInfo, since the adapter reads the rows there.
     */
    public final void setUserInfo(UserInfoBean info) {
        // A null result keeps the previous bean and rows, but the view is still refreshed below.
        if (info != null) {
            this.userInfo = info;

            // Rows are cleared first so no field from an earlier lookup lingers. For example, an
            // old email row disappears if the new profile has no email.
            infoRows.clear();

            String userName = AppHelper.UserInfoUtils.getUserName(userInfo);
            if (!TextUtils.isEmpty(userName)) {
                infoRows.add(new String[]{
                        StringUtils.getString(R.string.string_nickname), userName
                });
            }

            String loginId = AppHelper.UserInfoUtils.getUserLoginId(userInfo);
            if (!TextUtils.isEmpty(loginId)) {
                // The login ID fills the phone-number row and is shown masked.
                infoRows.add(new String[]{
                        StringUtils.getString(R.string.string_phone_number), AppHelper.UserInfoUtils.maskPhone(loginId)
                });
            }

            String userEmail = AppHelper.UserInfoUtils.getUserEmail(userInfo);
            if (!TextUtils.isEmpty(userEmail)) {
                // The email is shown masked as well, and it is the last of at most three rows.
                infoRows.add(new String[]{
                        StringUtils.getString(R.string.string_email), AppHelper.UserInfoUtils.maskEmail(userEmail)
                });
            }
        }

        view.refresh();
    }
}
