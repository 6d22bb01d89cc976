/*
 * Connects CancleOrderActivity's toolbar, a selectable layout, a commit text view and a reason
 * text view to views found under a root view. Taps on the layout and the commit view both go to
 * onViewClicked(View). The constructor keeps those two views in its own fields so that unbind()
 * can remove their listeners after nulling the activity's fields. unbind() may run only once.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class CancleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; a second call throws instead of clearing twice.
   */
  private CancleOrderActivity target;

  private View acoSelectLayoutView;

  private View acoCommitTvView;

  @UiThread
  public CancleOrderActivity_ViewBinding(CancleOrderActivity target) {
    // Uses the decor view as the search root, so setContentView must have happened before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleOrderActivity_ViewBinding(final CancleOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout becomes both a field and a click target, so one lookup serves both and the cast
    // checks it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.aco_select_layout, "field 'acoSelectLayout' and method 'onViewClicked'");
    target.acoSelectLayout = Utils.castView(view, R.id.aco_select_layout, "field 'acoSelectLayout'", LinearLayout.class);
    acoSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aco_commit_tv, "field 'acoCommitTv' and method 'onViewClicked'");
    target.acoCommitTv = Utils.castView(view, R.id.aco_commit_tv, "field 'acoCommitTv'", TextView.class);
    acoCommitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This required lookup comes after both listeners are attached, so a missing reason view
    // throws with those listeners already on their views.
    target.acoReasonTv = Utils.findRequiredViewAsType(source, R.id.aco_reason_tv, "field 'acoReasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.acoSelectLayout = null;
    target.acoCommitTv = null;
    target.acoReasonTv = null;

    // Only the two clickable views carry listeners; the toolbar and reason view need nothing
    // beyond being nulled above.
    acoSelectLayoutView.setOnClickListener(null);
    acoSelectLayoutView = null;
    acoCommitTvView.setOnClickListener(null);
    acoCommitTvView = null;
  }
}
