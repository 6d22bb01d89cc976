/*
 * Looks up the fragment's three bound views by id in the inflated layout and assigns them to its
 * fields, then sets those fields back to null on unbind. ButterKnife.bind creates this object and
 * returns it as the Unbinder the fragment keeps.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;
import com.youth.banner.Banner;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another type fails here, and the message names
    // the field.
    target.recommendBanner = Utils.findRequiredViewAsType(source, R.id.recommend_banner, "field 'recommendBanner'", Banner.class);
    target.recommendLimitRv = Utils.findRequiredViewAsType(source, R.id.recommend_limit_rv, "field 'recommendLimitRv'", RecyclerView.class);
    target.recommendNolimitRv = Utils.findRequiredViewAsType(source, R.id.recommend_nolimit_rv, "field 'recommendNolimitRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    // A second unbind throws, because the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendBanner = null;
    target.recommendLimitRv = null;
    target.recommendNolimitRv = null;
  }
}
