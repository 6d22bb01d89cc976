/*
 * Assigns the fragment's list view field from the inflated layout by id, and sets it back to null
 * on unbind, which throws if called a second time.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class WantBrandFragment_ViewBinding implements Unbinder {
  private WantBrandFragment target;

  @UiThread
  public WantBrandFragment_ViewBinding(WantBrandFragment target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a RecyclerView.
    target.fwbRv = Utils.findRequiredViewAsType(source, R.id.fwb_rv, "field 'fwbRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwbRv = null;
  }
}
