package app.mvp;

import android.content.Context;
import android.content.Intent;

import com.xt.common.mvp.BaseActivity;
import com.xt.common.mvp.BaseFragment;

/**
 * View delegate of an MVP page. The host activity or fragment sets activity, context and fragment,
 * binds the views, then calls performCreate.
 */
public abstract class BaseView<P extends BasePresenter> {
    public BaseActivity activity;
    public Context context;
    public BaseFragment fragment;
    public P presenter;

    public abstract P createPresenter();

    public void initView() {
    }

    public void setupViews() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public BaseActivity getCurrentActivity() {
        return getActivity();
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    /**
     * True while the host is alive: the fragment is added, or the activity is neither finishing
     * nor destroyed.
     */
    public boolean isActive() {
        if (fragment != null) {
            return fragment.isAdded();
        }
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public boolean isAttached() {
        return isActive();
    }

    public boolean isViewActive() {
        return isActive();
    }

    public boolean isActivityAlive() {
        return isActive();
    }

    public void showLoading(String message) {
        if (fragment != null) {
            fragment.showLoading(message);
        } else if (activity != null) {
            activity.showLoading(message);
        }
    }

    public void hideLoading() {
        if (fragment != null) {
            fragment.hideLoading();
        } else if (activity != null) {
            activity.hideLoading();
        }
    }

    public void showProgressDialog(String message) {
        showLoading(message);
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    public void showMessage(String message) {
        showLoading(message);
    }

    /**
     * Creates the presenter (which makes its model), sets up the views, then runs the creation hooks.
     */
    @SuppressWarnings("unchecked")
    public void performCreate() {
        presenter = createPresenter();
        presenter.attach(this);
        initView();
        setupViews();
        presenter.performCreate();
    }

    public void performResume() {
        presenter.performResume();
    }

    public void performPause() {
        presenter.onPause();
    }

    public void performDestroy() {
        presenter.performDestroy();
    }
}
