/*
 * Builds the settings page from six row views, each wrapped in a SettingsItemViewHolder, plus a
 * gesture-password toggle and a logout button with a confirm dialog. initView prepares the extra
 * text on the second row and the toggle on the third, and hideLoading repaints the toggle from the
 * flag held by AppDataManager. showPoints fills the rows with icons, titles and click targets
 * taken from the presenter, so it must run before showNotice, which writes into the holders it
 * creates. showPage sets the second row's text, and onClick confirms logout before opening the
 * login screen.
 */
package com.minerix.myapplication.mvp.settings;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.devicecontrol.AppDataManager;
import app.settings.SettingsPresenterImpl;
import app.feature.pagecontract.PagePresenter;
import app.feature.pagecontract.PageView;
import app.widget.ItemViewHolder;

import com.blankj.utilcode.util.ConvertUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.CreateGesturePasswordActivity;
import com.minerix.myapplication.activity.LoginActivity;
import com.minerix.myapplication.dialog.My2ButtonDialog;

import java.util.ArrayList;

public class SettingsView extends PageView {

    /**
     * The order of ids fixes the indexes used below: index 2 is item6, which becomes the toggle
     * row, and index i in showPoints styles the i-th id listed here.
     */
    @BindViews(value = {R.id.item1, R.id.item2, R.id.item6, R.id.item3, R.id.item4, R.id.item5})
    public View[] mItemViews;

    /**
     * Same length as mItemViews; each slot stays null until showPoints builds it.
     */
    public SettingsItemViewHolder[] itemViewHolders;

    /**
     * 注销对话框
     */
    public My2ButtonDialog logoutDialog;

    public TextView effortsTextView;

    public View toggleView;

    @Override
    public void initView() {
        ItemViewHolder.setTitle(activity, R.string.string_settings);
        itemViewHolders = new SettingsItemViewHolder[mItemViews.length];

        // The second row (item2) shows a right-hand text with 5dp of end padding, later filled by
        // showPage.
        effortsTextView = mItemViews[1].findViewById(R.id.itemTextView2);
        effortsTextView.setVisibility(View.VISIBLE);
        effortsTextView.setPadding(0, 0, ConvertUtils.dp2px(5), 0);

        // The third row (item6) hides its arrow and shows the on/off toggle in its place.
        mItemViews[2].findViewById(R.id.itemImageViewMore).setVisibility(View.GONE);
        toggleView = mItemViews[2].findViewById(R.id.itemImageToggle);
        toggleView.setVisibility(View.VISIBLE);

        // Turning off clears the stored flag and repaints at once; turning on only opens the
        // gesture-creation screen, so the icon stays closed until hideLoading runs again.
        toggleView.setOnClickListener(v -> {
            if (AppDataManager.hasGesturePassword()) {
                AppDataManager.setHasGesturePassword(false);
                hideLoading();
            }else{
                CreateGesturePasswordActivity.start(activity);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Shows the open icon when a gesture password is stored, otherwise the closed one.
        if (AppDataManager.hasGesturePassword()) {
            toggleView.setBackgroundResource(R.mipmap.icon_clickopen);
        }else {
            toggleView.setBackgroundResource(R.mipmap.icon_clickclose);
        }
    }


    @Override
    public PagePresenter createPresenter() {
        return new SettingsPresenterImpl();
    }

    @Override
    public void showNotice(String str, int position) {
        // position must be below the number of entries showPoints received, or the slot is still
        // null.
        itemViewHolders[position].mItemTextView2.setText(str);
    }

    @Override
    public void showPoints(ArrayList<int[]> points) {
        // Each int[] holds an icon resource at [0] and a title string resource at [1]; more than
        // six entries overrun mItemViews, while fewer leave the remaining rows unstyled and
        // without a click handler.
        int size = points.size();
        for (int i = 0; i < size; i++) {
            itemViewHolders[i] = new SettingsItemViewHolder(mItemViews[i]);
            itemViewHolders[i].mImageView.setBackgroundResource(points.get(i)[0]);
            int titleResId = points.get(i)[1];
            itemViewHolders[i].mItemTextView1.setText(titleResId);
            // The login-account row hides its arrow.
            if (titleResId == R.string.string_login_account) {
                itemViewHolders[i].mItemImageViewMore.setVisibility(View.GONE);
            }
            // A copy of i for the lambda; when getPageClass returns null for it, a click does
            // nothing.
            int position = i;
            mItemViews[i].setOnClickListener(v -> {
                Class clazz = presenter.getPageClass(position);
                if (clazz != null) {
                    activity.startActivity(new Intent(activity, clazz));
                }
            });
        }
    }

    @Override
    public void showPage(int position) {
        // Positions 0 to 3 pick one of four texts; any other value throws
        // ArrayIndexOutOfBoundsException.
        int[] resIds = {R.string.string_efforts_to_set_up_1, R.string.string_efforts_to_set_up_2,
                R.string.string_efforts_to_set_up_3, R.string.string_efforts_to_set_up_4};
        effortsTextView.setText(resIds[position]);
    }

    /**
     * 注销账号
     */
    @OnClick(R.id.textViewLogout)
    public void onClick() {
        // The dialog is built on the first click and reused afterwards.
        if (logoutDialog == null) {
            logoutDialog = My2ButtonDialog.create(activity,
                    R.string.string_tips,
                    R.string.string_is_logout,
                    null,
                    v -> {
                        // On confirm, presenter.refresh runs before the login screen is opened.
                        presenter.refresh();
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    });
        }
        logoutDialog.show();
    }

    public class SettingsItemViewHolder {

        @BindView(R.id.itemImageView)
        public ImageView mImageView;

        @BindView(R.id.itemTextView1)
        public TextView mItemTextView1;

        @BindView(R.id.itemTextView2)
        public TextView mItemTextView2;

        @BindView(R.id.itemImageViewMore)
        public ImageView mItemImageViewMore;

        public SettingsItemViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
