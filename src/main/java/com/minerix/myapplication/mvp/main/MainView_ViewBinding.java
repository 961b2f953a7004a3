/*
 * Fills MainView's single view fields and its two four-element arrays from the inflated layout,
 * and unbind clears them again, throwing if called a second time. No listeners are attached here,
 * because MainView.initView sets them on the bound buttons.
 */
package com.minerix.myapplication.mvp.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class MainView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public MainView target;

  /**
   * Must run on the UI thread with the MainView layout already inflated into source.
   */
  @UiThread
  public MainView_ViewBinding(MainView target, View source) {
    this.target = target;

    target.mImageViewLightLeft = Utils.findRequiredViewAsType(source, R.id.imageViewLightLeft, "field 'mImageViewLightLeft'", ImageView.class);
    target.mImageViewLightRight = Utils.findRequiredViewAsType(source, R.id.imageViewLightRight, "field 'mImageViewLightRight'", ImageView.class);
    target.mTextViewDeviceName = Utils.findRequiredViewAsType(source, R.id.textViewDeviceName, "field 'mTextViewDeviceName'", TextView.class);
    target.mImageViewSignal = Utils.findRequiredViewAsType(source, R.id.imageViewSignal, "field 'mImageViewSignal'", ImageView.class);
    // Each lookup is required, so both arrays hold four views in the order button1 to button4 and
    // imageView1 to imageView4, which is the index pairing that MainView and performAction rely
    // on.
    target.mButtons = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.button1, "field 'mButtons'"), 
        Utils.findRequiredView(source, R.id.button2, "field 'mButtons'"), 
        Utils.findRequiredView(source, R.id.button3, "field 'mButtons'"), 
        Utils.findRequiredView(source, R.id.button4, "field 'mButtons'"));
    target.mImageViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'mImageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewLightLeft = null;
    target.mImageViewLightRight = null;
    target.mTextViewDeviceName = null;
    target.mImageViewSignal = null;
    // After unbind the arrays are null, so tasks still posted, such as the blink runnables, must
    // not reach these fields. The hide path and the blink's on half check isViewActive.
    target.mButtons = null;
    target.mImageViews = null;
  }
}
