/*
 * Binds NewGoodsActivity's Toolbar and RecyclerView by id into the activity and nulls both on
 * unbind. Building the binding from the activity alone searches the decor view, so it must come
 * after setContentView. unbind works once and then throws.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class NewGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private NewGoodsActivity target;

  @UiThread
  public NewGoodsActivity_ViewBinding(NewGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGoodsActivity_ViewBinding(NewGoodsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.angRv = Utils.findRequiredViewAsType(source, R.id.ang_rv, "field 'angRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.angRv = null;
  }
}
