/*
 * Lists order messages. Each outer row shows the message time and a vertical nested list of the
 * goods in that order, which the inner adapter binds. Each goods row shows the goods picture,
 * name, spec, price and amount.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.MsgOrderBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.view.CustomItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MsgOrderAdapter extends BaseQuickAdapter<MsgOrderBean,BaseViewHolder> {
    public MsgOrderAdapter(@Nullable List<MsgOrderBean> data) {
        super(R.layout.item_msg_orderlayout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgOrderBean item) {
        // The format uses the device's default time zone. add_time is in seconds: a value of 90
        // becomes 90000 ms after the epoch. The L suffix makes the product long, so large second
        // counts do not overflow int.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy.MM.dd HH:mm");
        helper.setText(R.id.item_msgorder_timetv,simpleDateFormat.format(new Date(item.getAdd_time()*1000L)));
        RecyclerView recyclerView = helper.getView(R.id.item_msgorder_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A recycled row already carries its divider, so a decoration is added only when none is
        // present. Otherwise the dividers would stack on each rebind.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new CustomItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // A fresh inner adapter is built on every bind, so the nested list always shows this
        // message's goods.
        recyclerView.setAdapter(new InnerAdapter(item.getData().get_child()));

    }


    class InnerAdapter extends BaseQuickAdapter<MsgOrderBean.DataBean.ChildBean,BaseViewHolder>{
        public InnerAdapter(@Nullable List<MsgOrderBean.DataBean.ChildBean> data) {
            super(R.layout.item_msgorder_childlayout,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgOrderBean.DataBean.ChildBean item) {
            GlideHelper.setDefaultImg(mContext,item.getGoods_pic(), helper.getView(R.id.item_msgorder_iv));
            helper.setText(R.id.item_msgorder_goodnametv,item.getGoods_name());
            helper.setText(R.id.item_msgorder_gooddesctv,item.getSpec_style());
            helper.setText(R.id.item_msgorder_goodpricetv,item.getPrice());
            // The amount is converted to text with String.valueOf before it is set.
            helper.setText(R.id.item_msgorder_goodnumtv,String.valueOf(item.getAmount()));
        }


    }
}
