package app.mvp;

import android.content.Intent;

/**
 * Presenter of an MVP page. The view sets itself and the model here before any hook runs.
 * Each phase has several hook names; all of them run once per phase, in the order written.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    public V view;
    public M model;

    public M createModel() {
        return null;
    }

    public M createRouter() {
        return null;
    }

    public void init() {
    }

    public void onCreate() {
    }

    public void start() {
    }

    public void onResume() {
    }

    public void resume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void destroy() {
    }

    public void release() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Takes the view and makes the model (a router where the page has one).
     */
    public void attach(V view) {
        this.view = view;
        model = createModel();
        if (model == null) {
            model = createRouter();
        }
    }

    public void performCreate() {
        init();
        onCreate();
        start();
    }

    public void performResume() {
        onResume();
        resume();
    }

    public void performDestroy() {
        onDestroy();
        destroy();
        release();
    }
}
