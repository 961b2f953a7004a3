/*
 * Fires after a 2 s hold on the second button: it posts the image hide to the main thread, then
 * asks the presenter to open the trunk from hideHandler's thread.
 */
package com.minerix.myapplication.mvp.main;

import app.carcontrol.base.CarControlPresenterBase;
import app.util.TaskRunner;

public class ScheduledHideTask implements Runnable {
    public final MainView mainView;
    public final int index;

    public ScheduledHideTask(MainView mainView, int index) {
        this.mainView = mainView;
        this.index = index;
    }

    @Override
    public void run() {
        TaskRunner.runOnMainThread(new ImageHideRunnable(this));
        ((CarControlPresenterBase) MainView.presenterOf(mainView)).openTrunk();
    }
}
