/*
 * Dispatches posted message codes to its WheelView on the handler's looper thread, so timer tasks
 * can request view work from outside that thread. Code 3000 triggers onItemSelected, and any
 * unknown code is ignored.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class ScrollHandler extends Handler {
    public final WheelView wheelView;

    public ScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        // 1000：重绘，2000：惯性滚动结束后的平滑滚动
        int what = message.what;
        if (what != 1000) {
            if (what != 2000) {
                if (what == 3000) {
                    this.wheelView.onItemSelected();
                    return;
                }
                return;
            }
            // Code 2000 settles the wheel after a fling.
            this.wheelView.smoothScroll(WheelView.ACTION.FLING);
            return;
        }
        this.wheelView.invalidate();
    }
}
