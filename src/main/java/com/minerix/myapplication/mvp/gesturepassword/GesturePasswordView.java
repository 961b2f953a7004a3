/*
 * Unlocks the app with a gesture pattern. initView finishes other activities, hides the back
 * button and attaches patternListener. Each finished pattern is compared with the stored one,
 * which is kept as AES-encrypted hex text and decrypted with the stored key before matching.
 * updateStatus maps each result to the message, its colour and the pattern display, and on a match
 * it opens the main screen. The forget link restarts login with a boolean extra that the login
 * screens pass along, so a later successful login leads to creating a new gesture.
 */
package com.minerix.myapplication.mvp.gesturepassword;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.devicecontrol.AppDataManager;
import app.control.track.TrackView;
import app.control.track.TrackPresenter;
import app.control.track.TrackPresenterImpl;
import app.lockpattern.LockPatternUtils;
import app.util.AesCipher;
import app.util.ActivityFinisher;
import app.util.ResourceHelper;
import app.widget.ItemViewHolder;

import com.blankj.utilcode.util.ConvertUtils;
import com.star.lockpattern.widget.LockPatternView;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.LoginActivity;
import com.minerix.myapplication.activity.MainActivity;

import java.util.List;

public class GesturePasswordView extends TrackView {


    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;

    @BindView(R.id.textViewMsg)
    TextView textViewMsg;

    @BindView(R.id.textViewForgetGesture)
    TextView textViewForgetGesture;

    /**
     * Each state carries the message shown under the pattern and its ARGB colour. Only ERROR has
     * text, and that text is read from resources when the enum class first loads.
     */
    private enum Status{
        DEFAULT("", 0xff74747b),
        ERROR(ResourceHelper.getString(R.string.string_gesture_password_error), 0xfff33232),
        CORRECT("",0xff74747b);

        int color;
        String str;
        Status(String str, int color){
            this.str = str;
            this.color = color;
        }
    }

    @Override
    public TrackPresenter createPresenter() {
        return new TrackPresenterImpl();
    }

    @Override
    public void initView() {
        // Other activities are finished and the back view is hidden, which leaves this lock screen
        // as the way forward.
        ActivityFinisher.finishOthers(activity);
        ItemViewHolder.create(activity, ResourceHelper.getString(R.string.string_gesture))
                .backView.setVisibility(View.GONE);
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
    }

    @OnClick(R.id.textViewForgetGesture)
    void forgetGesturePassword() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The login screens copy this flag forward, and EmailLoginView reads it after a successful
        // login to open CreateGesturePasswordActivity.
        intent.putExtra(getForgetGestureExtraName(),true);
        activity.startActivity(intent);
    }


    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Removes any leftover pattern, such as an error pattern still waiting for its delayed
            // clear, when a new drawing starts.
            lockPatternView.clearPattern();
        }



        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            //here,verify the gesture password
            if(pattern!=null){
                String hexStringPsw = AppDataManager.getLoginGesturePsw();
                String key = AppDataManager.getEncryptKey();;
                // The stored value is hex text of the ciphertext. Decrypting yields hex again,
                // which is converted to the raw bytes that matchesPattern compares against the
                // drawn cells.
                byte[] datas = ConvertUtils.hexString2Bytes(AesCipher.decrypt(hexStringPsw,key,key));
                boolean matches = LockPatternUtils.matchesPattern(pattern, datas);
                if(matches){
                    updateStatus(Status.CORRECT);
                }else{
                    updateStatus(Status.ERROR);
                }
            }
        }
    };

    private void updateStatus(Status status){
        textViewMsg.setText(status.str);
        textViewMsg.setTextColor(status.color);
        switch (status){
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // Shows the pattern in the error style, then clears it after the given delay so
                // the user can draw again.
                lockPatternView.clearPattern(600);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // Reached only when the drawn pattern matched.
                navigateToMain();
                break;
        }
    }


    private void navigateToMain() {
        MainActivity.start(activity);
    }


    /**
     * Reads the flag set by forgetGesturePassword; it is false when the launching intent does not
     * carry it.
     */
    public static boolean hasForgetGestureExtra(Activity activity) {
        return activity.getIntent().getBooleanExtra(getForgetGestureExtraName(), false);
    }

    /**
     * Single source of the extra's key, shared by the writer above and by the readers in LoginView
     * and EmailLoginView.
     */
    public static String getForgetGestureExtraName() {
        return "intentExtraNameForgetGesturePassword";
    }
}
