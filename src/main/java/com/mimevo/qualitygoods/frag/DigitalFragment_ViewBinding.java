/*
 * Fills the four view fields of DigitalFragment from an inflated layout and clears them again. The
 * constructor looks up each required id and casts the view to the field's type. unbind nulls the
 * fields and drops the target, so it may run only once per binding.
 */
package com.mimevo.qualitygoods.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;
import com.youth.banner.Banner;

public class DigitalFragment_ViewBinding implements Unbinder {
  private DigitalFragment target;

  @UiThread
  public DigitalFragment_ViewBinding(DigitalFragment target, View source) {
    this.target = target;

    target.artworkBanner = Utils.findRequiredViewAsType(source, R.id.artwork_banner, "field 'artworkBanner'", Banner.class);
    target.levelTwoRv = Utils.findRequiredViewAsType(source, R.id.levelTwo_rv, "field 'levelTwoRv'", RecyclerView.class);
    target.fragmentGoodRv = Utils.findRequiredViewAsType(source, R.id.fragment_good_rv, "field 'fragmentGoodRv'", RecyclerView.class);
    target.fdSecondtitleTv = Utils.findRequiredViewAsType(source, R.id.fd_secondtitle_tv, "field 'fdSecondtitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalFragment target = this.target;
    // Because the first unbind nulls target, a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artworkBanner = null;
    target.levelTwoRv = null;
    target.fragmentGoodRv = null;
    target.fdSecondtitleTv = null;
  }
}
