/*
 * Assigns ClassifyFragment's left and right RecyclerViews from the layout when constructed, and
 * nulls both on unbind.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Fails as soon as binding runs, naming the field, if either id is absent or is not a
    // RecyclerView.
    target.acLeftRv = Utils.findRequiredViewAsType(source, R.id.ac_left_rv, "field 'acLeftRv'", RecyclerView.class);
    target.acRightRv = Utils.findRequiredViewAsType(source, R.id.ac_right_rv, "field 'acRightRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call finds null and throws.
    this.target = null;

    target.acLeftRv = null;
    target.acRightRv = null;
  }
}
