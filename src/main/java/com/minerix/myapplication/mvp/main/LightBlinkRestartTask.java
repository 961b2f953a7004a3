/*
 * Starts the next blink after the off half, reusing the same counts array so the remaining count
 * carries over.
 */
package com.minerix.myapplication.mvp.main;

public class LightBlinkRestartTask implements Runnable {
    public final LightBlinkStep step;

    public LightBlinkRestartTask(LightBlinkStep step) {
        this.step = step;
    }

    @Override
    public void run() {
        MainView.restartLightBlink(step.blinkTask.mainView, step.blinkTask.counts);
    }

}
