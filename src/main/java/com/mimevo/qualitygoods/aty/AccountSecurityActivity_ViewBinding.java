/*
 * Connects AccountSecurityActivity to its layout. The constructor looks up the toolbar and the
 * mobile, password, QQ and WeChat status texts by id, and gives the four rows a debouncing click
 * listener that forwards to onViewClicked, where the activity switches on the view id. unbind
 * nulls those fields, removes the listeners and drops this object's own references. It works only
 * once, and a second call throws IllegalStateException.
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

/**
 * Binds AccountSecurityActivity's toolbar and four status texts; the four rows go to
 * onViewClicked(v).
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private AccountSecurityActivity target;

  /**
   * The four rows are not activity fields. They are kept here only so unbind can clear their
   * listeners.
   */
  private View aasMobileLayoutView;

  private View aasPwdLayoutView;

  private View aasWechatLayoutView;

  private View aasQqLayoutView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // The decor view is the root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    // view is reused for each click target in turn.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The status texts are display-only fields with no listeners. A missing id or a wrong type
    // throws and names the field.
    target.aasMobileTv = Utils.findRequiredViewAsType(source, R.id.aas_mobile_tv, "field 'aasMobileTv'", TextView.class);
    target.aasPwdTv = Utils.findRequiredViewAsType(source, R.id.aas_pwd_tv, "field 'aasPwdTv'", TextView.class);
    target.aasQqTv = Utils.findRequiredViewAsType(source, R.id.aas_qq_tv, "field 'aasQqTv'", TextView.class);
    target.aasWechatTv = Utils.findRequiredViewAsType(source, R.id.aas_wechat_tv, "field 'aasWechatTv'", TextView.class);
    // Each row is looked up, remembered, and given the listener in the same three steps. Clicks
    // landing before the previous one has been re-enabled are dropped.
    view = Utils.findRequiredView(source, R.id.aas_mobile_layout, "method 'onViewClicked'");
    aasMobileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aas_pwd_layout, "method 'onViewClicked'");
    aasPwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aas_wechat_layout, "method 'onViewClicked'");
    aasWechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aas_qq_layout, "method 'onViewClicked'");
    aasQqLayoutView = view;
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
    AccountSecurityActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views.
    target.toolbar = null;
    target.aasMobileTv = null;
    target.aasPwdTv = null;
    target.aasQqTv = null;
    target.aasWechatTv = null;

    // Each listener is removed before its reference is dropped.
    aasMobileLayoutView.setOnClickListener(null);
    aasMobileLayoutView = null;
    aasPwdLayoutView.setOnClickListener(null);
    aasPwdLayoutView = null;
    aasWechatLayoutView.setOnClickListener(null);
    aasWechatLayoutView = null;
    aasQqLayoutView.setOnClickListener(null);
    aasQqLayoutView = null;
  }
}
