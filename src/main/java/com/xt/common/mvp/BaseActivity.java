/*
 * Builds each page inside mvp_activity_base: onCreate puts the subclass layout into mvpContent and
 * makes mvpBack finish. It then creates the presenter, gives it this activity as activity and
 * context, binds its ButterKnife fields and calls performCreate. Resume, pause, destroy and
 * activity results are then forwarded to that presenter. The chosen language is applied to the
 * base context and again on configuration changes. One lazily made ProgressDialog serves
 * showLoading and hideLoading from any thread.
 */
package com.xt.common.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.mvp.BaseView;
import app.util.LanguageUtils;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.minerix.myapplication.R;

/**
 * Host of an MVP page. Its "presenter" is the view delegate that createPresenter returns; the page
 * layout goes into the content area under the title bar (see app.widget.ItemViewHolder).
 */
public abstract class BaseActivity<P extends BaseView> extends AppCompatActivity {
    /**
     * Null until onCreate; each lifecycle forward below assumes onCreate has run.
     */
    public P presenter;
    /**
     * Made on the first showLoading and reused, so later calls only change its message.
     */
    private ProgressDialog loadingDialog;

    public abstract P createPresenter();

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Runs after super.onCreate and before the layout is set.
     */
    public void onPreCreate(Bundle savedInstanceState) {
    }

    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Colour resource id of the page background; 0 keeps the base layout's.
     */
    public int getBackgroundColor() {
        return 0;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context before it is attached makes every later resource lookup,
        // setContentView included, use the chosen language.
        super.attachBaseContext(LanguageUtils.applyLanguage(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtils.applyActivityConfig(this, newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreCreate(savedInstanceState);
        setContentView(R.layout.mvp_activity_base);
        // getBackgroundColor is called twice here, so an override should return the same value
        // each time.
        if (getBackgroundColor() != 0) {
            findViewById(R.id.mvpRoot).setBackgroundResource(getBackgroundColor());
        }
        // With attachToRoot true the page layout becomes a child of mvpContent, so that id must
        // exist in mvp_activity_base.
        getLayoutInflater().inflate(getLayoutId(), findViewById(R.id.mvpContent), true);
        findViewById(R.id.mvpBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = createPresenter();
        // Set before binding and performCreate so both can use them.
        presenter.activity = this;
        presenter.context = this;
        // Binds the presenter's annotated fields to this activity's views, which is why both
        // layouts are inflated first.
        ButterKnife.bind(presenter, this);
        presenter.performCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.performResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.performPause();
    }

    @Override
    protected void onDestroy() {
        presenter.performDestroy();
        // Dismisses a dialog still showing so it does not outlive the activity's window.
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public void showLoading(final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dialog.show on a finishing or destroyed activity fails for lack of a valid
                // window, so the call is dropped.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new ProgressDialog(BaseActivity.this);
                    loadingDialog.setCancelable(false);
                }
                loadingDialog.setMessage(message);
                loadingDialog.show();
            }
        });
    }

    public void hideLoading() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }
}
