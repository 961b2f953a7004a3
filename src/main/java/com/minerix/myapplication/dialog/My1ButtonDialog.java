/*
 * Single-button message dialog. Callers fill the content through getContentView() and may change
 * the button through getOkView(). Tapping the button dismisses the dialog.
 */
package com.minerix.myapplication.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.dialog2.BaseDialog;

import com.minerix.myapplication.R;

public class My1ButtonDialog extends BaseDialog {
    @BindView(R.id.textViewContent)
    public TextView mTextViewContent;
    @BindView(R.id.textViewOk)
    public TextView mTextViewOk;


    public My1ButtonDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public void initViews(View view) {
        setDismissOnClick(false);
    }

    public TextView getContentView() {
        return mTextViewContent;
    }

    public TextView getOkView() {
        return mTextViewOk;
    }

    @OnClick(R.id.textViewOk)
    public void onclick() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        // Both textViewContent and textViewOk must exist in this layout, or binding throws.
        return R.layout.dialog_enter_match;
    }
}
