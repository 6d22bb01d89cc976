/*
 * Binds refund orders to the rows of an after-sale list. Each row shows a status label chosen from
 * the order state and the refund number. It also shows the picture, name, spec and quantity of the
 * order's first child item only. The button item_afterorderfirst_tv is passed to the adapter's
 * child-click listener.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.RefundOrderListBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AfterSaleAdapter extends BaseQuickAdapter<RefundOrderListBean,BaseViewHolder> {
    public AfterSaleAdapter(@Nullable List<RefundOrderListBean> data) {
        super(R.layout.item_aftersale_orderlist_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrderListBean item) {
        // Maps states 0 to 5 to labels: refunding, refunded, refused, fill in logistics,
        // cancelled, closed.
        switch (item.getState()){
            case 0:
                helper.setText(R.id.item_afterorderstatus_tv,"退款中");
                break;
            case 1:
                helper.setText(R.id.item_afterorderstatus_tv,"退款完成");
                break;
            case 2:
                helper.setText(R.id.item_afterorderstatus_tv,"退款拒绝");
                break;
            case 3:
                helper.setText(R.id.item_afterorderstatus_tv,"填写物流信息");
                break;
            case 4:
                helper.setText(R.id.item_afterorderstatus_tv,"退款取消");
                break;
            case 5:
                helper.setText(R.id.item_afterorderstatus_tv,"退款关闭");
                break;
            // A state outside 0 to 5 sets no status text in this bind.
            default:

                break;
        }
        helper.setText(R.id.item_afterorderno_tv,item.getRefund_num());
        // Requires at least one child, since get(0) throws IndexOutOfBoundsException on an empty
        // list; children after the first are not shown.
        RefundOrderListBean.ChildBean childBean = item.get_child().get(0);
        //商品图片
        GlideHelper.setDefaultImg(mContext,childBean.getGoods_pic(),helper.getView(R.id.item_afterorder_goodiv));
        //商品名称
        helper.setText(R.id.item_afterordertitle_tv,childBean.getGoods_name());
        //商品简介
        helper.setText(R.id.item_afterorderintro_tv,childBean.getSpec_style());
        //商品数量
        helper.setText(R.id.item_afterorder_numtv,new StringBuilder("x").append(String.valueOf(childBean.getAmount())));

        //申请售后
        helper.addOnClickListener(R.id.item_afterorderfirst_tv);
    }
}
