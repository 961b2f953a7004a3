/*
 * Hosts an MVP page in a fragment. onCreateView wraps the subclass layout in mvp_fragment_base,
 * and onViewCreated builds the presenter, gives it this fragment, the context and the host
 * activity, binds it to the view and calls performCreate. Resume is forwarded only while the
 * fragment is visible, pause every time, and destroy along with the view, so the presenter's
 * lifetime follows the view. Loading is a view switched on the UI thread, not a dialog.
 */
package com.xt.common.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.mvp.BaseView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ThreadUtils;
import com.minerix.myapplication.R;

/**
 * Fragment host of an MVP page: the content layout sits under a loading indicator that shows until
 * hideLoading. Showing the fragment again (tabs switch by hide/show) resumes the presenter.
 */
public abstract class BaseFragment<P extends BaseView> extends Fragment {
    public P presenter;
    private View loadingView;
    private TextView loadingText;

    public abstract P createPresenter();

    @LayoutRes
    public abstract int getContentLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mvp_fragment_base, container, false);
        inflater.inflate(getContentLayoutId(), root.findViewById(R.id.mvpFragmentContent), true);
        loadingView = root.findViewById(R.id.mvpLoading);
        loadingText = root.findViewById(R.id.mvpLoadingText);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.fragment = this;
        presenter.context = getContext();
        // The cast throws ClassCastException when the host activity is not a BaseActivity.
        presenter.activity = (BaseActivity) getActivity();
        ButterKnife.bind(presenter, view);
        presenter.performCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume; its presenter resumes later, through
        // onHiddenChanged.
        if (!isHidden()) {
            presenter.performResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isResumed check keeps a show during a paused activity from resuming the presenter;
        // onResume covers that case once the activity resumes.
        if (!hidden && isResumed()) {
            presenter.performResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded even when hidden, so performPause can arrive without a matching performResume.
        presenter.performPause();
    }

    @Override
    public void onDestroyView() {
        presenter.performDestroy();
        super.onDestroyView();
    }

    public void showLoading(final String message) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadingView is null before onCreateView, so an early call does nothing.
                if (loadingView != null) {
                    loadingText.setText(message);
                    loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void hideLoading() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }
}
