/*
 * Shows a list of four language codes, marks the one currently saved, and switches the app
 * language when a different row is tapped. initView sets the screen title, adds a thin divider,
 * and binds a CommonAdapter over the fixed codes "0" to "3". The adapter's convert turns each code
 * into a fixed title plus a label from app resources. Clicks compare the tapped code with
 * LanguageUtils.getSavedLanguage and switch only when they differ, then rebind so the mark moves.
 * mRecyclerView must be filled by MultiLanguageView_ViewBinding before initView runs.
 */
package com.minerix.myapplication.mvp.multilanguage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.widget.ItemViewHolder;
import app.util.LanguageUtils;
import app.util.RecyclerViewUtils;
import app.fallback.FallbackPresenter;
import app.device.base.DevicePresenter;
import app.device.base.DeviceView;

import com.blankj.utilcode.util.Utils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.MainActivity;
import com.minerix.myapplication.view.RecyclerVItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名 MultiLanguageView
 * <p>
 * 多语言
 */
public class MultiLanguageView extends DeviceView {

    /**
     * Assigned by MultiLanguageView_ViewBinding and set back to null by its unbind, so it is
     * usable only between those two calls.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    public void initView() {
        ItemViewHolder.setTitle(activity, R.string.multi_language);
        // Gray divider 0.5 thick between rows; hiding the first vertical divider leaves no line
        // above the top row.
        RecyclerVItemDecoration decoration = RecyclerViewUtils.addDivider(mRecyclerView, LinearLayoutManager.VERTICAL,
                0.5f, R.color.colorGray333333);
        decoration.setShowFirstVertical(false);
        // 语言选项：0 跟随系统，1 简体中文，2 英文，3 波斯语
        final List<String> languages = new ArrayList<>();
        // The click handler reads languages.get(position), so row order and code order must stay
        // aligned; a new code also needs its own branch in convert.
        languages.add("0");
        languages.add("1");
        languages.add("2");
        languages.add("3");
        final CommonAdapter<String> adapter = new CommonAdapter<String>(
                activity, R.layout.item_select_language, languages) {

            @Override
            public void convert(ViewHolder holder, String str, int position) {
                // convert runs each time a row is bound or rebound, so the check mark is
                // recomputed from the saved language on every bind.
                TextView textViewTitle = holder.getView(R.id.textViewLanguageTitle);
                TextView textView = holder.getView(R.id.textViewLanguage);
                // Any code other than "1", "2" or "3" falls through to the last branch, so "0" and
                // unknown values both show the following_system label.
                if (TextUtils.equals(str, "1")) {
                    // The title is a fixed literal that does not change with the app language,
                    // while the second line is looked up from resources through
                    // getLocalizedString.
                    textViewTitle.setText("\u7b80\u4f53\u4e2d\u6587");
                    textView.setText(getLocalizedString(R.string.Simplified_Chinese));
                } else if (TextUtils.equals(str, "2")) {
                    textViewTitle.setText("English");
                    textView.setText(getLocalizedString(R.string.English));
                } else if (TextUtils.equals(str, "3")) {
                    textViewTitle.setText("\u0641\u0627\u0631\u0633\u06cc");
                    textView.setText(getLocalizedString(R.string.Farsi));
                } else {
                    textViewTitle.setText("\u8ddf\u968f\u7cfb\u7edf");
                    textView.setText(getLocalizedString(R.string.following_system));
                }
                // The check image shows only on the row whose code equals the saved value; if the
                // saved value matches no code, no row is marked.
                holder.setVisible(R.id.imageViewSelected, TextUtils.equals(str,
                        LanguageUtils.getSavedLanguage(activity)));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Read fresh on each click rather than cached, so it reflects a switch made by an
                // earlier tap.
                String savedLanguage = LanguageUtils.getSavedLanguage(activity);
                // Tapping the row that is already selected does nothing, so no switch is repeated.
                if (!TextUtils.equals(savedLanguage, languages.get(position))) {
                    LanguageUtils.switchLanguage(activity, languages.get(position), MainActivity.class);
                    // Rebinding all rows re-runs convert, which reads the saved language again and
                    // moves the check mark.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);

    }


    /**
     * None of this view's shown methods call the presenter; a FallbackPresenter fills the slot
     * that DeviceView asks for.
     */
    @Override
    public DevicePresenter createPresenter() {
        return new FallbackPresenter();
    }

    /**
     * 从应用上下文获取资源字符串。
     */
    public final String getLocalizedString(int resId) {
        // Resolves the text through the application context from Utils.getApp(), not through the
        // hosting activity.
        return Utils.getApp().getString(resId);
    }


}
