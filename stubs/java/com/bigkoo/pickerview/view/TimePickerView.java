// Stand-in for Android-PickerView's TimePickerView (not served): a dialog of number wheels that hands back a Date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    /** The time last set; fields without a wheel keep its values. */
    private Calendar date = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(bar, options.cancelText, options.cancelColor, 16, 0);
        barText(bar, options.titleText, options.titleColor, options.titleSize, 1).setGravity(Gravity.CENTER);
        // The submit text takes the cancel colour.
        TextView submit = barText(bar, options.submitText, options.cancelColor, 16, 0);
        root.addView(bar);

        LinearLayout row = new LinearLayout(options.context);
        WheelView.OnItemSelectedListener refreshDays = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays(selected());
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(options.context);
            wheel.setTextSize(options.contentTextSize);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setItemsVisibleCount(options.itemVisibleCount);
            wheel.setLabel(options.labels[i], options.centerLabel);
            if (FIELDS[i] == Calendar.YEAR || FIELDS[i] == Calendar.MONTH) {
                wheel.setOnItemSelectedListener(refreshDays);
            }
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        root.addView(row);

        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(options.bgColor));
        window.setDimAmount((options.outSideColor >>> 24) / 255f);
        if (!options.dialog) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.options.listener != null) {
                    TimePickerView.this.options.listener.onTimeSelect(selected().getTime(), v);
                }
                dismiss();
            }
        });
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private TextView barText(LinearLayout bar, String text, int color, int size, float weight) {
        TextView textView = new TextView(options.context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        bar.addView(textView, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    /** The lowest value of a field's wheel: the first year of the range, day 1, else 0. */
    private int firstValue(int i) {
        if (FIELDS[i] == Calendar.YEAR) {
            return options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        }
        return FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int lastValue(int i, Calendar calendar) {
        if (FIELDS[i] == Calendar.YEAR) {
            return options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        }
        return calendar.getActualMaximum(FIELDS[i]);
    }

    private void fill(int i, Calendar calendar) {
        List<String> items = new ArrayList<>();
        // Months count from 0 in Calendar and show from 1.
        int shown = FIELDS[i] == Calendar.MONTH ? 1 : 0;
        // Only the year wheel follows setRangDate in this stub: the other wheels always list the
        // whole field, and selected() clamps an out-of-range pick to the nearer end. The library
        // instead narrows the month and day wheels at the ends of the range.
        for (int value = firstValue(i); value <= lastValue(i, calendar); value++) {
            items.add(FIELDS[i] == Calendar.YEAR ? String.valueOf(value) : String.format(Locale.US, "%02d", value + shown));
        }
        wheels[i].setItems(items);
        wheels[i].setCurrentItem(calendar.get(FIELDS[i]) - firstValue(i));
    }

    private void updateDays(Calendar calendar) {
        if (wheels[2] != null) {
            fill(2, calendar);
        }
    }

    /** The chosen time, kept inside the range. */
    private Calendar selected() {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int day = date.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = firstValue(i) + wheels[i].getCurrentItem();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                day = value;
            } else {
                calendar.set(FIELDS[i], value);
            }
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (options.startDate != null && calendar.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return calendar;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                fill(i, this.date);
            }
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
