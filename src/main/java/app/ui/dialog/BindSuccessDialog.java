/*
 * Shows the dialog_bind_success layout with all BaseDialog behaviour and no extra setup.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.minerix.carlock.R;

public class BindSuccessDialog extends BaseDialog {

    public BindSuccessDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_success;
    }

    @Override
    public void onContentReady(View root) {

    }
}
