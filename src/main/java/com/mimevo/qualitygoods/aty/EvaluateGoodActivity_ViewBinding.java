/*
 * Connects EvaluateGoodActivity's toolbar and review list to views found under a root view, and
 * sends taps on the commit view to onViewClicked(), which takes no arguments. The commit view has
 * no activity field, so this object keeps it until unbind() removes its listener. unbind() also
 * nulls the two fields and throws if called twice.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class EvaluateGoodActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() nulls it first, so a repeated call is rejected.
   */
  private EvaluateGoodActivity target;

  private View commitView;

  @UiThread
  public EvaluateGoodActivity_ViewBinding(EvaluateGoodActivity target) {
    // Looks up from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateGoodActivity_ViewBinding(final EvaluateGoodActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aegEvaluateRv = Utils.findRequiredViewAsType(source, R.id.aeg_evaluate_rv, "field 'aegEvaluateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aeg_commit_tv, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view, so this binding supports only this one click target; a second
        // button would need a handler that receives the view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.aegEvaluateRv = null;

    // Detaches the only listener installed by the constructor.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
