/*
 * Looks up MessageOrderActivity's RecyclerView and Toolbar by id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set, or the required lookups fail.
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

/**
 * Binds MessageOrderActivity's list and toolbar.
 */
public class MessageOrderActivity_ViewBinding implements Unbinder {
  private MessageOrderActivity target;

  @UiThread
  public MessageOrderActivity_ViewBinding(MessageOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageOrderActivity_ViewBinding(MessageOrderActivity target, View source) {
    this.target = target;

    target.amoRv = Utils.findRequiredViewAsType(source, R.id.amo_rv, "field 'amoRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOrderActivity target = this.target;
    // A second unbind finds target null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amoRv = null;
    target.toolbar = null;
  }
}
