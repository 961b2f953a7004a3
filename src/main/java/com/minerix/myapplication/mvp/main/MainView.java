/*
 * Drives the main car-control screen: initView styles the shared frame, opens settings from its
 * gear button and wires four buttons, each paired by index with an image that lights while the
 * button is held. A short press inside a button runs the presenter's performAction through
 * TaskRunner, while holding the second button for 2 s lets ScheduledHideTask hide its image and
 * call openTrunk. Presenter callbacks set the device text, the signal icon and the button state.
 * showCarStatus starts a light blink that LightBlinkTask, LightBlinkStep and LightBlinkRestartTask
 * repeat on blinkHandler, all sharing one single-element counts array.
 */
package com.minerix.myapplication.mvp.main;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import app.carcontrol.CarControlPresenter;
import app.carcontrol.base.CarControlPresenterBase;
import app.carcontrol.base.CarControlViewBase;
import app.common.lib.listener.OnViewClickListener;
import app.mvp.BasePresenter;
import app.widget.ItemViewHolder;
import app.util.ActivityFinisher;
import app.util.TaskRunner;

import com.blankj.utilcode.util.ColorUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.SettingsActivity;
import com.xt.common.mvp.BaseActivity;

public class MainView extends CarControlViewBase {
    /**
     * Holds only the pending long-press task, so touch handling can cancel it by clearing the
     * whole queue.
     */
    public static final Handler hideHandler = TaskRunner.createBackgroundHandler();
    public static final Handler blinkHandler = TaskRunner.getMainHandler();

    @BindView(R.id.textViewDeviceName)
    public TextView mTextViewDeviceName;
    @BindView(R.id.imageViewLightLeft)
    public ImageView mImageViewLightLeft;
    @BindView(R.id.imageViewLightRight)
    public ImageView mImageViewLightRight;
    @BindView(R.id.imageViewSignal)
    public ImageView mImageViewSignal;
    @BindViews({R.id.button1, R.id.button2, R.id.button3, R.id.button4})
    public View[] mButtons;
    @BindViews({R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4})
    public ImageView[] mImageViews;

    /**
     * These static helpers give the separate Runnable classes and the anonymous listeners access
     * to the inherited activity and presenter.
     */
    public static BaseActivity getActivity(MainView view) {
        return view.activity;
    }

    public static BaseActivity getHostActivity(MainView view) {
        return view.activity;
    }

    public static BasePresenter getPresenter(MainView view) {
        return view.presenter;
    }

    public static BasePresenter presenterOf(MainView view) {
        return view.presenter;
    }

    public static Handler getHideHandler() {
        return hideHandler;
    }

    public static Handler getBlinkHandler() {
        return blinkHandler;
    }

    public static void scheduleHideAt(MainView view, int index) {
        view.scheduleHideSignal(index);
    }

    public static boolean isTouchInsideView(MainView view, View target, MotionEvent motionEvent) {
        return view.isInsideBounds(target, motionEvent);
    }

    public static void restartLightBlink(MainView view, int[] counts) {
        view.startLightBlinkOn(counts);
    }

    @Override
    public void initView() {
        ActivityFinisher.finishOthers(activity);
        ItemViewHolder itemViewHolder = ItemViewHolder.of(activity);
        itemViewHolder.topBar.setVisibility(View.GONE);
        itemViewHolder.rootView.setBackgroundColor(ColorUtils.getColor(R.color.colorBlack0E0E0E));
        itemViewHolder.backgroundImage.setBackgroundResource(R.mipmap.img_minerix_lightgray);
        itemViewHolder.backgroundImage.setVisibility(View.VISIBLE);
        itemViewHolder.settingsButton.setBackgroundResource(R.mipmap.icon_setting_white);
        itemViewHolder.settingsButton.setVisibility(View.VISIBLE);
        itemViewHolder.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHostActivity(MainView.this).startActivity(new Intent(getActivity(MainView.this), SettingsActivity.class));
            }
        });
        // Relies on mButtons and mImageViews having the same order, so index i pairs buttonN with
        // imageViewN and is also the action number passed to performAction.
        for (int index = 0; index < mButtons.length; index++) {
            final ImageView lightView = mImageViews[index];
            final int finalIndex = index;
            mButtons[index].setOnTouchListener(new View.OnTouchListener() {
                // Press start time for this button only, read on ACTION_UP to measure how long it
                // was held.
                public long lastDownTime = 0;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        // Returning true consumes the down event, so the button's own click
                        // handling never fires and ACTION_UP has to call performClick itself.
                        case MotionEvent.ACTION_DOWN:
                            lastDownTime = System.currentTimeMillis();
                            lightView.setVisibility(View.VISIBLE);
                            scheduleHideAt(MainView.this, finalIndex);
                            return true;

                        case MotionEvent.ACTION_UP:
                            long duration = System.currentTimeMillis() - lastDownTime;
                            lightView.setVisibility(View.GONE);
                            // Clearing hideHandler cancels the pending long-press task when the
                            // finger lifts before 2000 ms; after a 2500 ms hold the task has
                            // already run, and no click follows.
                            hideHandler.removeCallbacksAndMessages(null);
                            // 放开的时候，如果间隔小于2000ms且仍在控件内，就判断为真正的点击
                            if (duration < 2000) {
                                if (isTouchInsideView(MainView.this, view, motionEvent)) {
                                    view.performClick();
                                }
                            }
                            return true;

                        // Sliding off the button cancels the long press, but the image stays lit
                        // until ACTION_UP; this case falls through to return false.
                        case MotionEvent.ACTION_MOVE:
                            if (!isTouchInsideView(MainView.this, view, motionEvent)) {
                                hideHandler.removeCallbacksAndMessages(null);
                            }
                    }
                    return false;
                }
            });
            // Reached only through performClick on ACTION_UP; the action is handed to
            // TaskRunner.execute rather than run inside the click callback.
            mButtons[index].setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    TaskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            ((CarControlPresenterBase) getPresenter(MainView.this)).performAction(finalIndex);
                        }
                    });
                }
            });
        }
    }

    @Override
    public CarControlPresenterBase createPresenter() {
        return new CarControlPresenter();
    }

    @Override
    public void showStatusText(final String message) {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mTextViewDeviceName.setText(message);
            }
        });
    }

    @Override
    public void setConnected(boolean connected) {
        if (!isViewActive()) return;
        mImageViewSignal.setBackgroundResource(connected ? R.mipmap.icon_sign_allblue : R.mipmap.icon_sign_gray);
    }

    @Override
    public void setButtonsEnabled(final boolean enabled) {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isViewActive()) return;
                for (View b : mButtons) b.setEnabled(enabled);
            }
        });
    }

    /**
     * Reads only the first button, because setButtonsEnabled changes every button in mButtons
     * together.
     */
    @Override
    public boolean isBusy() {
        // setButtonsEnabled(false) disables the buttons while a command is being sent.
        return !mButtons[0].isEnabled();
    }

    @Override
    public void showCarStatus(int slotStatus) {
        // Maps a status code to a blink count: 1 blinks once, 2 blinks twice and 3 blinks fifteen
        // times, while any other value starts nothing.
        switch (slotStatus) {
            case 1:
                startLightBlinkOn(new int[]{1});
                break;
            case 2:
                startLightBlinkOn(new int[]{2});
                break;
            case 3:
                startLightBlinkOn(new int[]{15});
                break;
        }
    }

    /**
     * Clearing blinkHandler first cancels any blink in progress, so a new status replaces the old
     * sequence. Each blink is 500 ms on and 500 ms off, so {15} runs for about 15 s.
     */
    public final void startLightBlinkOn(int[] counts) {
        blinkHandler.removeCallbacksAndMessages(null);
        blinkHandler.post(new LightBlinkTask(this, counts));
    }

    /**
     * The event coordinates are relative to the touched view, so the bounds run from 0 to its
     * width and height inclusive; with a width of 200, x = 200 is inside and x = 201 is outside.
     */
    public final boolean isInsideBounds(View target, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        return x >= 0.0F && x <= target.getWidth() && y >= 0.0F && y <= target.getHeight();
    }

    // Only the second button reacts to a 2 s long press
    public final void scheduleHideSignal(int index) {
        // Any other index schedules nothing, so holding those buttons only lights their image
        // until release.
        if (index != 1) return;
        hideHandler.postDelayed(new ScheduledHideTask(this, index), 2000);
    }

}
