/*
 * Finds the bar's three views in an activity whose current layout holds bgView, tvTitle and
 * ivLeft, and makes the left image finish that activity.
 */
package com.valratix.lib.minerix.bean;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valratix.lib.R;

/**
 * The title bar of activity_common_text: its background, title and back button, which finishes
 * the activity.
 */
public class TitleBarView {
    public View bgView;
    public TextView tvTitle;
    public ImageView ivLeft;

    public static TitleBarView init(final Activity activity) {
        TitleBarView bar = new TitleBarView();
        bar.bgView = activity.findViewById(R.id.bgView);
        bar.tvTitle = activity.findViewById(R.id.tvTitle);
        bar.ivLeft = activity.findViewById(R.id.ivLeft);
        // Needs ivLeft in the current layout; without it findViewById gives null and this call
        // throws.
        bar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return bar;
    }

    public static TitleBarView init(Activity activity, @StringRes int titleId) {
        TitleBarView bar = init(activity);
        // Takes a string resource id, not text, and runs after the base init, so the back wiring
        // is already in place.
        bar.tvTitle.setText(titleId);
        return bar;
    }
}
