/*
 * Shows a list of countries with their phone codes and returns the one the user picks to the
 * calling activity. initView sets the title, shows a loading indicator and parses the country list
 * from a raw JSON resource on a background task. It then builds the list and its adapter on the
 * main thread, but only if the view is still active. A tap puts the formatted code into the result
 * Intent under "phoneCode" and finishes the activity with RESULT_OK.
 */
package app.country.picker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.GsonHelper;
import app.util.RawResourceReader;
import app.util.RecyclerViewUtils;
import app.util.TaskRunner;
import app.widget.ItemViewHolder;

import com.google.gson.reflect.TypeToken;
import com.minerix.carlock.R;
import com.minerix.myapplication.bean.CountryInfoBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

/**
 * MVP - view 实现类
 *
 */
public class CountryPickerView extends CountryView {

    @Override
    public void initView() {
        ItemViewHolder.setTitle(activity, R.string.string_select_country);
        showLoading("");

        // The raw resource is read and parsed off the main thread; only the finished list is
        // handed back.
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = RawResourceReader.openRawResource(R.raw.country_phone_code);
                // The anonymous TypeToken subclass keeps the generic type List<CountryInfoBean>,
                // so Gson can build a typed list despite erasure.
                Type type = new TypeToken<List<CountryInfoBean>>() {
                }.getType();
                final List<CountryInfoBean> countries = GsonHelper.fromStream(inputStream, type);
                // Views are touched only in this main-thread block.
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // hideLoading comes before the active check, so it runs whether or not the
                        // list is then built.
                        hideLoading();

                        // If the view is no longer active, the parsed list is dropped and no
                        // adapter is set.
                        if (!isActive()) {
                            return;
                        }

                        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
                        RecyclerViewUtils.addDivider(recyclerView, 1, 0.5f, R.color.colorGray333333);

                        // Each row shows the country name and the same "+code" string that a tap
                        // returns.
                        MultiItemTypeAdapter<CountryInfoBean> adapter = new CommonAdapter<CountryInfoBean>(activity, R.layout.item_layout_country_info, countries) {
                            @Override
                            public void convert(ViewHolder holder, CountryInfoBean countryInfoBean, int position) {
                                holder.setText(R.id.countryNameTextView, countryInfoBean.getCountryName());
                                holder.setText(R.id.phoneCodeTextView, formatPhoneCode(countryInfoBean));
                            }
                        };
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // The position indexes the same countries list the adapter was
                                // built from, so the tapped row and the returned bean match.
                                CountryInfoBean bean = countries.get(position);
                                Intent intent = new Intent();
                                intent.putExtra("phoneCode", formatPhoneCode(bean));
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                // Returning false leaves long clicks unconsumed.
                                return false;
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        });
    }

    @Override
    public CountryPresenter createPresenter() {
        return new CountryPresenterImpl();
    }

    /**
     * Puts a plus sign before the bean's phone code, so a code of 33 becomes "+33". Both the row
     * text and the result extra use it, so they always agree.
     */
    public final String formatPhoneCode(CountryInfoBean bean) {
        return "+" + bean.getPhoneCode();
    }
}
