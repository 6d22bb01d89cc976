/*
 * Binds the views of a goods detail layout to fields on GoodsDetailActivity and sends clicks on
 * twelve of them to that activity's single onViewClicked(View) method. The constructor finds each
 * view by ID under a root view, casts it to the field's declared type and assigns it to the
 * activity. Each view that gets a click listener is also kept in a field of this object. unbind()
 * undoes all of this: it nulls every activity field, removes each listener and drops the kept
 * views. It can run only once per binding object.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.view.GoodDetailScrollview;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the activity's fields; set to null by unbind(), which is how a
   * second call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each of the twelve view fields holds a view that was given a click listener in the
   * constructor, so unbind() can remove that exact listener later; each is paired with one
   * setOnClickListener call below.
   */
  private View view2131296377;

  private View view2131296375;

  private View view2131296362;

  private View view2131296361;

  private View view2131296363;

  private View view2131296368;

  private View view2131296366;

  private View view2131296392;

  private View view2131296359;

  private View view2131296360;

  private View view2131296370;

  private View view2131296388;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
   * be found; the content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing ID, or a view that is not of the field's type, throws
   * IllegalStateException with the given description. Fields assigned before the failure stay set,
   * and the remaining fields and listeners are never set.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found untyped first so the same reference can be
    // cast into the activity's field and also stored in this object's field for unbind().
    View view;
    target.agdSBanner = Utils.findRequiredViewAsType(source, R.id.agd_s_banner, "field 'agdSBanner'", Banner.class);
    target.agdSPrice = Utils.findRequiredViewAsType(source, R.id.agd_s_price, "field 'agdSPrice'", TextView.class);
    target.agdSGoodsName = Utils.findRequiredViewAsType(source, R.id.agd_s_goods_name, "field 'agdSGoodsName'", TextView.class);
    target.agdSCommentNo = Utils.findRequiredViewAsType(source, R.id.agd_s_comment_no, "field 'agdSCommentNo'", TextView.class);
    // The description names both the field and the click method because this one view serves both,
    // and it shows up in the exception message if the ID is absent.
    view = Utils.findRequiredView(source, R.id.agd_s_comment_anchor, "field 'agdSCommentAnchor' and method 'onViewClicked'");
    target.agdSCommentAnchor = Utils.castView(view, R.id.agd_s_comment_anchor, "field 'agdSCommentAnchor'", LinearLayout.class);
    view2131296377 = view;
    // The debouncing listener forwards to doClick only when no other debounced click is still
    // being handled. This drops rapid repeat taps instead of running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so within onViewClicked the view argument
        // is the only thing that tells these twelve sources apart.
        target.onViewClicked(v);
      }
    });
    target.agdSCommentAvator = Utils.findRequiredViewAsType(source, R.id.agd_s_comment_avator, "field 'agdSCommentAvator'", CircleImageView.class);
    target.agdSCommentName = Utils.findRequiredViewAsType(source, R.id.agd_s_comment_name, "field 'agdSCommentName'", TextView.class);
    target.agdSCommentText = Utils.findRequiredViewAsType(source, R.id.agd_s_comment_text, "field 'agdSCommentText'", TextView.class);
    target.agdSBrandAvator = Utils.findRequiredViewAsType(source, R.id.agd_s_brand_avator, "field 'agdSBrandAvator'", ImageView.class);
    target.agdSBrandName = Utils.findRequiredViewAsType(source, R.id.agd_s_brand_name, "field 'agdSBrandName'", TextView.class);
    target.agdSBrandContent = Utils.findRequiredViewAsType(source, R.id.agd_s_brand_content, "field 'agdSBrandContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agd_s_brand_layout, "field 'agdSBrandLayout' and method 'onViewClicked'");
    target.agdSBrandLayout = Utils.castView(view, R.id.agd_s_brand_layout, "field 'agdSBrandLayout'", LinearLayout.class);
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RecyclerView fields are only bound here; adapters and layout managers are not set by this
    // binding.
    target.agdSBrandImgRv = Utils.findRequiredViewAsType(source, R.id.agd_s_brand_img_rv, "field 'agdSBrandImgRv'", RecyclerView.class);
    target.agdSDetailTv = Utils.findRequiredViewAsType(source, R.id.agd_s_detail_tv, "field 'agdSDetailTv'", TextView.class);
    target.agdSDetailTextRv = Utils.findRequiredViewAsType(source, R.id.agd_s_detail_text_rv, "field 'agdSDetailTextRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.agd_c_back_layout, "field 'agdCBackLayout' and method 'onViewClicked'");
    target.agdCBackLayout = Utils.castView(view, R.id.agd_c_back_layout, "field 'agdCBackLayout'", RelativeLayout.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which looks up and casts in
    // one step and keeps no reference here, because unbind() has nothing to detach from them.
    target.agdCRankTv = Utils.findRequiredViewAsType(source, R.id.agd_c_rank_tv, "field 'agdCRankTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agd_c_all_tv, "field 'agdCAllTv' and method 'onViewClicked'");
    target.agdCAllTv = Utils.castView(view, R.id.agd_c_all_tv, "field 'agdCAllTv'", TextView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agd_c_pic_tv, "field 'agdCPicTv' and method 'onViewClicked'");
    target.agdCPicTv = Utils.castView(view, R.id.agd_c_pic_tv, "field 'agdCPicTv'", TextView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agdCRv = Utils.findRequiredViewAsType(source, R.id.agd_c_rv, "field 'agdCRv'", RecyclerView.class);
    target.agdCommentLayout = Utils.findRequiredViewAsType(source, R.id.agd_comment_layout, "field 'agdCommentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agd_cs_layout, "field 'agdCsLayout' and method 'onViewClicked'");
    target.agdCsLayout = Utils.castView(view, R.id.agd_cs_layout, "field 'agdCsLayout'", LinearLayout.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agd_cart_layout, "field 'agdCartLayout' and method 'onViewClicked'");
    target.agdCartLayout = Utils.castView(view, R.id.agd_cart_layout, "field 'agdCartLayout'", LinearLayout.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assignment order matters only for failures: an earlier missing view stops the constructor
    // before later fields or listeners are set.
    view = Utils.findRequiredView(source, R.id.agd_want_layout, "field 'agdWantLayout' and method 'onViewClicked'");
    target.agdWantLayout = Utils.castView(view, R.id.agd_want_layout, "field 'agdWantLayout'", LinearLayout.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agd_add_cart_tv, "field 'agdAddCartTv' and method 'onViewClicked'");
    target.agdAddCartTv = Utils.castView(view, R.id.agd_add_cart_tv, "field 'agdAddCartTv'", TextView.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agd_buy_tv, "field 'agdBuyTv' and method 'onViewClicked'");
    target.agdBuyTv = Utils.castView(view, R.id.agd_buy_tv, "field 'agdBuyTv'", TextView.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast is checked against HtmlTextView, so the layout must declare that class or a
    // subclass at this ID, not a plain TextView.
    target.agdSDetailRichtext = Utils.findRequiredViewAsType(source, R.id.agd_s_detail_richtext, "field 'agdSDetailRichtext'", HtmlTextView.class);
    target.agdWantlogoIv = Utils.findRequiredViewAsType(source, R.id.agd_wantlogo_iv, "field 'agdWantlogoIv'", ImageView.class);
    // The layout must use GoodDetailScrollview at this ID; a plain ScrollView fails the type check
    // and throws.
    target.agdScrollView = Utils.findRequiredViewAsType(source, R.id.agd_scroll_view, "field 'agdScrollView'", GoodDetailScrollview.class);
    target.agdMainLayout = Utils.findRequiredViewAsType(source, R.id.agd_main_layout, "field 'agdMainLayout'", RelativeLayout.class);
    target.agdTitleLayout = Utils.findRequiredViewAsType(source, R.id.agd_title_layout, "field 'agdTitleLayout'", MagicIndicator.class);
    target.agdTitleLlayout = Utils.findRequiredViewAsType(source, R.id.agd_title_llayout, "field 'agdTitleLlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agd_s_back_layout, "field 'agdSBackLayout' and method 'onViewClicked'");
    target.agdSBackLayout = Utils.castView(view, R.id.agd_s_back_layout, "field 'agdSBackLayout'", RelativeLayout.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agd_s_share_layout, "field 'agdSShareLayout' and method 'onViewClicked'");
    target.agdSShareLayout = Utils.castView(view, R.id.agd_s_share_layout, "field 'agdSShareLayout'", RelativeLayout.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agdSOldpriceTv = Utils.findRequiredViewAsType(source, R.id.agd_s_oldprice_tv, "field 'agdSOldpriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and then cleared before anything else, so a second unbind() finds null and
    // throws at once instead of clearing things twice.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that touches them
    // after unbinding gets a NullPointerException rather than a stale view.
    target.agdSBanner = null;
    target.agdSPrice = null;
    target.agdSGoodsName = null;
    target.agdSCommentNo = null;
    target.agdSCommentAnchor = null;
    target.agdSCommentAvator = null;
    target.agdSCommentName = null;
    target.agdSCommentText = null;
    target.agdSBrandAvator = null;
    target.agdSBrandName = null;
    target.agdSBrandContent = null;
    target.agdSBrandLayout = null;
    target.agdSBrandImgRv = null;
    target.agdSDetailTv = null;
    target.agdSDetailTextRv = null;
    target.agdCBackLayout = null;
    target.agdCRankTv = null;
    target.agdCAllTv = null;
    target.agdCPicTv = null;
    target.agdCRv = null;
    target.agdCommentLayout = null;
    target.agdCsLayout = null;
    target.agdCartLayout = null;
    target.agdWantLayout = null;
    target.agdAddCartTv = null;
    target.agdBuyTv = null;
    target.agdSDetailRichtext = null;
    target.agdWantlogoIv = null;
    target.agdScrollView = null;
    target.agdMainLayout = null;
    target.agdTitleLayout = null;
    target.agdTitleLlayout = null;
    target.agdSBackLayout = null;
    target.agdSShareLayout = null;
    target.agdSOldpriceTv = null;

    // Each anonymous listener holds a reference to the activity, so removing it from the view
    // drops the view's path back to the activity. These fields cannot be null here, because a
    // constructor that returns has set all twelve.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    // This last pair matches the final listener set in the constructor; adding a clickable view
    // needs a new field, a listener in the constructor and a matching pair of lines here.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
