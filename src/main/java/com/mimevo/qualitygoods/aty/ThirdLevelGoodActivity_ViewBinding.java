/*
 * Binds ThirdLevelGoodActivity's RecyclerView and Toolbar from a source view into the activity and
 * clears them on unbind. Building the binding with the activity alone searches its decor view, so
 * the layout must be set first. Both lookups are required and type-checked.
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

public class ThirdLevelGoodActivity_ViewBinding implements Unbinder {
  private ThirdLevelGoodActivity target;

  @UiThread
  public ThirdLevelGoodActivity_ViewBinding(ThirdLevelGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLevelGoodActivity_ViewBinding(ThirdLevelGoodActivity target, View source) {
    this.target = target;

    target.atlgRv = Utils.findRequiredViewAsType(source, R.id.atlg_rv, "field 'atlgRv'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLevelGoodActivity target = this.target;
    // After the first unbind, target is null, so this check throws on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atlgRv = null;
    target.toolbar = null;
  }
}
