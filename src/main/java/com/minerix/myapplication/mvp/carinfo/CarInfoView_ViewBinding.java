/*
 * Wires CarInfoView's list and unbind link to views in a source layout and routes clicks on the
 * link to unBound(). unbind undoes all of this.
 */
package com.minerix.myapplication.mvp.carinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class CarInfoView_ViewBinding implements Unbinder {
  public CarInfoView target;

  /**
   * Kept so unbind can remove the click listener after the target's field is cleared.
   */
  public View unboundView;

  @UiThread
  public CarInfoView_ViewBinding(final CarInfoView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textViewUnbound, "field 'mTextViewUnbound' and method 'unBound'");
    target.mTextViewUnbound = Utils.castView(view, R.id.textViewUnbound, "field 'mTextViewUnbound'", TextView.class);
    unboundView = view;
    // The debouncing listener filters out rapid repeat taps before it calls unBound().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.unBound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoView target = this.target;
    // Calling unbind a second time throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewUnbound = null;

    // Removing the listener stops a later tap from reaching a target whose bindings are cleared.
    unboundView.setOnClickListener(null);
    unboundView = null;
  }
}
