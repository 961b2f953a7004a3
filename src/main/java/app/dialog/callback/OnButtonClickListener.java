package app.dialog.callback;

import android.app.Dialog;
import android.view.View;

/**
 * 按钮点击
 */
public interface OnButtonClickListener {
    /**
     * 点击事件
     *
     * @param v      view view对象
     * @param dialog dialog 对象
     * @return true 不自动关闭按钮，false 自动关闭
     */
    boolean onClick(View v, Dialog dialog);
}
