/*
 * Wires AppVersionView to its layout. The constructor finds the two text views and the update row
 * in source, assigns the views to the target's fields and sends row clicks to target.onClick. The
 * binding keeps target and the row so that unbind can undo each step, and a second unbind throws.
 */
package com.minerix.myapplication.mvp.appversion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class AppVersionView_ViewBinding implements Unbinder {
  public AppVersionView target;

  public View viewUpdateItem;

  @UiThread
  public AppVersionView_ViewBinding(final AppVersionView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTextViewVersionCode = Utils.findRequiredViewAsType(source, R.id.textViewVersionCode, "field 'mTextViewVersionCode'", TextView.class);
    target.mTextViewHasUpdate = Utils.findRequiredViewAsType(source, R.id.textViewHasUpdate, "field 'mTextViewHasUpdate'", TextView.class);
    viewUpdateItem = Utils.findRequiredView(source, R.id.viewUpdateItem, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that follow each other too closely, so rapid taps
    // lead to one update request.
    viewUpdateItem.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVersionView target = this.target;
    // Because target is nulled straight after this check, any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewVersionCode = null;
    target.mTextViewHasUpdate = null;

    viewUpdateItem.setOnClickListener(null);
    viewUpdateItem = null;
  }
}
