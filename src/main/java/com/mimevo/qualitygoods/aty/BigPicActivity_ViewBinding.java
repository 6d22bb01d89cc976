/*
 * ButterKnife view binding for BigPicActivity: it finds the abp_vp view, requires it to be an
 * ImageViewPager, and stores it in target.abpVp. unbind clears both the target and the field, and
 * a second unbind throws IllegalStateException.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.view.ImageViewPager;

public class BigPicActivity_ViewBinding implements Unbinder {
  private BigPicActivity target;

  @UiThread
  public BigPicActivity_ViewBinding(BigPicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigPicActivity_ViewBinding(BigPicActivity target, View source) {
    this.target = target;

    target.abpVp = Utils.findRequiredViewAsType(source, R.id.abp_vp, "field 'abpVp'", ImageViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BigPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abpVp = null;
  }
}
