/*
 * Lists refund negotiation log entries. Each row shows the entry's text and, under it, a 4-column
 * grid of its pictures. The inner adapter binds each picture address from getPic to one image
 * view.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.RefundLogBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NegoiateLogAdapter extends BaseQuickAdapter<RefundLogBean,BaseViewHolder> {
    public NegoiateLogAdapter(@Nullable List<RefundLogBean> data) {
        super(R.layout.item_negoiate_log_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundLogBean item) {

        helper.setText(R.id.item_negoiate_content_tv,item.getContent());
        RecyclerView recyclerView = helper.getView(R.id.item_negoiate_rv);
        // A new 4-column layout manager and a new inner adapter are set on every bind. This way a
        // recycled row never keeps the pictures of the entry it showed before.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        recyclerView.setAdapter(new InnerAdapter(item.getPic()));


    }


    /**
     * Each item is an image address string, loaded directly into item_imgiv.
     */
    class InnerAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public InnerAdapter(@Nullable List<String> data) {
            super(R.layout.item_img_layout,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            GlideHelper.setDefaultImg(mContext,item, helper.getView(R.id.item_imgiv));
        }
    }
}
