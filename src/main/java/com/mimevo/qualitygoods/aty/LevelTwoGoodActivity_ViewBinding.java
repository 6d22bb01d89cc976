/*
 * Connects LevelTwoGoodActivity's toolbar, tab indicator and ViewPager to views found under a root
 * view, and sends taps on a "more" layout to onViewClicked(), which takes no arguments. The layout
 * has no activity field, so this object keeps it for listener removal. unbind() nulls the three
 * fields, detaches the listener, and throws if called twice.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LevelTwoGoodActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound flag: unbind() throws once this is null.
   */
  private LevelTwoGoodActivity target;

  private View classifyMoreLayoutView;

  @UiThread
  public LevelTwoGoodActivity_ViewBinding(LevelTwoGoodActivity target) {
    // Finds views under the decor view, which needs the activity's layout set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelTwoGoodActivity_ViewBinding(final LevelTwoGoodActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The indicator and pager are found separately; nothing here links the two.
    target.leveltwoMagicIndicator = Utils.findRequiredViewAsType(source, R.id.leveltwo_magic_indicator, "field 'leveltwoMagicIndicator'", MagicIndicator.class);
    target.leveltwoVp = Utils.findRequiredViewAsType(source, R.id.leveltwo_vp, "field 'leveltwoVp'", ViewPager.class);
    // No field receives this layout; it is kept only to attach the listener now and detach it
    // during unbind().
    view = Utils.findRequiredView(source, R.id.leveltwo_classify_more_layout, "method 'onViewClicked'");
    classifyMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler, which works because this is the single click target in
        // the class.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelTwoGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.leveltwoMagicIndicator = null;
    target.leveltwoVp = null;

    // Without this, the layout would keep a listener that refers to the activity after its fields
    // were cleared.
    classifyMoreLayoutView.setOnClickListener(null);
    classifyMoreLayoutView = null;
  }
}
