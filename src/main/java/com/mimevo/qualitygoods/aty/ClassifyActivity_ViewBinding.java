/*
 * Connects ClassifyActivity's tab indicator and ViewPager to views found under a root view, and
 * sends taps on a back layout and a search layout to onViewClicked(View). Those two layouts exist
 * only as click targets, so this object holds them until unbind() removes their listeners.
 * unbind() also nulls the two activity fields and throws if called again.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassifyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the bindings are already gone.
   */
  private ClassifyActivity target;

  private View backLayoutView;

  private View searchLayoutView;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // Searches from the decor view, which holds the content only after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
    this.target = target;

    View view;
    // The indicator is a MagicIndicator from a third-party library; the lookup throws if the view
    // has another class.
    target.acTitleIndicator = Utils.findRequiredViewAsType(source, R.id.ac_title_indicator, "field 'acTitleIndicator'", MagicIndicator.class);
    target.classifyVp = Utils.findRequiredViewAsType(source, R.id.classify_vp, "field 'classifyVp'", ViewPager.class);
    // No activity field receives this view; it is kept only to attach and later detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.ac_back_layout, "method 'onViewClicked'");
    backLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Back and search share onViewClicked(v), so the activity distinguishes them by the passed
        // view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_search_layout, "method 'onViewClicked'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acTitleIndicator = null;
    target.classifyVp = null;

    // Listeners are removed through the stored views because the activity holds no field for
    // either layout.
    backLayoutView.setOnClickListener(null);
    backLayoutView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
