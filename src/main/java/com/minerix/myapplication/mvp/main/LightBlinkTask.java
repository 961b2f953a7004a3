package com.minerix.myapplication.mvp.main;

import android.view.View;

/**
 * The on half of a blink cycle: shows both lights, then hides them 500 ms later. One blink takes 1
 * s.
 */
public class LightBlinkTask implements Runnable {
    public final int[] counts;
    public final MainView self;

    public LightBlinkTask(MainView self, int[] counts) {
        this.self = self;
        this.counts = counts;
    }

    @Override
    public void run() {
        MainView self = this.self;
        // Once the screen is gone the sequence ends here, so the main handler lets it go.
        if (!self.isViewActive()) {
            return;
        }
        self.mImageViewLightLeft.setVisibility(View.VISIBLE);
        self.mImageViewLightRight.setVisibility(View.VISIBLE);
        MainView.getBlinkHandler().postDelayed(new LightBlinkStep(this), 500);
    }
}
