/*
 * Binds the four views of one settings row into a SettingsView.SettingsItemViewHolder and releases
 * them again. The constructor looks up each view by id under source and stores it in the holder's
 * fields, and unbind nulls those fields, so a binding can be cleared only once.
 */
package com.minerix.myapplication.mvp.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minerix.myapplication.R;

public class SettingsView$SettingsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; it becomes null after unbind.
   */
  public SettingsView.SettingsItemViewHolder target;

  @UiThread
  public SettingsView$SettingsItemViewHolder_ViewBinding(SettingsView.SettingsItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.itemImageView, "field 'mImageView'", ImageView.class);
    target.mItemImageViewMore = Utils.findRequiredViewAsType(source, R.id.itemImageViewMore, "field 'mItemImageViewMore'", ImageView.class);
    target.mItemTextView1 = Utils.findRequiredViewAsType(source, R.id.itemTextView1, "field 'mItemTextView1'", TextView.class);
    target.mItemTextView2 = Utils.findRequiredViewAsType(source, R.id.itemTextView2, "field 'mItemTextView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsView.SettingsItemViewHolder target = this.target;
    // A second unbind fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mItemImageViewMore = null;
    target.mItemTextView1 = null;
    target.mItemTextView2 = null;
  }
}
