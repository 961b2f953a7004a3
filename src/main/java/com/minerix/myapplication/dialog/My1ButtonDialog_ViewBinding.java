/*
 * Binds My1ButtonDialog's content and OK views and routes OK taps to onclick(). unbind() clears
 * the fields and the listener and may be called only once.
 */
package com.minerix.myapplication.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class My1ButtonDialog_ViewBinding implements Unbinder {
    public My1ButtonDialog target;

    public View okView;

    @UiThread
    public My1ButtonDialog_ViewBinding(final My1ButtonDialog target, View source) {
        this.target = target;


        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mTextViewContent'", TextView.class);
        // The OK view is looked up once and serves both as the mTextViewOk field and as the click
        // source, so the description names both uses.
        View view = Utils.findRequiredView(source, R.id.textViewOk, "field 'mTextViewOk' and method 'onclick'");
        // castView throws if the view found is not a TextView.
        target.mTextViewOk = Utils.castView(view, R.id.textViewOk, "field 'mTextViewOk'", TextView.class);
        okView = view;
        // Debouncing drops rapid repeat taps, so one double tap does not call dismiss() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        My1ButtonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTextViewContent = null;
        target.mTextViewOk = null;

        // Clearing the listener drops the view's reference to the anonymous class, which holds the
        // dialog.
        okView.setOnClickListener(null);
        okView = null;
    }
}
