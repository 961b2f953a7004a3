/*
 * Reports the soft keyboard opening and closing for a window by watching the height of its visible
 * display frame on every global layout pass. The first pass records a baseline, and later passes
 * compare against it. Only a change larger than 200 pixels reports an event and becomes the new
 * baseline, so smaller changes leave the baseline as it was.
 */
package app.ui.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

public class KeyboardVisibilityListener {

    public View rootView;
    public int baselineHeight;
    public KeyboardListener listener;

    public KeyboardVisibilityListener(Window window) {
        rootView = window.getDecorView();
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                View view = getRootView();
                view.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height() ;
                // Example: a baseline of 1800 and a visible height of 1000 report opened(800) and
                // set the baseline to 1000; a later height of 1800 reports closed(800).
                if (baselineHeight == 0) {
                    baselineHeight = visibleHeight;
                }else if(baselineHeight == visibleHeight){
                    return;
                }else{
                    if (baselineHeight - visibleHeight > 200) { // 软键盘已弹出
                        // With no listener set yet, the event is dropped, but the baseline still
                        // moves.
                        if (getListener() != null){
                            getListener().onKeyboardOpened(baselineHeight - visibleHeight);
                        }
                        baselineHeight = visibleHeight;
                    } else if (visibleHeight - baselineHeight > 200) {
                        if (getListener() != null){
                            getListener().onKeyboardClosed(visibleHeight - baselineHeight);
                        }
                        baselineHeight = visibleHeight;
                    }
                }
            }
        });
    }

    private View getRootView() {
        return rootView;
    }

    private KeyboardListener getListener() {
        return listener;
    }

    public void setListener(KeyboardListener listener) {
        assignListener(listener);
    }

    public final void assignListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardOpened(int height);
        void onKeyboardClosed(int height);
    }
}
