/*
 * Connects FeedbackActivity's toolbar, contact and feedback inputs, image list and commit text
 * view to views found under a root view. Taps on the commit view call onViewClicked() with no
 * argument. The commit view is both an activity field and a click target, so this object also
 * keeps it for listener removal. unbind() nulls all five fields and the listener, and throws on a
 * second call.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Reset to null by unbind(); a null value means unbinding already happened.
   */
  private FeedbackActivity target;

  private View feedbackCommitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view as the root, so the feedback layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both inputs are required EditTexts; a missing id or a different view class throws here.
    target.feedbackContactEt = Utils.findRequiredViewAsType(source, R.id.feedback_contact_et, "field 'feedbackContactEt'", EditText.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    target.feedbackImagRv = Utils.findRequiredViewAsType(source, R.id.feedback_imag_rv, "field 'feedbackImagRv'", RecyclerView.class);
    // One lookup supplies both the field and the listener, and the cast confirms the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.feedback_commit, "field 'feedbackCommit' and method 'onViewClicked'");
    target.feedbackCommit = Utils.castView(view, R.id.feedback_commit, "field 'feedbackCommit'", TextView.class);
    feedbackCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument handler fits the single click target bound in this class.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedbackContactEt = null;
    target.feedbackEt = null;
    target.feedbackImagRv = null;
    target.feedbackCommit = null;

    // Removes the listener through the stored view, since the activity's field was already nulled
    // above.
    feedbackCommitView.setOnClickListener(null);
    feedbackCommitView = null;
  }
}
