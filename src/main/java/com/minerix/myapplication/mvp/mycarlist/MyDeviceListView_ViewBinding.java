/*
 * Binds MyDeviceListView.mRecyclerView from the inflated layout and clears it on unbind.
 */
package com.minerix.myapplication.mvp.mycarlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class MyDeviceListView_ViewBinding implements Unbinder {
    public MyDeviceListView target;

    @UiThread
    public MyDeviceListView_ViewBinding(MyDeviceListView target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView under R.id.recyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDeviceListView target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
