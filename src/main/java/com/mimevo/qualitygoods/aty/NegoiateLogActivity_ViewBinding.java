/*
 * Binds NegoiateLogActivity's RecyclerView, contact TextView and Toolbar, and routes taps on the
 * contact view to the activity's no-argument onViewClicked(). unbind clears the three activity
 * fields and removes the contact listener, so the view stops calling back into the activity.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds NegoiateLogActivity's log list and its contact button.
 */
public class NegoiateLogActivity_ViewBinding implements Unbinder {
  private NegoiateLogActivity target;

  /**
   * Separate from the activity's anlContactTv field, which unbind nulls before this reference is
   * used to detach the listener.
   */
  private View anlContactTvView;

  @UiThread
  public NegoiateLogActivity_ViewBinding(NegoiateLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NegoiateLogActivity_ViewBinding(final NegoiateLogActivity target, View source) {
    this.target = target;

    View view;
    target.anlRv = Utils.findRequiredViewAsType(source, R.id.anl_rv, "field 'anlRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.anl_contact_tv, "field 'anlContactTv' and method 'onViewClicked'");
    target.anlContactTv = Utils.castView(view, R.id.anl_contact_tv, "field 'anlContactTv'", TextView.class);
    anlContactTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped here because the activity's handler takes no argument and
        // only one view uses it.
        target.onViewClicked();
      }
    });
    // The Toolbar is looked up after the listener is set. Each lookup reads its own id, so their
    // order does not change the result.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NegoiateLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anlRv = null;
    target.anlContactTv = null;
    target.toolbar = null;

    anlContactTvView.setOnClickListener(null);
    anlContactTvView = null;
  }
}
