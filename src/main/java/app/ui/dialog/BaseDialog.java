/*
 * Base class for a full-screen dialog. onCreate inflates the subclass layout into a
 * ConstraintLayout root whose first child is the content, and binds views with ButterKnife. It
 * also makes the window full-size, transparent and undimmed, then passes the root to
 * onContentReady. Taps on the root outside the content may dismiss the dialog and are forwarded to
 * clickListener, while the built-in back-key and outside cancel are turned off. A keyboard
 * listener lifts the content above the soft keyboard when the keyboard would cover it, and a press
 * on the dialog hides the keyboard.
 */
package app.ui.dialog;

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
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.util.KeyboardVisibilityListener;
import app.text.span.StatusBarUtils;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.minerix.carlock.R;

public abstract class BaseDialog extends Dialog {
    /**
     * This initialiser runs after the Dialog super constructor, so getContext is already set.
     */
    public InputMethodManager inputMethodManager =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

    public ConstraintLayout root;
    /**
     * Top view of the subclass layout. Because it is inflated into a ConstraintLayout, its params
     * are ConstraintLayout params, which the keyboard handlers cast to.
     */
    public View content;

    /**
     * Governs only taps on the root outside the content. The Dialog's own cancel is switched off
     * in initViews.
     */
    public boolean cancelable = true;
    public View.OnClickListener clickListener;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
    }

    public abstract @LayoutRes int getLayoutId();

    public abstract void onContentReady(View content);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    public void setRootBackground(@ColorRes int bgColor) {
        root.setBackgroundResource(bgColor);
    }

    public void initViews() {
        ConstraintLayout wrapper = new ConstraintLayout(getContext());
        // With attachToRoot true, inflate returns the wrapper itself, so root is the new
        // ConstraintLayout and the layout becomes its child.
        this.root = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(getLayoutId(), wrapper, true);
        this.root.setFitsSystemWindows(true);
        content = this.root.getChildAt(0);
        setContentView(this.root);
        // The root draws the dim colour, since the window dim is set to 0 below. Subclasses can
        // change it with setRootBackground.
        setRootBackground(R.color.colorBlack9913131A);
        ButterKnife.bind(this, this.root);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // This assignment replaces any existing window flags, leaving only
            // FLAG_NOT_TOUCH_MODAL.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setDimAmount(0f);
        }
        StatusBarUtils.setLightMode(getWindow(), false);
        // Clickable content consumes its own taps, so only taps on the surrounding root reach the
        // listener below.
        content.setClickable(true);
        this.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelable) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        // Closing by tap goes through the root listener and cancelable instead.
        setCancelable(false);
        // Subclasses receive the root wrapper here, not the content view.
        onContentReady(this.root);

        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(getWindow());
        listener.setListener(new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onKeyboardClosed(int keyboardHeightInPx) {
                // Reattaches the content to all four parent edges with no bottom margin,
                // overwriting the layout's own edge constraints.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) content.getLayoutParams();
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomMargin = 0;
                content.setLayoutParams(params);
            }

            @Override
            public void onKeyboardOpened(int keyboardHeightInPx) {
                // Example: with a screen height of 2000 and a content bottom of 1500, 500 px are
                // free below. A 300 px keyboard fits and nothing moves, while a 700 px keyboard
                // pins the content to the bottom with a 700 px margin.
                int spaceBelow = ScreenUtils.getScreenHeight() - content.getBottom();
                if (spaceBelow >= keyboardHeightInPx) {
                    return;
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) content.getLayoutParams();
                // The top constraint is unset so the content can move up instead of staying tied
                // to the top edge.
                params.topToTop = ConstraintLayout.LayoutParams.UNSET;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomMargin = keyboardHeightInPx;
                content.setLayoutParams(params);
            }
        });
    }

    /**
     * Whether a tap outside the content closes the dialog.
     */
    public void setCloseable(boolean closeable) {
        this.cancelable = closeable;
    }

    /**
     * Same as setCloseable.
     */
    public void setDismissOnClick(boolean dismissOnClick) {
        setCloseable(dismissOnClick);
    }

    public void showWithCancelable(boolean cancelable) {
        // Set before show so it governs the root tap listener for this showing.
        this.cancelable = cancelable;
        show();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
