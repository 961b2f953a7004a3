/*
 * Binds SettingsView: routes taps on the logout text to onClick and gathers the six row views, in
 * a fixed order, into mItemViews. unbind releases both and can run only once.
 */
package com.minerix.myapplication.mvp.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class SettingsView_ViewBinding implements Unbinder {

    public SettingsView target;

    /**
     * Kept so unbind can detach the click listener.
     */
    public View logoutView;

    @UiThread
    public SettingsView_ViewBinding(final SettingsView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textViewLogout, "method 'onClick'");
        logoutView = view;
        // The debouncing listener drops rapid repeat taps, so the dialog is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The order must match the @BindViews list, since SettingsView reads rows by index;
        // findRequiredView throws on a missing id, so all six views are present.
        target.mItemViews = Utils.arrayFilteringNull(
                Utils.findRequiredView(source, R.id.item1, "field 'mItemViews'"),
                Utils.findRequiredView(source, R.id.item2, "field 'mItemViews'"),
                Utils.findRequiredView(source, R.id.item6, "field 'mItemViews'"),
                Utils.findRequiredView(source, R.id.item3, "field 'mItemViews'"),
                Utils.findRequiredView(source, R.id.item4, "field 'mItemViews'"),
                Utils.findRequiredView(source, R.id.item5, "field 'mItemViews'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemViews = null;

        // Detaches the listener so the view no longer points back to the page.
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
