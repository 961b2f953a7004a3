/*
 * Generated ButterKnife binding that sets LicenseView.mWebView from the view with id licenseWv and
 * nulls it in unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.minerix.myapplication.mvp.license;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class LicenseView_ViewBinding implements Unbinder {
  private LicenseView target;

  @UiThread
  public LicenseView_ViewBinding(LicenseView target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.licenseWv, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
