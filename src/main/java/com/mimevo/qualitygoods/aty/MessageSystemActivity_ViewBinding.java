/*
 * Finds MessageSystemActivity's RecyclerView and Toolbar by id in a source view, assigns them to
 * the activity and clears them again on unbind. Binding through the decor view needs
 * setContentView to have run first. Each lookup is required, so a missing id or a wrong widget
 * type stops construction.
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
 * Binds MessageSystemActivity's list and toolbar.
 */
public class MessageSystemActivity_ViewBinding implements Unbinder {
  private MessageSystemActivity target;

  @UiThread
  public MessageSystemActivity_ViewBinding(MessageSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSystemActivity_ViewBinding(MessageSystemActivity target, View source) {
    this.target = target;

    target.amsRv = Utils.findRequiredViewAsType(source, R.id.ams_rv, "field 'amsRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the exception above.
    this.target = null;

    target.amsRv = null;
    target.toolbar = null;
  }
}
