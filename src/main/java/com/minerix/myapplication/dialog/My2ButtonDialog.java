/*
 * Two-button confirm dialog built through create(), which stores a title, a message and two
 * optional callbacks. show() applies these every time it runs. It sets both texts from resource
 * ids and installs click handlers that dismiss first and then call the matching callback.
 */
package com.minerix.myapplication.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import app.ui.dialog2.BaseDialog;

import com.minerix.myapplication.R;

public class My2ButtonDialog extends BaseDialog {
  @BindView(R.id.textViewTitle)
    public TextView mTextViewTitle;
  @BindView(R.id.textViewContent)
    public TextView mTextViewContent;
 @BindView(R.id.textViewLeft)
    public TextView mTextViewLeft;
  @BindView(R.id.textViewRight)
    public TextView mTextViewRight;

    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;

    /**
     * String resource ids; they stay 0 when the dialog is built with the constructor instead of
     * create(), and setText(int) in show() then fails to find the resource.
     */
    public int titleRes;
    public int contentRes;

    public My2ButtonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_my2button;
    }

    @Override
    public void initViews(View view) {
        setDismissOnClick(true);
    }

    @Override
    public void show() {
        super.show();
        mTextViewTitle.setText(titleRes);
        mTextViewContent.setText(contentRes);
        // Handlers are replaced on each show(), so a callback changed between shows takes effect
        // on the next one.
        mTextViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback makes the button only close the dialog; the callback runs after
                // dismiss(), so the dialog is already closing when it runs.
                if (leftListener != null) leftListener.onClick(v);
            }
        });
        mTextViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (rightListener != null) rightListener.onClick(v);
            }
        });
    }

    public static My2ButtonDialog create(Context context, int titleRes, int contentRes, View.OnClickListener left, View.OnClickListener right) {
        My2ButtonDialog dlg = new My2ButtonDialog(context);
        dlg.titleRes = titleRes;
        dlg.contentRes = contentRes;
        dlg.leftListener = left;
        dlg.rightListener = right;
        return dlg;
    }
}
