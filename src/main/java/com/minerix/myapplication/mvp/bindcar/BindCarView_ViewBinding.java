/*
 * Assigns BindCarView's recycler view and progress bar from source to the target's fields and
 * clears them on unbind. This binding registers no listeners, and a second unbind throws.
 */
package com.minerix.myapplication.mvp.bindcar;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class BindCarView_ViewBinding implements Unbinder {
  public BindCarView target;

  @UiThread
  public BindCarView_ViewBinding(BindCarView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the layout must
    // contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImageViewLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mImageViewLoading = null;
  }
}
