/*
 * Fills one RecyclerView row per ordered item of an order detail: picture, name, spec text,
 * quantity prefixed with x and price prefixed with ￥. The hasPay flag, fixed at construction,
 * decides for every row whether the after-sales button is shown and reports clicks through the
 * adapter's child click listener.
 */
package com.mimevo.qualitygoods.aty;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.OrderDetailBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderdetailGoodsAdapter extends BaseQuickAdapter<OrderDetailBean.ChildBean, BaseViewHolder> {


    /**
     * Set only in the constructor, so a change in pay state needs a new adapter.
     */
    private boolean hasPay;

    public OrderdetailGoodsAdapter(@Nullable List<OrderDetailBean.ChildBean> data, boolean hasPay) {
        super(R.layout.item_orderdetail_goodslayout, data);
        this.hasPay = hasPay;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.ChildBean item) {
        GlideHelper.setDefaultImg(mContext, item.getGoods_pic(), helper.getView(R.id.item_orderdetailrv_goodiv));
        helper.setText(R.id.item_orderdetailrv_goodnametv, item.getGoods_name());
        helper.setText(R.id.item_orderdetailrv_gooddesctv, item.getSpec_style());
        helper.setText(R.id.item_orderdetailrv_goodnumtv, "x" + item.getAmount());
        helper.setText(R.id.item_orderdetailrv_goodpricetv, "￥" + item.getPrice());
        // A non-null refund record only swaps the button label to the refund-progress text; any
        // other item gets the layout's label back. Visibility is decided below.
        if (item.getRefund() != null){
            helper.setText(R.id.item_orderdetailrv_goodchangetv,"查看退款进度");
        }else{
            helper.setText(R.id.item_orderdetailrv_goodchangetv,"申请售后");
        }

        // BaseQuickAdapter's setGone shows the view on true and hides it on false; only shown
        // buttons are registered for child clicks.
        if (hasPay) {
            helper.setGone(R.id.item_orderdetailrv_goodchangetv, true);
            helper.addOnClickListener(R.id.item_orderdetailrv_goodchangetv);
        } else {

            helper.setGone(R.id.item_orderdetailrv_goodchangetv, false);
        }
    }
}
