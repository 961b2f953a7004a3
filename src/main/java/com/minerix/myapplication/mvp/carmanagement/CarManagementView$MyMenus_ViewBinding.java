/*
 * Wires a CarManagementView.MyMenus instance to its three menu labels and three underline views,
 * found under a source view, and drops those references on unbind. The constructor fills both
 * arrays in id order. unbind may run only once, after which the binding no longer holds its
 * target.
 */
package com.minerix.myapplication.mvp.carmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class CarManagementView$MyMenus_ViewBinding implements Unbinder {
  public CarManagementView.MyMenus target;

  @UiThread
  public CarManagementView$MyMenus_ViewBinding(CarManagementView.MyMenus target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, so each array
    // has three entries in id order. Index 0 is textViewMenu1 and viewUnderline1, which MyMenus
    // relies on to pair each label with the underline at the same index.
    target.mTextViewMenus = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.textViewMenu1, "field 'mTextViewMenus'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewMenu2, "field 'mTextViewMenus'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.textViewMenu3, "field 'mTextViewMenus'", TextView.class));
    target.mViewUnderlines = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.viewUnderline1, "field 'mViewUnderlines'"), 
        Utils.findRequiredView(source, R.id.viewUnderline2, "field 'mViewUnderlines'"), 
        Utils.findRequiredView(source, R.id.viewUnderline3, "field 'mViewUnderlines'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagementView.MyMenus target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewMenus = null;
    target.mViewUnderlines = null;
  }
}
