/*
 * Password change screen that shows activity_modify_password with a new ModifyPasswordPageView as
 * its ModifyPasswordViewBase presenter.
 */
package com.minerix.myapplication.activity;

import app.core.ui.mvp.modifypassword.contract.ModifyPasswordViewBase;
import app.core.ui.mvp.modifypassword.ModifyPasswordPageView;

import com.minerix.myapplication.R;
import com.xt.common.mvp.BaseActivity;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordViewBase> {

    @Override
    public ModifyPasswordViewBase createPresenter() {
        return new ModifyPasswordPageView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

}
