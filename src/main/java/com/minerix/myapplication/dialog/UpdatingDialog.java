/*
 * Abstract base that adds a seek bar and a progress label to BaseDialog; it overrides neither
 * getLayoutId nor initViews, leaving layout and setup to subclasses.
 */
package com.minerix.myapplication.dialog;

import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.dialog2.BaseDialog;

import com.minerix.myapplication.R;

public abstract class UpdatingDialog extends BaseDialog {

    @BindView(R.id.seekBar)
    public SeekBar mSeekBar;

    @BindView(R.id.textViewProgress)
    public TextView mTextViewProgress;

    protected UpdatingDialog() {
        super(null);
    }
}
