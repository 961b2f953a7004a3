/*
 * Connects BorrowLendCarListView's recycler view field to the view found in a source layout and
 * clears it again on unbind.
 */
package com.minerix.myapplication.mvp.borrowlendcarlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class BorrowLendCarListView_ViewBinding implements Unbinder {
  public BorrowLendCarListView target;

  @UiThread
  public BorrowLendCarListView_ViewBinding(BorrowLendCarListView target, View source) {
    this.target = target;

    // Throws if the layout has no recyclerView id or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowLendCarListView target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
