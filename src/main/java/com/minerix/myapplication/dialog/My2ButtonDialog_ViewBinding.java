/*
 * Binds My2ButtonDialog's title, content and two button views by id. Unlike the other bindings it
 * installs no listeners, because the dialog sets its own in show().
 */
package com.minerix.myapplication.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class My2ButtonDialog_ViewBinding implements Unbinder {
    public My2ButtonDialog target;

    @UiThread
    public My2ButtonDialog_ViewBinding(My2ButtonDialog target, View source) {
        this.target = target;

        // Every view is required: a missing id or a non-TextView throws, naming the field in the
        // message.
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mTextViewContent'", TextView.class);
        target.mTextViewLeft = Utils.findRequiredViewAsType(source, R.id.textViewLeft, "field 'mTextViewLeft'", TextView.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'mTextViewRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        My2ButtonDialog target = this.target;
        // Clearing target first makes any later unbind() fail fast instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewTitle = null;
        target.mTextViewContent = null;
        target.mTextViewLeft = null;
        target.mTextViewRight = null;
    }
}
