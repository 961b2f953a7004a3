/*
 * Wires an EditCarInfoDialog to its inflated layout. The constructor looks up the two field views
 * and hooks the left view to onLeftClick. unbind() reverses this exactly once.
 */
package com.minerix.myapplication.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class EditCarInfoDialog_ViewBinding implements Unbinder {
    public EditCarInfoDialog target;

    /**
     * Kept so unbind() can remove the click listener; the dialog has no field for the left view.
     */
    public View leftView;

    @UiThread
    public EditCarInfoDialog_ViewBinding(final EditCarInfoDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or has the wrong type; the quoted
        // text names the member in that error.
        target.mEditTextDeviceDiyName = Utils.findRequiredViewAsType(source, R.id.editTextDeviceDiyName, "field 'mEditTextDeviceDiyName'", EditText.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'mTextViewRight'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.textViewLeft, "method 'onLeftClick'");
        leftView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onLeftClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCarInfoDialog target = this.target;
        // A second unbind() fails here rather than reaching the already-null leftView below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextDeviceDiyName = null;
        target.mTextViewRight = null;

        leftView.setOnClickListener(null);
        leftView = null;
    }
}
