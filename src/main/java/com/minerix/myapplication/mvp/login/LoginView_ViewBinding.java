/*
 * Connects a LoginView to its layout: the constructor looks up each required view in source,
 * stores it in the matching target field and attaches debounced click listeners that forward to
 * onClick1, onClick and onSelectCountry. The three clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after the target fields are cleared. The
 * constructor must run on the UI thread with the layout already inflated into source, and unbind
 * may be called only once.
 */
package com.minerix.myapplication.mvp.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class LoginView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is how unbind detects a second call.
   */
  public LoginView target;

  public View userAgreementView;

  public View nextStepView;

  public View selectCountryView;

  @UiThread
  public LoginView_ViewBinding(LoginView target, View source) {
    this.target = target;

    target.textView86 = Utils.findRequiredViewAsType(source, R.id.textView86, "field 'textView86'", TextView.class);
    target.mEditTextPhoneNumber = Utils.findRequiredViewAsType(source, R.id.editTextPhoneNumber, "field 'mEditTextPhoneNumber'", EditText.class);
    View view;
    // The view is fetched once into the local view, so the same instance becomes both the typed
    // field and the owner of the listener; the description names both the field and the method, so
    // a missing id is reported against both.
    target.mTextViewUserAgreement = Utils.castView(view = Utils.findRequiredView(source, R.id.textViewUserAgreement, "field 'mTextViewUserAgreement' and method 'onClick1'"), R.id.textViewUserAgreement, "field 'mTextViewUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick1();
      }
    });
    target.mBtnNextStep = Utils.castView(view = Utils.findRequiredView(source, R.id.btnNextStep, "field 'mBtnNextStep' and method 'onClick'"), R.id.btnNextStep, "field 'mBtnNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.registerTextView = Utils.findRequiredView(source, R.id.registerTextView, "field 'registerTextView'");
    target.forgetPasswordTextView = Utils.findRequiredView(source, R.id.forgetPasswordTextView, "field 'forgetPasswordTextView'");
    // This view has no target field and is kept only in selectCountryView, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.selectCountryClickView, "method 'onSelectCountry'");
    selectCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView86 = null;
    target.mEditTextPhoneNumber = null;
    target.mTextViewUserAgreement = null;
    target.mBtnNextStep = null;
    target.registerTextView = null;
    target.forgetPasswordTextView = null;

    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    selectCountryView.setOnClickListener(null);
    selectCountryView = null;
  }
}
