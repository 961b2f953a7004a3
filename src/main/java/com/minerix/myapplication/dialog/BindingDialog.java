/*
 * Shows a wait message with a countdown of 30 ticks. show() starts the TimerHolder, and each tick
 * rewrites the content text with the remaining count. When the countdown finishes, the dialog is
 * dismissed. Dismissing by any path cancels the timer through the listener set in initViews, so
 * the timer lives only as long as the dialog is visible.
 */
package com.minerix.myapplication.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import app.ui.dialog2.BaseDialog;
import app.util.CountdownTask;
import app.util.TaskRunner;

import com.minerix.myapplication.R;

public class BindingDialog extends BaseDialog {
    /**
     * Holds the running countdown between show() and dismissal; it is started in show() and
     * cancelled only by the dismiss listener.
     */
    public TaskRunner.TimerHolder countDown = new TaskRunner.TimerHolder();

    @BindView(R.id.textViewContent)
    public TextView mTextViewContent;


    public BindingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_binding;
    }

    @Override
    public void initViews(View view) {
        setDismissOnClick(false);
        // Without this cancel, a dialog dismissed early would still get tick and finish callbacks,
        // and onFinished would call dismiss() a second time.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                countDown.cancelTask();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        countDown.start(30, 0L, 1000L, new CountdownTask.CountdownCallback() {
            @Override
            public void onTick(int second) {
                // View changes are handed to TaskRunner.runOnMainThread rather than made directly
                // in the callback.
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // With second = 12 the text reads the please-wait string followed by " 12
                        // s".
                        mTextViewContent.setText(getContext().getString(R.string.string_binding_please_wait) + " " + second + " s");
                    }
                });
            }

            @Override
            public void onFinished() {
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
            }
        });
    }
}
