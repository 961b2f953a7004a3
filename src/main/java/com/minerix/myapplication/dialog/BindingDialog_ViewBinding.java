/*
 * Wires BindingDialog to its inflated layout by filling mTextViewContent. unbind() undoes that,
 * and it can be called only once.
 */
package com.minerix.myapplication.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class BindingDialog_ViewBinding implements Unbinder {
    public BindingDialog target;

    @UiThread
    public BindingDialog_ViewBinding(BindingDialog target, View source) {
        this.target = target;

        // The lookup throws if the id is absent from source or is not a TextView; the quoted text
        // names the field in that error.
        target.mTextViewContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'mTextViewContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindingDialog target = this.target;
        // Clearing target before the fields makes a repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewContent = null;
    }
}
