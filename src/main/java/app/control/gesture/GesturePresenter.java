/*
 * Runs the login and captcha requests for the gesture-password flow on a background task and
 * drives the view from the results. A successful login switches to the main thread. If the view is
 * still active, it then opens gesture creation, gesture verification or the main screen. A
 * successful captcha request starts a 120-tick countdown on the shared timer field, and each tick
 * updates the view's progress. onDestroy cancels that timer.
 */
package app.control.gesture;

import app.remote.RemoteModel;
import app.remote.RemotePresenter;
import app.devicecontrol.ApiRequests;
import app.devicecontrol.AppDataManager;
import app.net.request.ResponseHandler;
import app.util.CountdownTask;
import app.util.TaskRunner;

import com.minerix.myapplication.activity.CreateGesturePasswordActivity;
import com.minerix.myapplication.activity.GesturePasswordActivity;
import com.minerix.myapplication.mvp.gesturepassword.GesturePasswordView;

public class GesturePresenter extends RemotePresenter {
    /**
     * Shared by startGestureTimer and stopGestureTimer, so both act on the same countdown.
     */
    public TaskRunner.TimerHolder timer = new TaskRunner.TimerHolder();

    @Override
    public RemoteModel createRouter() {
        return new GestureRouter();
    }

    @Override
    public void init() {

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so that no tick or finish callback reaches the view after it is
        // destroyed.
        stopGestureTimer();
    }

    public void startGestureTimer() {
        // Counts down from 120 with no initial delay and a 1000 ms period, so it lasts about two
        // minutes. Each tick passes the seconds left to the view, and the end hides the loading
        // indicator.
        timer.start(120, 0L, 1000L, new CountdownTask.CountdownCallback() {
            @Override
            public void onTick(int secondsLeft) {
                view.showProgress(secondsLeft);
            }

            @Override
            public void onFinished() {
                view.hideLoading();
            }
        });
    }

    public void stopGestureTimer() {
        timer.cancelTask();
    }

    @Override
    public void login(final String account, final String password) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                // This is a blocking request made off the main thread. When it fails, nothing is
                // reported to the view.
                final ResponseHandler response = ApiRequests.login("15", account, password);
                if (response.isSuccess()) {
                    TaskRunner.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response arrives asynchronously, so the screen may already be
                            // gone; an inactive view is left untouched.
                            if (view.isActive()) {
                                // The forget-gesture extra on the launching intent is checked
                                // first, so a user resetting the gesture goes to creation even
                                // when a gesture password is already stored.
                                if (GesturePasswordView.hasForgetGestureExtra(view.getActivity())) {
                                    CreateGesturePasswordActivity.start(view.getActivity());
                                } else if (AppDataManager.hasGesturePassword()) {
                                    GesturePasswordActivity.start(view.getActivity());
                                } else {
                                    view.openMain();
                                }
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    public void sendCaptcha(final String account) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                ResponseHandler response = ApiRequests.sendCaptcha(account);
                if (response.isSuccess()) {
                    // The countdown starts only after the server accepts the request; a failure
                    // leaves the timer idle.
                    startGestureTimer();
                }
            }
        });
    }
}
