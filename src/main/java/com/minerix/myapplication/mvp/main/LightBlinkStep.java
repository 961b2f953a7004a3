/*
 * Ends one blink by decrementing the shared count, turning both lights off and, while blinks
 * remain, scheduling a restart after another 500 ms; with counts {2}, the first step leaves 1 and
 * restarts, and the second leaves 0 and stops.
 */
package com.minerix.myapplication.mvp.main;

import android.view.View;

public class LightBlinkStep implements Runnable {
    public final LightBlinkTask blinkTask;

    public LightBlinkStep(LightBlinkTask blinkTask) {this.blinkTask = blinkTask;}

    @Override
    public void run() {
        blinkTask.counts[0]--;
        blinkTask.mainView.mImageViewLightLeft.setVisibility(View.GONE);
        blinkTask.mainView.mImageViewLightRight.setVisibility(View.GONE);
        if (blinkTask.counts[0] > 0) {
            MainView.getBlinkHandler().postDelayed(new LightBlinkRestartTask(this), 500);
        }
    }

}
