/*
 * Builds a settings screen titled string_shake_opening_force_setting with four choices. The four
 * item views are wrapped in a SingleChoiceGroup that labels them and shows the image only on the
 * selected item. When a selection reaches onItemSelected, the group stores the index in
 * AppDataManager and notifies SettingsChange listeners. When the views are set up, the stored
 * index is selected.
 */
package app.feature.shake;

import android.view.View;
import android.widget.TextView;

import app.devicecontrol.AppDataManager;
import app.feature.shake.base.ShakeBasePresenter;
import app.feature.shake.base.ShakeBaseView;
import app.settings.SettingsChange;
import app.widget.ItemViewHolder;
import app.widget.SingleChoiceGroup;

import com.minerix.carlock.R;

public class ShakeOpeningView extends ShakeBaseView {
    public SingleChoiceGroup<View> stepViews;

    @Override
    public void setupViews() {
        ItemViewHolder.setTitle(this.activity, R.string.string_shake_opening_force_setting);
        View[] views = {activity.findViewById(R.id.item1), activity.findViewById(R.id.item2),
                activity.findViewById(R.id.item3), activity.findViewById(R.id.item4)};
        stepViews = new SingleChoiceGroup<View>(views) {
            @Override
            public void bindItems(View[] items) {
                // There is one title per item view, in the same order, so titleIds must have at
                // least as many entries as items.
                int[] titleIds = {R.string.string_efforts_to_set_up_1, R.string.string_efforts_to_set_up_2,
                        R.string.string_efforts_to_set_up_3, R.string.string_efforts_to_set_up_4};
                for (int i = 0; i < items.length; i++) {
                    ((TextView) items[i].findViewById(R.id.textView)).setText(titleIds[i]);
                }
            }

            @Override
            public void showUnselected(View item) {
                item.findViewById(R.id.imageView).setVisibility(View.GONE);
            }

            @Override
            public void showSelected(View item) {
                item.findViewById(R.id.imageView).setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemSelected(int index) {
                // Stores the chosen position (0 to 3 for these four items), then notifies
                // listeners so they read the new value.
                AppDataManager.setEffortsToSetUp(index);
                SettingsChange.Notifier.notifyChanged();
            }
        };

        // Restores the saved choice from AppDataManager when the screen opens.
        stepViews.select(AppDataManager.getEffortsToSetUp());
    }

    @Override
    public ShakeBasePresenter createPresenter() {
        return new ShakeOpeningPresenter();
    }
}
