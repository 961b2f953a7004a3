/*
 * Builds the car-management screen: a back button that finishes the activity, a right-hand button
 * that opens BindCarActivity, and a three-tab menu that swaps fragments into one container.
 * initView registers the fragment classes in tab order and then creates MyMenus. MyMenus binds the
 * tab views against the activity, hooks up click listeners and selects currentIndex. Each tab pick
 * recolors the labels, shows one underline, passes the tab's label text as the "type" argument,
 * switches the fragment and shows the right button only for the device list.
 */
package com.minerix.myapplication.mvp.carmanagement;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import app.control.reminder.ReminderPresenter;
import app.control.reminder.base.ReminderBasePresenter;
import app.control.reminder.base.ReminderBaseView;
import app.widget.ItemViewHolder;
import app.util.FragmentUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.BindCarActivity;
import com.minerix.myapplication.frament.BorrowLendCarListFragment;
import com.minerix.myapplication.frament.MyDeviceListFragment;

import java.util.ArrayList;
import java.util.List;

public class CarManagementView extends ReminderBaseView {

    @BindView(R.id.topLayout)
    public View topLayout;

    @BindView(R.id.frameLayoutFragmentContainer)
    public FrameLayout mFragmentContainer;

    @BindView(R.id.imageViewBack)
    public ImageView imageViewBack;

    @BindView(R.id.ivRight)
    public ImageView ivRight;

    /**
     * Indexed by tab position. Entry 0 is the device list, while entries 1 and 2 both hold
     * BorrowLendCarListFragment and differ only in the "type" argument that selectMenu builds from
     * the tab label.
     */
    public final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    /**
     * Tab selected when MyMenus is built; with 0 the device list tab opens first.
     */
    public int currentIndex = 0;


    @Override
    public void initView() {
        ItemViewHolder.adaptTopLayout(activity, topLayout);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindCarActivity.start(activity);
            }
        });
        // Order must match the menu views, and at least three entries are needed because
        // selectMenu reads this list by tab position.
        fragmentClasses.add(MyDeviceListFragment.class);
        fragmentClasses.add(BorrowLendCarListFragment.class);
        fragmentClasses.add(BorrowLendCarListFragment.class);
        // Created only for its constructor's work (binding, listeners and the first selection);
        // the instance itself is not kept.
        new MyMenus();
    }

    @Override
    public ReminderBasePresenter createPresenter() {
        return new ReminderPresenter();
    }


    public class MyMenus {
        @BindViews({R.id.textViewMenu1, R.id.textViewMenu2, R.id.textViewMenu3})
        public TextView[] mTextViewMenus;
        @BindViews({R.id.viewUnderline1, R.id.viewUnderline2, R.id.viewUnderline3})
        public View[] mViewUnderlines;


        public MyMenus() {
            // Binds against the activity's views, so the menu ids must be in the activity layout.
            // fragmentClasses must already be filled, because the selection at the end of this
            // constructor reads it.
            ButterKnife.bind(this, activity);
            for (int i = 0; i < mTextViewMenus.length; i++) {
                // Copied into a final local so each listener keeps its own index; a label and its
                // underline share one listener.
                final int position = i;
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectMenu(position);
                    }
                };
                mTextViewMenus[i].setOnClickListener(onClickListener);
                mViewUnderlines[i].setOnClickListener(onClickListener);
            }
            selectMenu(currentIndex);
        }

        public final void selectMenu(int position) {
            for (int i = 0; i < mTextViewMenus.length; i++) {
                mTextViewMenus[i].setTextColor(ColorUtils.getColor(R.color.colorWhiteCCCCCC));
                mViewUnderlines[i].setVisibility(View.INVISIBLE);
            }
            // position must be 0 to 2; a larger value runs past both arrays and fragmentClasses.
            TextView menu = mTextViewMenus[position];
            menu.setTextColor(ColorUtils.getColor(R.color.colorYellowE0B430));
            mViewUnderlines[position].setVisibility(View.VISIBLE);
            Bundle args = new Bundle();
            // For example, picking the third tab passes that tab's displayed label as "type". It
            // is the only argument that differs between the two tabs that share
            // BorrowLendCarListFragment.
            args.putString("type", mTextViewMenus[position].getText().toString());
            FragmentUtils.switchFragment(activity, activity.getSupportFragmentManager(), mFragmentContainer, position, fragmentClasses, args);
            // The add button is only shown on the device list page
            if (TextUtils.equals(fragmentClasses.get(position).getSimpleName(), MyDeviceListFragment.class.getSimpleName())) {
                ivRight.setVisibility(View.VISIBLE);
            } else {
                ivRight.setVisibility(View.INVISIBLE);
            }

        }
    }

}
