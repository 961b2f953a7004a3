/*
 * Timer task that animates a fling on a WheelView one tick at a time. Each run moves the wheel by
 * a hundredth of the current velocity, clamps and bounces a non-looping wheel at its ends, lowers
 * the speed by 20 toward zero and posts a redraw (1000) to the wheel's handler. Once the speed is
 * 20 or below, it cancels the scheduled work through cancelFuture and posts 2000.
 */
package app.wheel.scroll;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class SmoothScrollTask extends TimerTask {
    // 2.14748365E9f 表示速度尚未初始化
    public float currentVelocity;
    public final float startVelocity;
    public final WheelView wheelView;

    public SmoothScrollTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        startVelocity = velocity;
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            // 初始速度限制在 ±2000 以内
            if (Math.abs(startVelocity) > 2000.0f) {
                // Example: a fling of 3500 starts at 2000, and one of -2500 starts at -2000.
                currentVelocity = startVelocity > 0.0f ? 2000.0f : -2000.0f;
            } else {
                currentVelocity = startVelocity;
            }
        }
        if (!(Math.abs(currentVelocity) >= 0.0f && Math.abs(currentVelocity) <= 20.0f)) {
            // Velocity is divided by 100 and truncated, so 2000 moves 20 units and 150 moves 1; a
            // positive velocity lowers totalScrollY.
            int offset = (int) (currentVelocity / 100.0f);
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() - offset);
            // The bounds and bounce apply only to a wheel that does not loop.
            if (!wheelView.isLoop()) {
                float itemHeight = wheelView.getItemHeight();
                // Bounds are measured from the initial item: with itemHeight 50, initPosition 2
                // and 10 items, min is -100 and max is 350.
                float minScrollY = (-wheelView.getInitPosition()) * itemHeight;
                float maxScrollY = ((wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
                // Within a quarter item of an end, that bound becomes the position before this
                // tick's move, so the wheel stops where it was.
                if (wheelView.getTotalScrollY() - (itemHeight * 0.25d) < minScrollY) {
                    minScrollY = wheelView.getTotalScrollY() + offset;
                } else {
                    if (wheelView.getTotalScrollY() + (0.25d * itemHeight) > maxScrollY) {
                        maxScrollY = wheelView.getTotalScrollY() + offset;
                    }
                }
                // 越界时反弹
                if (wheelView.getTotalScrollY() <= minScrollY) {
                    // Clamps to the bound and sets the speed to 40, which moves nothing (40/100
                    // truncates to 0) and drops to 20 after this tick's decay, so the next run
                    // ends the task.
                    currentVelocity = 40.0f;
                    wheelView.setTotalScrollY((int) minScrollY);
                } else if (wheelView.getTotalScrollY() >= maxScrollY) {
                    wheelView.setTotalScrollY((int) maxScrollY);
                    currentVelocity = -40.0f;
                }
            }
            // Decays by 20 per tick toward zero; from 2000 it takes 99 ticks to reach 20.
            if (currentVelocity < 0.0f) {
                currentVelocity += 20.0f;
            } else {
                currentVelocity -= 20.0f;
            }
            wheelView.getHandler().sendEmptyMessage(1000);
            return;
        }
        // Below the threshold: stop this task and post 2000 to settle the wheel.
        wheelView.cancelFuture();
        wheelView.getHandler().sendEmptyMessage(2000);
    }
}
