package com.minerix.myapplication.mvp.main;

import android.view.View;

/**
 * The on half of a blink cycle: shows both lights, then hides them 500 ms later. One blink takes 1
 * s.
 */
public class LightBlinkTask implements Runnable {
    public final int[] counts;
    public final MainView mainView;

    public LightBlinkTask(MainView mainView, int[] counts) {
        this.mainView = mainView;
        this.counts = counts;
    }

    @Override
    public void run() {
        // Once the screen is gone the sequence ends here, so the main handler lets it go.
        if (!mainView.isViewActive()) {
            return;
        }
        mainView.mImageViewLightLeft.setVisibility(View.VISIBLE);
        mainView.mImageViewLightRight.setVisibility(View.VISIBLE);
        MainView.getBlinkHandler().postDelayed(new LightBlinkStep(this), 500);
    }
}
