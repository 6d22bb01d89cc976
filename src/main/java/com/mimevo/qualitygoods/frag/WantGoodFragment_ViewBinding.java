/*
 * Works with ButterKnife.bind in WantGoodFragment.onCreateView: the constructor fills fwgRv, and
 * unbind, called from onDestroyView, nulls it.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds fwgRv from the inflated layout and clears it on unbind.
 */
public class WantGoodFragment_ViewBinding implements Unbinder {
  private WantGoodFragment target;

  @UiThread
  public WantGoodFragment_ViewBinding(WantGoodFragment target, View source) {
    this.target = target;

    // Throws at bind time, naming fwgRv, if fwg_rv is absent or is not a RecyclerView.
    target.fwgRv = Utils.findRequiredViewAsType(source, R.id.fwg_rv, "field 'fwgRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantGoodFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fwgRv = null;
  }
}
