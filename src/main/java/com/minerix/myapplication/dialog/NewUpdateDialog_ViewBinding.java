/*
 * Assigns all seven NewUpdateDialog view fields from the inflated layout and nulls them again in
 * unbind(). It wires no click handlers, so button behaviour must be attached through the public
 * fields.
 */
package com.minerix.myapplication.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;
import com.minerix.myapplication.view.circleprogress.CircleProgressView;

public class NewUpdateDialog_ViewBinding implements Unbinder {
    public NewUpdateDialog target;

    @UiThread
    public NewUpdateDialog_ViewBinding(NewUpdateDialog target, View source) {
        this.target = target;

        target.textViewLeft = Utils.findRequiredViewAsType(source, R.id.textViewLeft, "field 'textViewLeft'", TextView.class);
        target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
        // group is bound with findRequiredView and no type, since the field is a plain View; the
        // other lookups also check the class and throw on a mismatch.
        target.group = Utils.findRequiredView(source, R.id.group, "field 'group'");
        target.textViewUpdate = Utils.findRequiredViewAsType(source, R.id.textViewUpdate, "field 'textViewUpdate'", TextView.class);
        // The cast target is CircleProgressView, so the layout must use that class for this id.
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
        target.textViewProgress = Utils.findRequiredViewAsType(source, R.id.textViewProgress, "field 'textViewProgress'", TextView.class);
        target.textViewContent = Utils.findRequiredViewAsType(source, R.id.textViewContent, "field 'textViewContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUpdateDialog target = this.target;
        // Bindings can be cleared only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the views while the dialog object lives on; any later use
        // of these fields throws NullPointerException.
        target.textViewLeft = null;
        target.textViewRight = null;
        target.group = null;
        target.textViewUpdate = null;
        target.progressView = null;
        target.textViewProgress = null;
        target.textViewContent = null;
    }
}
