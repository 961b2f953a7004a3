/*
 * Binds a CarLendView to its layout: the constructor looks up each annotated view in source by id,
 * checks its class and stores it in the matching field, and unbind sets those fields back to null.
 * headerBar, timePickerView and the two selector helpers are not touched here; initView creates
 * them. Binding has to happen before initView, which uses these fields at once.
 */
package com.minerix.myapplication.mvp.carlend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class CarLendView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public CarLendView target;

  @UiThread
  public CarLendView_ViewBinding(CarLendView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent from source or the view
    // is not of the given class, so a layout missing any of these ids fails at binding time.
    target.itemNameGroup = Utils.findRequiredViewAsType(source, R.id.itemNameGroup, "field 'itemNameGroup'", Group.class);
    target.itemDeviceSnGroup = Utils.findRequiredViewAsType(source, R.id.itemDeviceSnGroup, "field 'itemDeviceSnGroup'", Group.class);
    target.itemPhoneNumberGroup = Utils.findRequiredViewAsType(source, R.id.itemPhoneNumberGroup, "field 'itemPhoneNumberGroup'", Group.class);
    target.itemEmailGroup = Utils.findRequiredViewAsType(source, R.id.itemEmailGroup, "field 'itemEmailGroup'", Group.class);
    target.itemNameTextView2 = Utils.findRequiredViewAsType(source, R.id.itemNameTextView2, "field 'itemNameTextView2'", TextView.class);
    target.itemDeviceSnTextView2 = Utils.findRequiredViewAsType(source, R.id.itemDeviceSnTextView2, "field 'itemDeviceSnTextView2'", TextView.class);
    target.itemPhoneNumberTextView2 = Utils.findRequiredViewAsType(source, R.id.itemPhoneNumberTextView2, "field 'itemPhoneNumberTextView2'", TextView.class);
    target.itemEmailTextView2 = Utils.findRequiredViewAsType(source, R.id.itemEmailTextView2, "field 'itemEmailTextView2'", TextView.class);
    target.itemLendTimeTextView2 = Utils.findRequiredViewAsType(source, R.id.itemLendTimeTextView2, "field 'itemLendTimeTextView2'", TextView.class);
    target.timeSelectorGroup = Utils.findRequiredViewAsType(source, R.id.timeSelectorGroup, "field 'timeSelectorGroup'", Group.class);
    target.changeLendTimeTextView = Utils.findRequiredViewAsType(source, R.id.changeLendTimeTextView, "field 'changeLendTimeTextView'", TextView.class);
    target.changeLendStateTextView = Utils.findRequiredViewAsType(source, R.id.changeLendStateTextView, "field 'changeLendStateTextView'", TextView.class);
    target.itemLendTypeTextView1 = Utils.findRequiredViewAsType(source, R.id.itemLendTypeTextView1, "field 'itemLendTypeTextView1'", TextView.class);
    target.itemLendTimeTextView1 = Utils.findRequiredViewAsType(source, R.id.itemLendTimeTextView1, "field 'itemLendTimeTextView1'", TextView.class);
    // Looked up without a class check because the field is declared as a plain View.
    target.startEndTimeGroup = Utils.findRequiredView(source, R.id.startEndTimeGroup, "field 'startEndTimeGroup'");
    target.startTimeTextView1 = Utils.findRequiredViewAsType(source, R.id.startTimeTextView1, "field 'startTimeTextView1'", TextView.class);
    target.endTimeTextView1 = Utils.findRequiredViewAsType(source, R.id.endTimeTextView1, "field 'endTimeTextView1'", TextView.class);
    // Array order follows the id order here; OptionSelector matches options by text, so reordering
    // the ids does not change which option gets selected.
    target.foreverSelector = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.foreverTextView, "field 'foreverSelector'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.temporaryTextView, "field 'foreverSelector'", TextView.class));
    target.todaySelector = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lendTimeSelectorTextViewToday, "field 'todaySelector'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lendTimeSelectorTextViewTomorrow, "field 'todaySelector'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lendTimeSelectorTextViewLastWeek, "field 'todaySelector'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.lendTimeSelectorTextViewLastMonth, "field 'todaySelector'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLendView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared; headerBar, timePickerView and the selector helpers keep
    // their references.
    target.itemNameGroup = null;
    target.itemDeviceSnGroup = null;
    target.itemPhoneNumberGroup = null;
    target.itemEmailGroup = null;
    target.itemNameTextView2 = null;
    target.itemDeviceSnTextView2 = null;
    target.itemPhoneNumberTextView2 = null;
    target.itemEmailTextView2 = null;
    target.itemLendTimeTextView2 = null;
    target.timeSelectorGroup = null;
    target.changeLendTimeTextView = null;
    target.changeLendStateTextView = null;
    target.itemLendTypeTextView1 = null;
    target.itemLendTimeTextView1 = null;
    target.startEndTimeGroup = null;
    target.startTimeTextView1 = null;
    target.endTimeTextView1 = null;
    target.foreverSelector = null;
    target.todaySelector = null;
  }
}
