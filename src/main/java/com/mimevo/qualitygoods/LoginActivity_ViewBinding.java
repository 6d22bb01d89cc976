/*
 * Connects LoginActivity to its layout. The constructor looks up the toolbar and both input fields
 * by id and gives five views a debouncing click listener that forwards to onViewClicked, where the
 * activity switches on the view id. unbind reverses both steps and can run only once. The
 * one-argument constructor uses the window's decor view as the root, so setContentView must
 * already have run.
 */
package com.mimevo.qualitygoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginActivity's toolbar and inputs; the sign-in button and the four links go to
 * onViewClicked(v).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is also how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * The click targets are kept so that unbind can remove their listeners.
   */
  private View loginTvView;

  private View loginRegisterTvView;

  private View loginForgetTvView;

  private View loginQqTvView;

  private View loginWechatTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loginMobileEt = Utils.findRequiredViewAsType(source, R.id.login_mobile_et, "field 'loginMobileEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    loginTvView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled on the main thread, which can stop a fast double tap on sign-in from firing
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_tv, "method 'onViewClicked'");
    loginRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_tv, "method 'onViewClicked'");
    loginForgetTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq_tv, "method 'onViewClicked'");
    loginQqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat_tv, "method 'onViewClicked'");
    loginWechatTvView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that it no longer holds the views.
    target.toolbar = null;
    target.loginMobileEt = null;
    target.loginPwdEt = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at the activity.
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    loginRegisterTvView.setOnClickListener(null);
    loginRegisterTvView = null;
    loginForgetTvView.setOnClickListener(null);
    loginForgetTvView = null;
    loginQqTvView.setOnClickListener(null);
    loginQqTvView = null;
    loginWechatTvView.setOnClickListener(null);
    loginWechatTvView = null;
  }
}
