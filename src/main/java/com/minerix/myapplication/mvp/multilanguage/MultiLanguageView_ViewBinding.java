/*
 * Binds the RecyclerView from the inflated layout into MultiLanguageView.mRecyclerView and clears
 * it again on unbind.
 */
package com.minerix.myapplication.mvp.multilanguage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

/**
 * 类名 MultiLanguageView_ViewBinding
 * <p>
 * 多语言
 */
public class MultiLanguageView_ViewBinding implements Unbinder {
    public MultiLanguageView target;

    @UiThread
    public MultiLanguageView_ViewBinding(MultiLanguageView target, View source) {
        this.target = target;

        // Throws if R.id.recyclerView is missing or is not a RecyclerView; the quoted field name
        // goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiLanguageView target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its own reference first, then clears the view's field.
        this.target = null;

        target.mRecyclerView = null;
    }
}
