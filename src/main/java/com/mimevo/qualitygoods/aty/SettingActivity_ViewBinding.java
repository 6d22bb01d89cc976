/*
 * Fills SettingActivity's toolbar and settingRv fields from a source view and nulls them on
 * unbind. This is the work behind the ButterKnife.bind call in onCreate. The decor-view
 * constructor needs the layout already inflated, and a missing id or a wrong type stops binding.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

/**
 * Binds SettingActivity's toolbar and list.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.settingRv = Utils.findRequiredViewAsType(source, R.id.setting_rv, "field 'settingRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.toolbar = null;
    target.settingRv = null;
  }
}
