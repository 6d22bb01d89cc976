/*
 * Connects a PayonlineActivity to its layout. The constructor copies each required view into the
 * activity's field and sends clicks on the Alipay and WeChat rows to onViewClicked, which switches
 * on the view id. The two clickable views are kept here so unbind can remove their listeners.
 * unbind clears the fields and may run only once.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class PayonlineActivity_ViewBinding implements Unbinder {
  private PayonlineActivity target;

  private View apAlipayLayoutView;
  private View apWechatLayoutView;

  @UiThread
  public PayonlineActivity_ViewBinding(PayonlineActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayonlineActivity_ViewBinding(final PayonlineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw, and the quoted text names
    // the field in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.apPaytimeTiptv = Utils.findRequiredViewAsType(source, R.id.ap_paytime_tiptv, "field 'apPaytimeTiptv'", TextView.class);
    target.apMoneyTv = Utils.findRequiredViewAsType(source, R.id.ap_money_tv, "field 'apMoneyTv'", TextView.class);
    target.apPaymoneyTv = Utils.findRequiredViewAsType(source, R.id.ap_paymoney_tv, "field 'apPaymoneyTv'", TextView.class);
    target.apUserinfoOnetv = Utils.findRequiredViewAsType(source, R.id.ap_userinfo_onetv, "field 'apUserinfoOnetv'", TextView.class);
    target.apUserinfoTwotv = Utils.findRequiredViewAsType(source, R.id.ap_userinfo_twotv, "field 'apUserinfoTwotv'", TextView.class);
    target.apUsermobileOnetv = Utils.findRequiredViewAsType(source, R.id.ap_usermobile_onetv, "field 'apUsermobileOnetv'", TextView.class);
    target.apHeaderTv = Utils.findRequiredViewAsType(source, R.id.ap_header_tv, "field 'apHeaderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ap_alipay_layout, "method 'onViewClicked'");
    apAlipayLayoutView = view;
    // Debouncing drops a click that arrives while an earlier one is still pending, so a quick
    // double tap does not request Alipay parameters twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ap_wechat_layout, "method 'onViewClicked'");
    apWechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayonlineActivity target = this.target;
    // target is nulled before the views are cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.apPaytimeTiptv = null;
    target.apMoneyTv = null;
    target.apPaymoneyTv = null;
    target.apUserinfoOnetv = null;
    target.apUserinfoTwotv = null;
    target.apUsermobileOnetv = null;
    target.apHeaderTv = null;

    // Removing the listeners ends the views' hold on the activity through the anonymous listeners.
    apAlipayLayoutView.setOnClickListener(null);
    apAlipayLayoutView = null;
    apWechatLayoutView.setOnClickListener(null);
    apWechatLayoutView = null;
  }
}
