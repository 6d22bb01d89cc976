/*
 * Connects a UserCenterActivity's view fields to views found by resource id, and later releases
 * them. The constructor fills the target's fields and keeps the three clickable views in its own
 * fields. It gives each of those views a debouncing listener that forwards the click to the
 * target's onViewClicked. unbind may run only once: it nulls the target's fields and detaches
 * those listeners.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UserCenterActivity's toolbar, avatar, nickname and lists; avatar, nickname and the order
 * row go to onViewClicked(v).
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call.
   */
  private UserCenterActivity target;

  /**
   * Kept only so unbind can remove the listener; the target's own field holds the cast view.
   */
  private View aucNicknameTvView;

  private View aucAvatorIvView;

  private View myorderLayoutView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Searches the activity's whole decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.aucOrderRv = Utils.findRequiredViewAsType(source, R.id.auc_order_rv, "field 'aucOrderRv'", RecyclerView.class);
    target.aucManageRv = Utils.findRequiredViewAsType(source, R.id.auc_manage_rv, "field 'aucManageRv'", RecyclerView.class);
    // Fetched once as a plain View because it serves both the field and the click.
    // findRequiredView fails with this description if the id is absent.
    view = Utils.findRequiredView(source, R.id.auc_nickname_tv, "field 'aucNicknameTv' and method 'onViewClicked'");
    target.aucNicknameTv = Utils.castView(view, R.id.auc_nickname_tv, "field 'aucNicknameTv'", TextView.class);
    aucNicknameTvView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier one is still pending,
    // then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auc_avator_iv, "field 'aucAvatorIv' and method 'onViewClicked'");
    target.aucAvatorIv = Utils.castView(view, R.id.auc_avator_iv, "field 'aucAvatorIv'", CircleImageView.class);
    aucAvatorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row has no field in the target, so this reference is the only one used when unbinding.
    view = Utils.findRequiredView(source, R.id.myorder_layout, "method 'onViewClicked'");
    myorderLayoutView = view;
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
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws above instead of touching already
    // nulled references.
    this.target = null;

    target.toolbar = null;
    target.aucOrderRv = null;
    target.aucManageRv = null;
    target.aucNicknameTv = null;
    target.aucAvatorIv = null;

    // The listeners capture the target, so removing them stops the views from keeping the activity
    // reachable.
    aucNicknameTvView.setOnClickListener(null);
    aucNicknameTvView = null;
    aucAvatorIvView.setOnClickListener(null);
    aucAvatorIvView = null;
    myorderLayoutView.setOnClickListener(null);
    myorderLayoutView = null;
  }
}
