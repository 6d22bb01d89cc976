package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.OrderLogisticsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderLogisticsAdapter extends BaseQuickAdapter<OrderLogisticsBean.DataBean,BaseViewHolder> {


    public OrderLogisticsAdapter(@Nullable List<OrderLogisticsBean.DataBean> data) {
        super(R.layout.item_order_logistics_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderLogisticsBean.DataBean item) {
        // The first row hides its upper connector and gets the highlighted dot. The last row hides
        // its lower connector. With only one row, just the first-row branch runs. Each branch sets
        // both connectors and the dot, since a recycled row may come from another position.
        int layoutPosition = helper.getLayoutPosition();

        if (layoutPosition==0){
            helper.setVisible(R.id.ioll_header_line,false);
            helper.setVisible(R.id.ioll_footer_line,true);
            helper.setBackgroundRes(R.id.ioll_dot_tv,R.drawable.shape_logistics_maincolor);
        }else if (layoutPosition==getData().size()-1){
            helper.setVisible(R.id.ioll_header_line,true);
            helper.setVisible(R.id.ioll_footer_line,false);
            helper.setBackgroundRes(R.id.ioll_dot_tv,R.drawable.shape_de_dot_gray);
        }else{
            helper.setVisible(R.id.ioll_header_line,true);
            helper.setVisible(R.id.ioll_footer_line,true);
            helper.setBackgroundRes(R.id.ioll_dot_tv,R.drawable.shape_de_dot_gray);
        }

        helper.setText(R.id.ioll_desc_tv,item.getContext());
        helper.setText(R.id.ioll_time_tv,item.getFtime());
    }
}
