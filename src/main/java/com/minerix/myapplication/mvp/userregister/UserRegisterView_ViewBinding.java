/*
 * Binds UserRegisterView: finds its five views and sends taps on the register button and on the
 * agreement text to registerOrSave and userAgreement. unbind nulls every field and detaches both
 * listeners, and a second call throws.
 */
package com.minerix.myapplication.mvp.userregister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class UserRegisterView_ViewBinding implements Unbinder {
  public UserRegisterView target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  public View registerView;

  public View userAgreementView;

  @UiThread
  public UserRegisterView_ViewBinding(final UserRegisterView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.registerTextView, "field 'registerTextView' and method 'registerOrSave'");
    target.registerTextView = Utils.castView(view, R.id.registerTextView, "field 'registerTextView'", TextView.class);
    registerView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps starts at most one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerOrSave();
      }
    });
    // Each required lookup throws if the id is missing or the view has another type.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.imageViewEye = Utils.findRequiredViewAsType(source, R.id.imageViewEye, "field 'imageViewEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textViewUserAgreement, "field 'textViewUserAgreement' and method 'userAgreement'");
    target.textViewUserAgreement = Utils.castView(view, R.id.textViewUserAgreement, "field 'textViewUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterView target = this.target;
    // Fails if bindings were already cleared, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerTextView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.imageViewEye = null;
    target.textViewUserAgreement = null;

    // Detaching the listeners stops later taps from reaching the released view object.
    registerView.setOnClickListener(null);
    registerView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
