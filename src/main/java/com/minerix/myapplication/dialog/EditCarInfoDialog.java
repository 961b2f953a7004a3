/*
 * Dialog for entering a custom device name. The left button closes it. The right button's action
 * comes from the caller through setRightClickListener, and the caller reads the typed name through
 * getDeviceName() or the EditText itself.
 */
package com.minerix.myapplication.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.dialog2.BaseDialog;

import com.minerix.myapplication.R;

public class EditCarInfoDialog extends BaseDialog {

    @BindView(R.id.textViewRight)
    public TextView mTextViewRight;
    @BindView(R.id.editTextDeviceDiyName)
    public EditText mEditTextDeviceDiyName;

    public EditCarInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_car_info;
    }

    @Override
    public void initViews(View view) {
    }

    /**
     * Must be called after the views are bound, since it uses mTextViewRight; a right click does
     * not dismiss the dialog unless the listener does so.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        this.mTextViewRight.setOnClickListener(listener);
    }

    public String getDeviceName() {
        // Leading and trailing whitespace is removed, so input of only spaces yields an empty
        // string.
        return mEditTextDeviceDiyName.getText().toString().trim();
    }

    @OnClick(R.id.textViewLeft)
    public void onLeftClick() {
        dismiss();
    }

    public EditText getDeviceNameEditText(){
        return mEditTextDeviceDiyName;
    }
}
