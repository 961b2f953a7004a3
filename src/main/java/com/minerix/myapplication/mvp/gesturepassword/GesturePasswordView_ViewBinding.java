/*
 * Generated ButterKnife binding for GesturePasswordView. The constructor fills the pattern view,
 * the message label and the forget link from the source view, and sends debounced taps on the link
 * to forgetGesturePassword. unbind nulls those fields and removes the listener. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.minerix.myapplication.mvp.gesturepassword;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.star.lockpattern.widget.LockPatternView;
import com.minerix.myapplication.R;

public class GesturePasswordView_ViewBinding implements Unbinder {
  private GesturePasswordView target;

  /**
   * Holds the forget link so that unbind can remove its click listener.
   */
  private View view2131165542;

  @UiThread
  public GesturePasswordView_ViewBinding(GesturePasswordView target, View source) {
    this.target = target;

    View view;
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.textViewMsg = Utils.findRequiredViewAsType(source, R.id.textViewMsg, "field 'textViewMsg'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is cast to TextView
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.textViewForgetGesture, "field 'textViewForgetGesture' and method 'forgetGesturePassword'");
    target.textViewForgetGesture = Utils.castView(view, R.id.textViewForgetGesture, "field 'textViewForgetGesture'", TextView.class);
    view2131165542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetGesturePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GesturePasswordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternView = null;
    target.textViewMsg = null;
    target.textViewForgetGesture = null;

    // Clearing the listener drops its reference to the target view, so the view can be released
    // after unbinding.
    view2131165542.setOnClickListener(null);
    view2131165542 = null;
  }
}
