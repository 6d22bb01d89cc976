/*
 * Connects three BrandFragment views from the inflated layout and clears them again on unbind. The
 * constructor looks up each id and assigns the view to the fragment's field; unbind drops those
 * references and its own target.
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
import com.mimevo.qualitygoods.view.CustomSideBar;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in its message.
    target.brandList = Utils.findRequiredViewAsType(source, R.id.brand_list, "field 'brandList'", RecyclerView.class);
    target.customSideBar = Utils.findRequiredViewAsType(source, R.id.custom_side_bar, "field 'customSideBar'", CustomSideBar.class);
    target.selectCharTv = Utils.findRequiredViewAsType(source, R.id.select_char_tv, "field 'selectCharTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // A second unbind throws instead of passing silently, so each bind must be paired with exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandList = null;
    target.customSideBar = null;
    target.selectCharTv = null;
  }
}
