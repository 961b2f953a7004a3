/*
 * Plain holder: the three listeners start null and the four string ids default to the policy
 * resources in R.string, so callers set only the fields they need.
 */
package com.valratix.lib.minerix.bean;

import app.dialog.callback.OnButtonClickListener;
import app.dialog.callback.OnLinkClickListener;

import com.valratix.lib.R;

/**
 * Texts and listeners of the consent dialog built by PolicyDialogFactory.
 */
public class PolicyDialogConfig {
    public OnLinkClickListener mContentOnSpanClickListenter;
    public OnButtonClickListener leftBtnClickListenter;
    public OnButtonClickListener rightBtnClickListenter;
    public int titleStrId = R.string.string_policy;
    public int contentStrId = R.string.string_policy_content;
    public int leftStrId = R.string.string_policy1;
    public int rightStrId = R.string.string_policy2;

    /**
     * Each call returns a new instance, so edits to one config never reach another.
     */
    public static PolicyDialogConfig getDefaultConfig() {
        return new PolicyDialogConfig();
    }
}
