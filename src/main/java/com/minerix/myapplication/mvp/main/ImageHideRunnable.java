/*
 * Hides the image at the task's index on the main thread, and does nothing once the screen is
 * inactive; ScheduledHideTask posts it.
 */
package com.minerix.myapplication.mvp.main;

import android.view.View;

public class ImageHideRunnable implements Runnable {
    public final ScheduledHideTask task;

    public ImageHideRunnable(ScheduledHideTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.mainView.isViewActive()) {
            task.mainView.mImageViews[task.index].setVisibility(View.GONE);
        }
    }
}
