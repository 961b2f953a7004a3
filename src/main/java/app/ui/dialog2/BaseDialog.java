/*
 * Base for full-screen dialogs whose subclass supplies a layout id and finishes setup in
 * initViews. onCreate calls initView, which wraps the layout in a new ConstraintLayout, binds
 * ButterKnife fields, and makes the window full-size, transparent and undimmed. Taps on the area
 * around the content dismiss the dialog when dismissOnClick is set, then call the optional
 * clickListener. A touch-down on the dialog also hides the soft keyboard.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.text.span.StatusBarUtils;

import butterknife.ButterKnife;

import com.minerix.carlock.R;

public abstract class BaseDialog extends Dialog {

    public boolean dismissOnClick = true;
    public ConstraintLayout rootLayout;
    public View contentView;
    public View.OnClickListener clickListener;
    public InputMethodManager inputMethodManager;


    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
           initView();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Works only after initView has run, because rootLayout is null until then.
     */
    public final void setBackground(@ColorRes int drawableId) {
        rootLayout.setBackgroundResource(drawableId);
    }

    public void initView() {
        rootLayout = (ConstraintLayout) LayoutInflater.from(this.getContext()).
                inflate(getLayoutId(),new ConstraintLayout(this.getContext()), true);
        contentView = rootLayout.getChildAt(0);
        // 用所属树的最底层 代替原来界面的顶层
        setContentView(rootLayout);

        //Set the dialog background color
        int color = R.color.colorBlack9913131A;
        setBackground(color);
        rootLayout.setBackgroundResource(color);

        // Looks up the subclass's bound views inside rootLayout.
        ButterKnife.bind(this,rootLayout);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Assigning replaces any existing flags; FLAG_NOT_TOUCH_MODAL lets touches outside the
            // window pass to the windows behind it.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // 去掉dialog的蒙板
            window.setDimAmount(0.0f);
        }
        StatusBarUtils.setLightMode(getWindow(), false);

        // A clickable content view consumes its own taps, so only taps on the surrounding root
        // reach the dismiss listener.
        contentView.setClickable(true);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDismissOnClick())
                    dismiss();
                if (null != clickListener)
                    clickListener.onClick(v);
            }
        });

        // The back key cannot dismiss the dialog; it closes only through the root click handler or
        // from code.
        setCancelable(false);

        initViews(rootLayout);
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    private boolean isDismissOnClick() {
        return dismissOnClick;
    }

    public abstract int getLayoutId();
    public abstract void initViews(View rootView);
}
