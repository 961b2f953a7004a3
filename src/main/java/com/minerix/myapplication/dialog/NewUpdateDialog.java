/*
 * Holds the views for an update prompt: left and right buttons, a progress ring and progress text.
 * It extends a different BaseDialog from the other dialogs here, one whose setup hook is
 * onContentReady. That hook does nothing, so callers drive every view through the public fields.
 */
package com.minerix.myapplication.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import app.ui.dialog.BaseDialog;

import com.minerix.myapplication.R;
import com.minerix.myapplication.view.circleprogress.CircleProgressView;

public class NewUpdateDialog extends BaseDialog {

    @BindView(R.id.textViewLeft)
    public TextView textViewLeft;
    @BindView(R.id.textViewRight)
    public TextView textViewRight;
    @BindView(R.id.group)
    public View group;
    @BindView(R.id.textViewUpdate)
    public TextView textViewUpdate;
    @BindView(R.id.progressView)
    public CircleProgressView progressView;
    @BindView(R.id.textViewProgress)
    public TextView textViewProgress;
    @BindView(R.id.textViewContent)
    public TextView textViewContent;

    public NewUpdateDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Empty hook: text, visibility and progress stay as the layout sets them until changed
     * elsewhere.
     */
    @Override
    public void onContentReady(View root) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_update;
    }
}
