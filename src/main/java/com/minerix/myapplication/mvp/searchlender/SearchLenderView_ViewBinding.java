/*
 * Binds SearchLenderView's five views from the inflated layout and clears them all on unbind. The
 * constructor does every lookup at once, so the layout must contain every id or construction
 * fails. unbind can run only once.
 */
package com.minerix.myapplication.mvp.searchlender;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

/**
 * 界面。
 */
public class SearchLenderView_ViewBinding implements Unbinder {

    public SearchLenderView target;

    @UiThread
    public SearchLenderView_ViewBinding(SearchLenderView target, View source) {
        this.target = target;

        // Each findRequired call throws if its id is missing or has the wrong type, and the quoted
        // field name goes into that error.
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.textViewSearch = Utils.findRequiredViewAsType(source, R.id.textViewSearch, "field 'textViewSearch'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // textView2 and textViewNext are looked up as plain View, since the view code only changes
        // their visibility and click listener.
        target.textView2 = Utils.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textViewNext = Utils.findRequiredView(source, R.id.textViewNext, "field 'textViewNext'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchLenderView target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all five fields releases the view references once the layout is gone.
        target.editText = null;
        target.textViewSearch = null;
        target.recyclerView = null;
        target.textView2 = null;
        target.textViewNext = null;
    }
}
