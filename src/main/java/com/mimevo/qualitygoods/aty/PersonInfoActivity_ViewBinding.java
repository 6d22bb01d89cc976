/*
 * Binds PersonInfoActivity's CircleImageView avatar, its nickname and gender TextViews and its
 * Toolbar. It also makes the avatar, nickname and gender layout rows clickable through one
 * onViewClicked(View) handler. The rows are not stored on the activity; the binding holds them so
 * unbind can remove their listeners after nulling the four fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds PersonInfoActivity's avatar, nickname, gender and toolbar; the three rows go to
 * onViewClicked(v).
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * One of three row references, used only to detach click listeners in unbind.
   */
  private View apiAvatorLayoutView;

  private View apiNickLayoutView;

  private View apiGenderLayoutView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is typed as CircleImageView, so the layout must declare that class at this id, or
    // the checked lookup fails.
    target.apiAvatorIv = Utils.findRequiredViewAsType(source, R.id.api_avator_iv, "field 'apiAvatorIv'", CircleImageView.class);
    target.apiNickTv = Utils.findRequiredViewAsType(source, R.id.api_nick_tv, "field 'apiNickTv'", TextView.class);
    target.apiGenderTv = Utils.findRequiredViewAsType(source, R.id.api_gender_tv, "field 'apiGenderTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same local view variable is reused for each row, and each value is copied to its field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.api_avator_layout, "method 'onViewClicked'");
    apiAvatorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes itself to the shared handler, so a tap on the nickname row arrives with
        // the view found under api_nick_layout.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.api_nick_layout, "method 'onViewClicked'");
    apiNickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.api_gender_layout, "method 'onViewClicked'");
    apiGenderLayoutView = view;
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
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apiAvatorIv = null;
    target.apiNickTv = null;
    target.apiGenderTv = null;
    target.toolbar = null;

    // Each listener is cleared before its reference is dropped, so the row views can outlive this
    // binding without calling into the activity.
    apiAvatorLayoutView.setOnClickListener(null);
    apiAvatorLayoutView = null;
    apiNickLayoutView.setOnClickListener(null);
    apiNickLayoutView = null;
    apiGenderLayoutView.setOnClickListener(null);
    apiGenderLayoutView = null;
  }
}
