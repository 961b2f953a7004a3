/*
 * Generated ButterKnife binding for CaptchaView. The constructor fills the phone label, the timer
 * label and the code box from the source view, and routes debounced taps on the timer label to
 * onClick. unbind nulls all three fields and removes the listener. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.minerix.myapplication.mvp.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lkx.library.CodeEditView;
import com.minerix.myapplication.R;

public class CaptchaView_ViewBinding implements Unbinder {
  private CaptchaView target;

  private View view2131165560;

  @UiThread
  public CaptchaView_ViewBinding(CaptchaView target, View source) {
    this.target = target;

    View view;
    target.mTextViewPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textViewPhoneNumber, "field 'mTextViewPhoneNumber'", TextView.class);
    // The timer label is looked up once and used both as a field and as the click source, so it is
    // cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.textViewTimer, "field 'mTextViewTimer' and method 'onClick'");
    target.mTextViewTimer = Utils.castView(view, R.id.textViewTimer, "field 'mTextViewTimer'", TextView.class);
    view2131165560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCodeEditView = Utils.findRequiredViewAsType(source, R.id.codeEditView, "field 'mCodeEditView'", CodeEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptchaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewPhoneNumber = null;
    target.mTextViewTimer = null;
    target.mCodeEditView = null;

    // Removing the listener drops the reference from the timer view back to the target.
    view2131165560.setOnClickListener(null);
    view2131165560 = null;
  }
}
