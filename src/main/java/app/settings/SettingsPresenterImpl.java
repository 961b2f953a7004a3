/*
 * Drives the settings menu. init fills menuItems with icon and title resource pairs, hands them to
 * the view, and then shows the stored login ID beside the login-account row. getPageClass maps a
 * row's title resource to the activity class to open. onResume shows the page value from
 * AppDataManager and hides loading. refresh stores a new, empty LoginDataBean in AppDataManager.
 * init must fill menuItems before getItemTitleRes, getPageClass or syncLoginId are used.
 */
package app.settings;

import app.devicecontrol.AppDataManager;
import app.feature.pagecontract.PageModel;
import app.feature.pagecontract.PagePresenter;

import com.minerix.carlock.R;
import com.minerix.myapplication.activity.AppVersionActivity;
import com.minerix.myapplication.activity.CarManagementActivity;
import com.minerix.myapplication.activity.MultiLanguageActivity;
import com.minerix.myapplication.activity.ShakeActivity;
import com.minerix.myapplication.bean.LoginDataBean;

import java.util.ArrayList;

/**
 * Settings MVP 的 presenter 实现类
 *
 */

public class SettingsPresenterImpl extends PagePresenter {

    /**
     * Each entry is {icon resource, title string resource}, and getItemTitleRes reads index 1.
     */
    public ArrayList<int[]> menuItems;

    public SettingsPresenterImpl() {
        super();
        menuItems = new ArrayList<>();
    }

    @Override
    public void init() {
        // The insertion order fixes the row positions: login account is 0, and car management is
        // 3.
        menuItems.add(new int[]{R.mipmap.icon_login_account_blue, R.string.string_login_account});
        menuItems.add(new int[]{R.mipmap.icon_smallshake_pouple, R.string.string_shake_it_off_open_door});
        menuItems.add(new int[]{R.mipmap.icon_gesture_password, R.string.string_gesture_password});
        menuItems.add(new int[]{R.mipmap.icon_connect_car_green, R.string.string_car_manage});
        menuItems.add(new int[]{R.mipmap.icon_language_green, R.string.multi_language});
        menuItems.add(new int[]{R.mipmap.icon_version_purple, R.string.string_app_version});

        // The rows are shown first, then syncLoginId addresses them by the same indexes.
        view.showPoints(menuItems);

        syncLoginId();
    }

    @Override
    public void refresh() {
        LoginDataBean loginDataBean = new LoginDataBean();
        // Replaces the stored login data with a freshly constructed, empty bean.
        AppDataManager.setLoginData(loginDataBean);
    }

    @Override
    public PageModel createModel() {
        return new SettingsModelImpl();
    }

    @Override
    public Class getPageClass(int position) {
        Class activityClass = null;
        // The switch is on the title resource, not the position, so reordering menuItems keeps the
        // mapping. Login account and gesture password match no case and return null.
        switch (getItemTitleRes(position)) {
            case R.string.string_car_manage:
                activityClass = CarManagementActivity.class;
                break;
            case R.string.string_app_version:
                activityClass = AppVersionActivity.class;
                break;
            case R.string.string_shake_it_off_open_door:
                activityClass = ShakeActivity.class;
                break;
            case R.string.multi_language:
                activityClass = MultiLanguageActivity.class;
                break;
        }

        return activityClass;
    }

    public final void syncLoginId() {
        // Scans every row without stopping at a match, so each row with the login-account title
        // gets the notice.
        for (int i = 0; i < menuItems.size(); i++) {
            if (getItemTitleRes(i) == R.string.string_login_account) {
                LoginDataBean loginDataBean = AppDataManager.getLoginData();
                view.showNotice(loginDataBean.getLoginId(), i);
            }
        }
    }

    @Override
    public void onResume() {
        view.showPage(AppDataManager.getEffortsToSetUp());
        view.hideLoading();
    }

    /**
     * A position outside menuItems throws IndexOutOfBoundsException.
     */
    public final int getItemTitleRes(int position) {
        return menuItems.get(position)[1];
    }
}
