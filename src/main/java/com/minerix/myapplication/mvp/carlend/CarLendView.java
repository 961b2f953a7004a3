/*
 * Runs a lend/borrow screen for one vehicle. initView wires two option rows and a wheel time
 * picker to the start and end time fields, and showEditPage fills the page from a ControlDevBean
 * and picks one of three layouts by its style string. The text of startTimeTextView1 and
 * endTimeTextView1 is the shared state: the forever/temporary row, the day-range row and the
 * picker all write it, and the action buttons read it back for the presenter. The clicked time
 * field reaches the picker's callback through the decor view's tag. initView has to run before
 * showEditPage, which uses the helpers and headerBar it creates.
 */
package com.minerix.myapplication.mvp.carlend;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.BindViews;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import app.control.timeset.TimeSetPresenter;
import app.control.timeset.TimeSetPresenterImpl;
import app.control.timeset.TimeSetView;
import app.devicecontrol.AppHelper.DeviceInfo;
import app.devicecontrol.AppHelper.UserInfoUtils;
import app.widget.ItemViewHolder;
import app.util.TextVisibilityUtils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.minerix.myapplication.R;
import com.minerix.myapplication.activity.SearchLenderActivity;
import com.minerix.myapplication.bean.ControlDevBean;
import com.minerix.myapplication.bean.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CarLendView extends TimeSetView {
    @BindView(R.id.startEndTimeGroup)
    public View startEndTimeGroup;
    @BindView(R.id.startTimeTextView1)
    public TextView startTimeTextView1;
    @BindView(R.id.endTimeTextView1)
    public TextView endTimeTextView1;
    @BindView(R.id.itemNameGroup)
    public Group itemNameGroup;
    @BindView(R.id.itemDeviceSnGroup)
    public Group itemDeviceSnGroup;
    @BindView(R.id.itemPhoneNumberGroup)
    public Group itemPhoneNumberGroup;
    @BindView(R.id.itemEmailGroup)
    public Group itemEmailGroup;
    @BindView(R.id.timeSelectorGroup)
    public androidx.constraintlayout.widget.Group timeSelectorGroup;
    @BindView(R.id.itemNameTextView2)
    public TextView itemNameTextView2;
    @BindView(R.id.itemDeviceSnTextView2)
    public TextView itemDeviceSnTextView2;
    @BindView(R.id.itemPhoneNumberTextView2)
    public TextView itemPhoneNumberTextView2;
    @BindView(R.id.itemEmailTextView2)
    public TextView itemEmailTextView2;
    @BindView(R.id.itemLendTimeTextView2)
    public TextView itemLendTimeTextView2;
    @BindView(R.id.changeLendTimeTextView)
    public TextView changeLendTimeTextView;
    @BindView(R.id.changeLendStateTextView)
    public TextView changeLendStateTextView;

    /**
     * The two options are matched by their displayed text, not by position, so the order of these
     * ids does not decide which one counts as forever or temporary.
     */
    @BindViews({R.id.foreverTextView, R.id.temporaryTextView})
    public TextView[] foreverSelector;

    /**
     * Each option's text is compared with a string resource to choose a day count for
     * setLendRange; an option whose text matches none of them only recolours the rows.
     */
    @BindViews({R.id.lendTimeSelectorTextViewToday, R.id.lendTimeSelectorTextViewTomorrow, R.id.lendTimeSelectorTextViewLastWeek, R.id.lendTimeSelectorTextViewLastMonth})
    public TextView[] todaySelector;

    @BindView(R.id.itemLendTypeTextView1)
    public TextView itemLendTypeTextView1;
    @BindView(R.id.itemLendTimeTextView1)
    public TextView itemLendTimeTextView1;


    /**
     * Created in initView; its title text is replaced only in the borrow layout.
     */
    public ItemViewHolder headerBar;
    /**
     * Built at the end of initView. The field click listener reads it only when a field is
     * clicked, so the later assignment is in place by then.
     */
    public TimePickerView timePickerView;

    /**
     * The two helpers call each other from their callbacks; both are assigned in initView before
     * any click can run those callbacks.
     */
    public OptionSelector foreverSelectorHelper;
    public OptionSelector todaySelectorHelper;

    @Override
    public void initView() {
        headerBar = ItemViewHolder.create(activity, R.string.string_vehicle_lend);

        // Phone, email and both action buttons start hidden; showPhoneOrEmail and showEditPage
        // show only the ones that apply.
        itemPhoneNumberGroup.setVisibility(View.GONE);
        itemEmailGroup.setVisibility(View.GONE);
        changeLendTimeTextView.setVisibility(View.GONE);
        changeLendStateTextView.setVisibility(View.GONE);

        // Opens the picker preset to the time already in the clicked field, or to now if it is
        // empty, and stores that field so the picker's callback knows where to write.
        View.OnClickListener timeSetListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
                if (v instanceof TextView) {
                    String timeStr = ((TextView) v).getText().toString().trim();
                    Calendar c = Calendar.getInstance();
                    if (TextUtils.isEmpty(timeStr)) {
                        c.setTime(new Date(System.currentTimeMillis()));
                        timePickerView.setDate(c);
                    } else {
                        // Non-empty text is parsed back into a Date so that reopening the picker
                        // starts from the value on screen.
                        c.setTime(TimeUtils.string2Date(timeStr));
                        timePickerView.setDate(c);
                    }
                }
                // This tag is the only link to onTimeSelect below; a later click on the other
                // field overwrites it.
                activity.getWindow().getDecorView().setTag(v);
            }
        };
        startTimeTextView1.setOnClickListener(timeSetListener);
        endTimeTextView1.setOnClickListener(timeSetListener);

        // Forever fills a range from now to a fixed far-future end; temporary empties both fields.
        // Either way the day-range row loses its highlight, because its preset range no longer
        // matches the fields.
        foreverSelectorHelper = new OptionSelector() {
            @Override
            public void onOptionSelected(TextView optionView) {
                String selected = optionView.getText().toString().trim();
                if (TextUtils.equals(selected, StringUtils.getString(R.string.string_forever))) {
                    // clear today selection.
                    todaySelectorHelper.clearSelectionColors();

                    // set start date
                    startTimeTextView1.setText(TimeUtils.date2String(new Date(System.currentTimeMillis()), new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA)));

                    // set end date
                    endTimeTextView1.setText("2099-01-01 00:00:00");
                } else if (TextUtils.equals(selected, StringUtils.getString(R.string.string_temporary))) {
                    // clear today selection.
                    todaySelectorHelper.clearSelectionColors();

                    // Both fields are left empty for the user to fill through the picker or the
                    // day-range row.
                    startTimeTextView1.setText("");
                    endTimeTextView1.setText("");
                }
            }
        };
        foreverSelectorHelper.bindSelectors(foreverSelector);

        todaySelectorHelper = new OptionSelector() {
            @Override
            public void onOptionSelected(TextView optionView) {
                // Every day range is temporary, so the forever row switches to temporary.
                // selectTemporaryOption only recolours, so the temporary branch above, which would
                // blank the fields, does not run.
                foreverSelectorHelper.selectTemporaryOption();

                String selected = TextVisibilityUtils.getTrimmedText(optionView);
                if (TextUtils.equals(selected, StringUtils.getString(R.string.string_today))) {
                    setLendRange(0);
                } else if (TextUtils.equals(selected, StringUtils.getString(R.string.string_tomorrow))) {
                    setLendRange(1);
                } else if (TextUtils.equals(selected, StringUtils.getString(R.string.string_lend_a_week))) {
                    setLendRange(7);
                } else if (TextUtils.equals(selected, StringUtils.getString(R.string.string_lend_a_month))) {
                    setLendRange(30);
                }
            }
        };
        todaySelectorHelper.bindSelectors(todaySelector);

        // Calendar months are zero-based, so the month argument 2 - 1 picks February for both
        // range bounds.
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 2 - 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 2 - 1, 1);
        // On confirm, writes the chosen time into the field stored in the decor tag, with seconds
        // fixed to :00. If either field is then empty, or the end text differs from the forever
        // end string, the forever row drops to temporary; an end equal to that string leaves the
        // row as it was.
        TimePickerBuilder builder = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Object tag = activity.getWindow().getDecorView().getTag();
                if (tag instanceof TextView) {
                    ((TextView) tag).setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA)));

                    if (TextUtils.isEmpty(startTimeTextView1.getText().toString().trim()) ||
                            TextUtils.isEmpty(endTimeTextView1.getText().toString().trim()) ||
                            !TextUtils.equals(endTimeTextView1.getText().toString().trim(), "2099-01-01 00:00:00")) {
                        foreverSelectorHelper.selectTemporaryOption();
                    }
                }
                // The day-range highlight is cleared after every confirm, since a hand-picked time
                // no longer matches a preset range.
                timePickerView.dismiss();

                // clear today selection.
                todaySelectorHelper.clearSelectionColors();
            }
        });
        // The six flags pair with the six labels given to setLabel below; the last, whose label is
        // empty, is off, matching the ":00" seconds that every format here writes.
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setCancelText(StringUtils.getString(R.string.string_cancel));
        builder.setCancelColor(Color.WHITE);
        builder.setSubmitText(StringUtils.getString(R.string.string_confirm));
        builder.setTextColorCenter(ColorUtils.getColor(R.color.colorBlue3366FF));
        builder.setContentTextSize(16);
        builder.setTitleSize(20);
        builder.setTitleText("");
        builder.setTitleColor(Color.BLACK);
        builder.setTextColorOut(Color.LTGRAY);
        builder.setLineSpacingMultiplier(4.0F);
        builder.setItemVisibleCount(5);
        builder.setTitleBgColor(0xff323244);
        builder.setBgColor(0xff323244);

        builder.setDate(selectedDate);

        builder.setOutSideColor(0xb2000000);
        // The forever end string written by the first selector lies inside this range, so
        // reopening the picker on that field presets a reachable value.
        builder.setRangDate(startDate, endDate);
        builder.setLabel(StringUtils.getString(R.string.string_year), StringUtils.getString(R.string.string_month), StringUtils.getString(R.string.string_day), StringUtils.getString(R.string.string_hour), StringUtils.getString(R.string.string_min), "");
        builder.isCenterLabel(false);
        builder.setDividerColor(Color.RED);
        builder.isDialog(false);

        timePickerView = builder.build();
    }

    @Override
    public TimeSetPresenter createPresenter() {
        return new TimeSetPresenterImpl();
    }

    /**
     * Builds a start/end pair from now and a day count: 0 ends today at 23:59, 1 covers all of
     * tomorrow, and 7 or 30 run from now to the same minute that many days later. At 14:37 on day
     * D, 0 gives D 14:37:00 to D 23:59:00, 1 gives D+1 00:00:00 to D+1 23:59:00, 7 gives D
     * 14:37:00 to D+7 14:37:00. Any other count leaves both strings empty, which clears the
     * fields.
     */
    public final void setLendRange(int range) {
        // The patterns hard-code the time part, so one instant renders as its own minute, as
        // midnight, or as 23:59, always with seconds zeroed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA);
        SimpleDateFormat startTimeFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA);
        SimpleDateFormat endTimeFormat = new SimpleDateFormat("yyyy-MM-dd 23:59:00", Locale.CHINA);

        long startTime = System.currentTimeMillis();
        // endTime is now plus range whole days in milliseconds; for 0 it equals startTime.
        long endTime = TimeUtils.getMillis(startTime, range, TimeConstants.DAY);

        String startDate = "";
        String endDate = "";

        if (range == 0) {
            // 今天
            startDate = TimeUtils.millis2String(startTime, dateFormat);
            endDate = TimeUtils.millis2String(endTime, endTimeFormat);
        } else if (range == 1) {
            // 明天
            startDate = TimeUtils.millis2String(endTime, startTimeFormat);
            endDate = TimeUtils.millis2String(endTime, endTimeFormat);
        } else if (range == 7 || range == 30) {
            // 一周 或 一个月
            startDate = TimeUtils.millis2String(startTime, dateFormat);
            endDate = TimeUtils.millis2String(endTime, dateFormat);
        }

        startTimeTextView1.setText(startDate);
        endTimeTextView1.setText(endDate);
    }

    @Override
    public void showEditPage(String style, ControlDevBean mControlDevBean, UserInfoBean userInfoBean) {
        startTimeTextView1.setText(DeviceInfo.getAuthorizationStartTime(mControlDevBean));
        endTimeTextView1.setText(DeviceInfo.getAuthorizationEndTime(mControlDevBean));

        itemNameTextView2.setText(DeviceInfo.getDeviceName(mControlDevBean));
        itemDeviceSnTextView2.setText(DeviceInfo.getDeviceSn(mControlDevBean));

        // The style is compared with the activity's simple class name here, while the other two
        // branches compare it with localized strings.
        if (TextUtils.equals(style, SearchLenderActivity.class.getSimpleName())) {
            changeLendStateTextView.setVisibility(View.VISIBLE);
            changeLendStateTextView.setBackgroundResource(R.drawable.rect_solidblue3366ff_corner5px);
            changeLendStateTextView.setText(R.string.string_confirm_lend);
            changeLendStateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each action button checks its own label before calling the presenter, so a
                    // click does nothing if the label has changed since the listener was set.
                    String stateStr = changeLendStateTextView.getText().toString().trim();
                    if (TextUtils.equals(stateStr, StringUtils.getString(R.string.string_confirm_lend))) {
                        presenter.saveDeviceTime(startTimeTextView1.getText().toString().trim(), endTimeTextView1.getText().toString().trim());
                    }
                }
            });

            showPhoneOrEmail(UserInfoUtils.getUserLoginId(userInfoBean), UserInfoUtils.getUserEmail(userInfoBean));


        } else if (TextUtils.equals(style, StringUtils.getString(R.string.string_lend))) {
            // selectForeverOption and selectTemporaryOption only recolour, so the times loaded
            // above are kept.
            if (DeviceInfo.isPermanentAuthorization(mControlDevBean)) {
                foreverSelectorHelper.selectForeverOption();
            } else {
                foreverSelectorHelper.selectTemporaryOption();
            }

            Boolean authExpired = DeviceInfo.isAuthorizationExpired(mControlDevBean);
            showLendingStatus(authExpired, R.string.string_lending);
            // A null expiry state leaves the time selectors visible and both buttons hidden as
            // initView left them; otherwise the selectors are hidden and the state button appears.
            if (authExpired != null) {
                timeSelectorGroup.setVisibility(View.GONE);
                changeLendStateTextView.setVisibility(View.VISIBLE);

                // When expired, the state button calls saveSchedule with the field times.
                // Otherwise a second button calls saveOnceSchedule, and the state button turns red
                // and calls saveRepeatSchedule.
                if (authExpired) {
                    changeLendStateTextView.setBackgroundResource(R.drawable.rect_solidblue3366ff_corner5px);
                    changeLendStateTextView.setText(R.string.string_continue_lend);
                    changeLendStateTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String stateStr = changeLendStateTextView.getText().toString().trim();
                            if (TextUtils.equals(stateStr, StringUtils.getString(R.string.string_continue_lend))) {
                                presenter.saveSchedule(startTimeTextView1.getText().toString().trim(), endTimeTextView1.getText().toString().trim());
                            }
                        }
                    });
                } else {
                    changeLendTimeTextView.setVisibility(View.VISIBLE);
                    changeLendTimeTextView.setBackgroundResource(R.drawable.rect_solidblue3366ff_corner5px);
                    changeLendTimeTextView.setText(R.string.string_modify_the_lend_time);
                    changeLendTimeTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.saveOnceSchedule(startTimeTextView1.getText().toString().trim(), endTimeTextView1.getText().toString().trim());
                        }
                    });

                    changeLendStateTextView.setBackgroundResource(R.drawable.rect_solidredff3333_corner5px);
                    changeLendStateTextView.setText(R.string.string_stop_lend);
                    changeLendStateTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String stateStr = changeLendStateTextView.getText().toString().trim();
                            if (TextUtils.equals(stateStr, StringUtils.getString(R.string.string_stop_lend))) {
                                presenter.saveRepeatSchedule(startTimeTextView1.getText().toString().trim(), endTimeTextView1.getText().toString().trim());
                            }
                        }
                    });
                }
            }

            // The lend style takes the contact from the bean's lend login id and email; the other
            // two styles use the user bean and the bean's own login id and email.
            showPhoneOrEmail(DeviceInfo.getLendLoginId(mControlDevBean), DeviceInfo.getLendAuiEmail(mControlDevBean));
        } else if (TextUtils.equals(style, StringUtils.getString(R.string.string_borrow))) {
            headerBar.titleTextView.setText(R.string.string_vehicle_borrow);
            itemLendTypeTextView1.setText(R.string.string_borrow_type);
            itemLendTimeTextView1.setText(R.string.string_borrow_time);

            timeSelectorGroup.setVisibility(View.GONE);
            // Disabled time fields no longer perform clicks, so the picker cannot open; empty
            // hints leave blank values blank.
            startTimeTextView1.setEnabled(false);
            endTimeTextView1.setEnabled(false);
            startTimeTextView1.setHint("");
            endTimeTextView1.setHint("");

            Boolean authExpired = DeviceInfo.isAuthorizationExpired(mControlDevBean);
            showLendingStatus(authExpired, R.string.string_borrowing);

            // Selections
            if (DeviceInfo.isPermanentAuthorization(mControlDevBean)) {
                foreverSelectorHelper.selectForeverOption();
            } else {
                foreverSelectorHelper.selectTemporaryOption();
            }
            // Disabled options no longer perform clicks, so the highlight set just above cannot
            // change.
            foreverSelectorHelper.setEnabledAll(false);

            showPhoneOrEmail(DeviceInfo.getLoginId(mControlDevBean), DeviceInfo.getAuiEmail(mControlDevBean));
        }
    }

    /**
     * Phone takes precedence over email, and both are masked before display. Both groups are
     * hidden first so that a repeated call leaves no stale row; if both values are empty, neither
     * shows.
     */
    public final void showPhoneOrEmail(String loginId, String auiEmail) {
        itemPhoneNumberGroup.setVisibility(View.GONE);
        itemEmailGroup.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(loginId)) {
            itemPhoneNumberGroup.setVisibility(View.VISIBLE);
            itemPhoneNumberTextView2.setText(UserInfoUtils.maskPhone(loginId));
        } else if (!TextUtils.isEmpty(auiEmail)) {
            itemEmailGroup.setVisibility(View.VISIBLE);
            itemEmailTextView2.setText(UserInfoUtils.maskEmail(auiEmail));
        }
    }

    /**
     * Sets the status text to lendType, red when expired and green otherwise; a null state leaves
     * the text and colour untouched.
     */
    public final void showLendingStatus(Boolean authExpired, int lendType) {
        if (authExpired != null) {
            if (authExpired) {
                itemLendTimeTextView2.setText(lendType);
                itemLendTimeTextView2.setTextColor(ColorUtils.getColor(R.color.colorRedFF3333));
            } else {
                itemLendTimeTextView2.setText(lendType);
                itemLendTimeTextView2.setTextColor(ColorUtils.getColor(R.color.colorGreen00CC00));
            }
        }
    }

    // 出借时间选择器管理
    public abstract class OptionSelector {
        /**
         * Set by bindSelectors; every other method loops over it, so bindSelectors must be called
         * first.
         */
        public TextView[] options;
        /**
         * The last highlighted view, or null after clearSelectionColors; clicks compare against
         * its text to skip repeats.
         */
        public TextView selected;

        /**
         * Matches by trimmed text, so every option with the same text as the chosen one turns blue
         * and the rest grey. It never calls onOptionSelected.
         */
        public final void highlightSelected(TextView optionView) {
            this.selected = optionView;
            for (TextView option : options) {
                if (TextUtils.equals(TextVisibilityUtils.getTrimmedText(option), TextVisibilityUtils.getTrimmedText(selected))) {
                    option.setTextColor(ColorUtils.getColor(R.color.colorBlue3366FF));
                } else {
                    option.setTextColor(ColorUtils.getColor(R.color.colorGray8C8C8C));
                }
            }
        }

        /**
         * Called only from a click set up in bindSelectors, after the highlight, and never from
         * the select methods.
         */
        public abstract void onOptionSelected(TextView optionView);

        /**
         * Resetting selected to null lets the next click on any option go through, including the
         * one highlighted before.
         */
        public final void clearSelectionColors() {
            selected = null;
            for (TextView option : options) {
                option.setTextColor(ColorUtils.getColor(R.color.colorGray8C8C8C));
            }
        }

        public void bindSelectors(TextView[] options) {
            this.options = options;
            for (TextView option : options) {
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click on the option already selected (compared by text) is ignored, so
                        // onOptionSelected does not run twice for it.
                        if (selected != null && TextUtils.equals(TextVisibilityUtils.getTrimmedText(option), TextVisibilityUtils.getTrimmedText(selected))) {
                            return;
                        }

                        highlightSelected(option);

                        onOptionSelected(option);
                    }
                });
            }
        }

        /**
         * Highlights without calling onOptionSelected. If no option has the forever text, nothing
         * changes and selected keeps its old value.
         */
        public final void selectForeverOption() {
            for (TextView option : options) {
                if (TextUtils.equals(TextVisibilityUtils.getTrimmedText(option), StringUtils.getString(R.string.string_forever))) {
                    highlightSelected(option);
                }
            }
        }

        public final void selectTemporaryOption() {
            for (TextView option : options) {
                if (TextUtils.equals(TextVisibilityUtils.getTrimmedText(option), StringUtils.getString(R.string.string_temporary))) {
                    highlightSelected(option);
                }
            }
        }

        /**
         * Disabled options no longer perform clicks, so their listeners from bindSelectors stop
         * firing.
         */
        public void setEnabledAll(boolean enabled) {
            for (TextView option : options) {
                option.setEnabled(enabled);
            }
        }
    }
}
