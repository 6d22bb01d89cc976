/*
 * Looks up the RecyclerView of LevelThreeGoodsFragment by id when bound and nulls it on unbind.
 * unbind clears target first, so a second call throws IllegalStateException instead of clearing
 * twice.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class LevelThreeGoodsFragment_ViewBinding implements Unbinder {
  private LevelThreeGoodsFragment target;

  @UiThread
  public LevelThreeGoodsFragment_ViewBinding(LevelThreeGoodsFragment target, View source) {
    this.target = target;

    // The layout must hold a view with id fragment_lt_rv, and that view must be a RecyclerView.
    target.fragmentLtRv = Utils.findRequiredViewAsType(source, R.id.fragment_lt_rv, "field 'fragmentLtRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelThreeGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLtRv = null;
  }
}
