/*
 * Binds the seek bar and progress label declared on UpdatingDialog, typed against the abstract
 * class so any subclass instance can be passed. unbind() nulls both fields and throws if run
 * twice.
 */
package com.minerix.myapplication.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class UpdatingDialog_ViewBinding implements Unbinder {
    public UpdatingDialog target;

    @UiThread
    public UpdatingDialog_ViewBinding(UpdatingDialog target, View source) {
        this.target = target;

        // Both ids must exist in the subclass's layout with matching types, or this constructor
        // throws.
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.mTextViewProgress = Utils.findRequiredViewAsType(source, R.id.textViewProgress, "field 'mTextViewProgress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSeekBar = null;
        target.mTextViewProgress = null;
    }
}
