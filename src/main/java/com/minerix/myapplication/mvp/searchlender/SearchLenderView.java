/*
 * Looks up a borrower by email or phone and continues to the lending screen with the result. The
 * search click trims the input and picks the argument slot of presenter.loadUserInfo from its
 * content, or shows a toast. refresh rebinds the result rows and shows textView2 and textViewNext
 * only when the presenter has rows. Next closes this screen and starts CarLendActivity with the
 * device from the launching intent and presenter.getUserInfo().
 */
package com.minerix.myapplication.mvp.searchlender;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.widget.ItemViewHolder;
import app.util.RecyclerViewUtils;
import app.util.StringHelper;
import app.util.TaskRunner;
import app.user.info.UserInfoPresenter;
import app.user.info.UserInfoPresenterImpl;
import app.user.info.UserInfoView;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.CarLendActivity;
import com.minerix.myapplication.bean.ControlDevBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 搜索车辆借用者。
 */
public class SearchLenderView extends UserInfoView {

    @BindView(R.id.editText)
    public EditText editText;
    @BindView(R.id.textViewSearch)
    public TextView textViewSearch;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * refresh hides this label and textViewNext whenever there are no result rows.
     */
    @BindView(R.id.textView2)
    public View textView2;
    @BindView(R.id.textViewNext)
    public View textViewNext;

    /**
     * Each row is a String array; convert reads indexes 0 and 1, so every row needs at least two
     * entries.
     */
    public CommonAdapter<String[]> adapter;

    @Override
    public void refresh() {
        // Posted to the main thread because it changes views; isAttached skips it after the view
        // is detached.
        TaskRunner.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (isAttached()) {

                    adapter.notifyDataSetChanged();
                    // With no rows, both the label and Next are GONE, so Next can only be pressed
                    // after a search returns results.
                    if (presenter.getInfoRows().isEmpty()) {
                        textView2.setVisibility(View.GONE);
                        textViewNext.setVisibility(View.GONE);
                    } else {
                        textView2.setVisibility(View.VISIBLE);
                        textViewNext.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void initView() {
        ItemViewHolder.setTitle(activity, R.string.string_vehicle_lend);
        textViewSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty.
                String identity = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(identity)) {
                    // Any text containing "@" goes in the first argument with an empty second, and
                    // no further format check; for example "a@b" gives loadUserInfo("a@b", "").
                    if (identity.contains("@")) {
                        presenter.loadUserInfo(identity, "");
                    } else if (StringHelper.isPhoneNumber(identity)) {
                        // Text without "@" that passes isPhoneNumber goes in the second argument
                        // with an empty first.
                        presenter.loadUserInfo("", identity);
                    } else {
                        // Text that has no "@" and fails isPhoneNumber shows this toast and loads
                        // nothing.
                        ToastUtils.showShort(R.string.string_please_input_right_phone_number);
                    }
                } else {
                    // Empty input shows the prompt toast and skips the lookup.
                    ToastUtils.showShort(R.string.string_please_enter_borrower_phone_number_email);
                }
            }
        });
        RecyclerViewUtils.addDivider(recyclerView, LinearLayoutManager.VERTICAL, 0.5f, R.color.colorGray333333);
        // Same list that refresh checks for emptiness, so the row count and Next visibility agree.
        adapter = new CommonAdapter<String[]>(activity, R.layout.item_layout_borrow_info, presenter.getInfoRows()) {

            @Override
            public void convert(ViewHolder holder, String[] infoRow, int position) {
                // Index 0 fills the first text view of the row and index 1 the second.
                holder.setText(R.id.itemTextView1, infoRow[0]);
                holder.setText(R.id.itemTextView2, infoRow[1]);
            }
        };
        recyclerView.setAdapter(adapter);
        textViewNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The device comes from the "deviceInfoBean" extra of the intent that opened this
                // screen; the activity's simple class name is passed to CarLendActivity too.
                activity.finish();
                ControlDevBean deviceInfoBean = activity.getIntent().getParcelableExtra("deviceInfoBean");
                CarLendActivity.startForResultFromActivity(activity,
                        activity.getClass().getSimpleName(), deviceInfoBean,
                        presenter.getUserInfo());
            }
        });
    }

    /**
     * UserInfoPresenterImpl provides loadUserInfo, getInfoRows and getUserInfo.
     */
    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenterImpl();
    }

}
