/*
 * Looks up the four views CarManagementView reads under a source view and assigns them to its
 * fields: the top layout, the back and right image buttons, and the fragment container. unbind
 * later nulls all four fields and can run only once.
 */
package com.minerix.myapplication.mvp.carmanagement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class CarManagementView_ViewBinding implements Unbinder {
  public CarManagementView target;

  @UiThread
  public CarManagementView_ViewBinding(CarManagementView target, View source) {
    this.target = target;

    // topLayout is taken as a plain View, so any view type with that id works; the other three are
    // checked against their field types.
    target.topLayout = Utils.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.frameLayoutFragmentContainer, "field 'mFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagementView target = this.target;
    // A repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.imageViewBack = null;
    target.ivRight = null;
    target.mFragmentContainer = null;
  }
}
