/*
 * Lists product reviews. Each row shows the reviewer's avatar and nickname, the review date, and
 * the review text or a fallback line when it is empty. The review's pictures appear in a nested
 * four-column grid served by InnerAdapter.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.GoodCommentBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<GoodCommentBean.CommentsDataBean,BaseViewHolder> {
    public CommentAdapter(@Nullable List<GoodCommentBean.CommentsDataBean> data) {
        super(R.layout.item_gooodcomment_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodCommentBean.CommentsDataBean item) {
        GlideHelper.setDefaultImg(mContext,item.getHead(),helper.getView(R.id.item_comment_useravator_iv));
        helper.setText(R.id.item_comment_username_tv,item.getNickname());
        int add_time = item.getAdd_time();
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        // add_time holds seconds, and multiplying by the long 1000L keeps the product in long
        // range. For example, 86400 becomes 86 400 000 ms, one day after the epoch, printed as
        // yyyy-MM-dd in the device's default time zone.
        helper.setText(R.id.item_comment_datetv,simpleDateFormat.format(new Date(add_time*1000L)));
        String content = item.getContent();
        helper.setText(R.id.item_comment_contenttv,TextUtils.isEmpty(content)?"此用户没有填写评价内容":content);
        RecyclerView rv = helper.getView(R.id.item_comment_rv);
        // Each bind makes a new layout manager and a new InnerAdapter, so the grid always shows
        // the current review's pictures even when the row view is recycled.
        rv.setLayoutManager(new GridLayoutManager(mContext,4));
        rv.setAdapter(new InnerAdapter(item.getPic()));
    }
    class InnerAdapter extends BaseQuickAdapter<GoodCommentBean.CommentsDataBean.PicBean,BaseViewHolder>{

        public InnerAdapter(@Nullable List<GoodCommentBean.CommentsDataBean.PicBean> data) {
            super(R.layout.item_img_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodCommentBean.CommentsDataBean.PicBean item) {
            GlideHelper.setDefaultImg(mContext,item.getPic(),helper.getView(R.id.item_imgiv));
        }
    }
}
