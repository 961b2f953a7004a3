/*
 * Looks up the message text, the pattern indicator and the pattern view of
 * CreateGesturePasswordView under a source view, each checked against its field type. unbind later
 * nulls the three fields and can run only once.
 */
package com.minerix.myapplication.mvp.creategesturepassword;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;
import com.minerix.myapplication.R;

public class CreateGesturePasswordView_ViewBinding implements Unbinder {
  public CreateGesturePasswordView target;

  @UiThread
  public CreateGesturePasswordView_ViewBinding(CreateGesturePasswordView target, View source) {
    this.target = target;

    // The id name lockPatterIndicator differs from the field name; the lookup depends on the id
    // matching the layout exactly.
    target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGesturePasswordView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternIndicator = null;
    target.lockPatternView = null;
    target.messageTv = null;
  }
}
