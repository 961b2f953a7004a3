/*
 * Runs the screen where the user creates a gesture password by drawing a pattern twice.
 * patternListener receives each drawing. A first pattern of four or more cells is kept in
 * savedPattern and shown in the indicator, fewer cells give an error message, and any later
 * drawing is compared with the kept one. showStatus sets the message text and color and acts on
 * each status. On a match it hashes and encrypts the pattern, stores it, marks a gesture password
 * as set on a background task, and leaves the screen.
 */
package com.minerix.myapplication.mvp.creategesturepassword;

import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import app.control.alarm.AlarmPresenter;
import app.control.alarm.AlarmView;
import app.control.alarm.AlarmPresenterImpl;
import app.widget.ItemViewHolder;
import app.util.ResourceHelper;
import app.util.TaskRunner;
import app.util.AesCipher;
import app.lockpattern.LockPatternUtils;
import app.devicecontrol.AppDataManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.MainActivity;
import com.minerix.myapplication.mvp.gesturepassword.GesturePasswordView;

import java.util.ArrayList;
import java.util.List;

public class CreateGesturePasswordView extends AlarmView {

    @BindView(R.id.messageTv)
    public TextView messageTv;
    @BindView(R.id.lockPatterIndicator)
    public LockPatternIndicator lockPatternIndicator;
    @BindView(R.id.lockPatternView)
    public LockPatternView lockPatternView;

    /**
     * Null until an accepted first drawing; nothing here resets it, so after a mismatch the same
     * first pattern stays and only the confirmation is asked again.
     */
    public List<LockPatternView.Cell> savedPattern = null;


    @Override
    public void initView() {
        ItemViewHolder.setTitle(activity, ResourceHelper.getString(R.string.string_set_gesture));
        lockPatternView.setOnPatternListener(patternListener);
    }

    /**
     * 密码设置完成后的操作
     */
    public final void finishSetup() {
        // The flag is written off the UI thread, so it may not yet be set when the navigation
        // below runs.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                AppDataManager.setHasGesturePassword(true);
            }
        });

        if (isActivityAlive()) {
            // In this branch MainActivity is started and this activity is not finished here.
            if (GesturePasswordView.hasForgetGestureExtra(activity)) {
                MainActivity.start(activity);
            } else if (isActivityAlive()){
                activity.finish();
            }
        }
    }

    public final void updateIndicator() {
        // CORRECT calls this only after savedPattern is set; the guard covers a call before any
        // first pattern exists.
        if (null == savedPattern) {
            return;
        }
        lockPatternIndicator.setIndicator(savedPattern);
    }


    public LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // Example: a first drawing of 3 cells gives LESSERROR and leaves savedPattern null,
            // while 5 cells are copied into savedPattern and give CORRECT. The copy keeps later
            // changes to the argument list from altering the stored cells.
            if (null == savedPattern && pattern.size() >= 4) {
                savedPattern = new ArrayList<>(pattern);
                showStatus(Status.CORRECT, pattern);
            } else if (null == savedPattern && pattern.size() < 4) {
                showStatus(Status.LESSERROR, pattern);
            } else if (null != savedPattern) {
                // List.equals compares cells one by one in order, so the same cells drawn in a
                // different order count as a mismatch.
                if (savedPattern.equals(pattern)) {
                    showStatus(Status.CONFIRMCORRECT, pattern);
                } else {
                    showStatus(Status.CONFIRMERROR, pattern);
                }
            }
        }

        @Override
        public void onPatternStart() {
            // Each new drawing starts from a cleared view in default mode, wiping the previous
            // path or error display.
            lockPatternView.clearPattern();
            lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        }
    };

    public enum Status {

        /**
         * Each status pairs a message string with an ARGB text color. DEFAULT, CORRECT and
         * CONFIRMCORRECT share one color, and the two error states share another.
         */
        DEFAULT(R.string.string_draw_the_unlock_pattern, 0xFF74747B),
        CORRECT(R.string.string_draw_the_unlock_pattern_again, 0xFF74747B),
        LESSERROR(R.string.string_connect_at_least_4_points, 0xFFF33232),
        CONFIRMERROR(R.string.string_inconsistent_with_last_drawing, 0xFFF33232),
        CONFIRMCORRECT(R.string.string_successfully_set, 0xFF74747B);

        private Status(@StringRes int strId, int color) {
            str = strId;
            this.color = color;
        }

        @StringRes
        public int str;

        public int color;
    }


    public final void showStatus(Status status, List<LockPatternView.Cell> pattern) {
        messageTv.setTextColor(status.color);
        messageTv.setText(ResourceHelper.getString(status.str));
        // DEFAULT and LESSERROR only reset the view mode, and CORRECT first shows the kept pattern
        // in the indicator. CONFIRMERROR shows the drawing in error mode, then clears it with a
        // 600L delay argument.
        switch (status) {
            case DEFAULT:
            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                updateIndicator();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMCORRECT:
                // Saving comes before finishSetup, so the stored password exists before the screen
                // is left.
                savePattern(pattern);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                finishSetup();
                break;
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.clearPattern(600L);
                break;
            default:
                break;
        }
    }


    /**
     * Hashes the pattern and stores it encrypted as the gesture password.
     */
    public final void savePattern(List<LockPatternView.Cell> pattern) {
        // The hash bytes become a hex string, which is encrypted with AES using the key from
        // AppDataManager before being stored, so the cell list itself is not stored.
        byte[] bytes = LockPatternUtils.hashPattern(pattern);
        String gesturePassword = ConvertUtils.bytes2HexString(bytes);
        AppDataManager.setLoginGesturePsw(AesCipher.encrypt(gesturePassword, AppDataManager.getEncryptKey()));
    }

    @Override
    public AlarmPresenter createPresenter() {
        return new AlarmPresenterImpl();
    }
}
