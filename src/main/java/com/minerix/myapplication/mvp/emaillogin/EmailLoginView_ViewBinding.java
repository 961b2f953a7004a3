/*
 * Generated ButterKnife binding for EmailLoginView. The constructor looks up the email label, the
 * password field and the login button in the source view, and wires a debounced click on the
 * button to target.onClick. unbind clears those references and detaches the listener. It may be
 * called only once, because a second call finds target null and throws IllegalStateException.
 */
package com.minerix.myapplication.mvp.emaillogin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class EmailLoginView_ViewBinding implements Unbinder {
  private EmailLoginView target;

  /**
   * Kept only so that unbind can detach the click listener from the login button.
   */
  private View view2131165436;

  @UiThread
  public EmailLoginView_ViewBinding(EmailLoginView target, View source) {
    this.target = target;

    View view;
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginTextView, "method 'onClick'");
    view2131165436 = view;
    // The debounced listener stops a quick double tap from calling onClick, and so starting a
    // login request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextView = null;
    target.passwordEditText = null;

    view2131165436.setOnClickListener(null);
    view2131165436 = null;
  }
}
