/*
 * Base for dialogs that inflate a subclass-supplied layout in onCreate, let the subclass bind
 * views through initViews, then clear the window background and size the window from two
 * overridable flags. Subclasses must supply getLayoutId; the one-argument constructor applies
 * R.style.BaseDialogTheme.
 */
package app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.valratix.lib.R;

public abstract class BaseDialog extends Dialog {

    /**
     * 加载布局
     *
     * @return 加载资源
     */
    @LayoutRes
    public abstract int getLayoutId();

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.BaseDialogTheme);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews so that findViewById calls in subclasses find
        // the inflated views.
        setContentView(getLayoutId());
        initViews();
        getWindow().setBackgroundDrawable(null);
        /*根据子类尺寸 适配传进去的布局*/
        if (isWrapHeight()) {
            // isWrapHeight is checked first, so a subclass returning true from both flags gets
            // full width with wrapped height; with both false the window keeps the size its theme
            // gives it.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (isFullScreen()) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void initViews() {
    }

    /**
     * 是否做全屏处理
     *
     * @return true 全屏 false 不全屏
     */
    public boolean isFullScreen() {
        return false;
    }


    /**
     * @return true 宽度充满父布局、高度包裹内容 false 不做处理
     */
    public boolean isWrapHeight() {

        return false;
    }

}
