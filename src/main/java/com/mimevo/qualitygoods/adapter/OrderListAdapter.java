/*
 * Renders one order per row. The order state chooses the status label and what the two action
 * buttons read, or whether they are hidden at all. Taps on both buttons go to the adapter's child
 * click listener. The goods area shows either one item in detail or up to three pictures, and the
 * total price ends the row. Every visibility is set explicitly in each branch, because the row
 * views are recycled between orders.
 */
package com.mimevo.qualitygoods.adapter;

import android.support.annotation.Nullable;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.bean.OrderListBean;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean,BaseViewHolder> {
    public OrderListAdapter(@Nullable List<OrderListBean> data) {
        super(R.layout.item_list_order_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        helper.setText(R.id.item_orderno_tv,item.getOrder_num());
        // States 0 to 10 and 20 are handled. Any other value leaves the status text and buttons as
        // the reused row last had them.
        int state = item.getState();
                switch (state){
                    case 0:
                        // State 0 is awaiting payment. The buttons offer cancel and pay.
                        helper.setText(R.id.item_orderstatus_tv,"待付款");
                        helper.setText(R.id.item_orderfirst_tv,"取消订单");
                        helper.setText(R.id.item_ordersecond_tv,"付款");
                        // In BaseViewHolder, setGone with true makes the view visible and with
                        // false removes it from layout.
                        helper.setGone(R.id.item_orderfirst_tv,true);
                        helper.setGone(R.id.item_ordersecond_tv,true);
                        break;
                    case 1:
                        // State 1 is awaiting shipment. The first button is hidden without its
                        // text being set, and only cancel remains.
                        helper.setText(R.id.item_orderstatus_tv,"待发货");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setText(R.id.item_ordersecond_tv,"取消订单");
                        helper.setGone(R.id.item_ordersecond_tv,true);
                        break;
                    case 2:
                        // State 2 is awaiting receipt. The buttons offer logistics tracking and
                        // confirm receipt.
                        helper.setText(R.id.item_orderstatus_tv,"待收货");
                        helper.setText(R.id.item_orderfirst_tv,"追踪物流");
                        helper.setText(R.id.item_ordersecond_tv,"确认收货");
                        helper.setGone(R.id.item_orderfirst_tv,true);
                        helper.setGone(R.id.item_ordersecond_tv,true);
                        break;
                    case 3:
                        // State 3 is awaiting review. The buttons offer review and delete order.
                        helper.setText(R.id.item_orderstatus_tv,"待评价");
                        helper.setText(R.id.item_orderfirst_tv,"评价");
                        helper.setText(R.id.item_ordersecond_tv,"删除订单");
                        helper.setGone(R.id.item_orderfirst_tv,true);
                        helper.setGone(R.id.item_ordersecond_tv,true);
                        break;
                    case 4:
                        // State 4 is completed. The buttons offer refund and delete order.
                        helper.setText(R.id.item_orderstatus_tv,"已完成");
                        helper.setText(R.id.item_orderfirst_tv,"退款");
                        helper.setText(R.id.item_ordersecond_tv,"删除订单");
                        helper.setGone(R.id.item_orderfirst_tv,true);
                        helper.setGone(R.id.item_ordersecond_tv,true);
                        break;
                    case 5:
                        // States 5, 6, 8, 9 and 20 show only a status label and hide both buttons.
                        helper.setText(R.id.item_orderstatus_tv,"已取消（未付款）");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setGone(R.id.item_ordersecond_tv,false);
                        break;
                    case 6:
                        helper.setText(R.id.item_orderstatus_tv,"已取消（退款）");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setGone(R.id.item_ordersecond_tv,false);
                        break;
                    case 7:
                        // State 7 is refund in progress. Only the second button shows, and it
                        // opens the progress view.
                        helper.setText(R.id.item_orderstatus_tv,"退款中");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setText(R.id.item_ordersecond_tv,"查看进度");
                        helper.setGone(R.id.item_ordersecond_tv,true);
                        break;
                    case 8:
                        helper.setText(R.id.item_orderstatus_tv,"拒绝退款");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setGone(R.id.item_ordersecond_tv,false);
                        break;
                    case 9:
                        helper.setText(R.id.item_orderstatus_tv,"已退款");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setGone(R.id.item_ordersecond_tv,false);
                        break;
                    case 10:
                        // State 10 is cancelling. Only the second button shows, labelled refund
                        // progress. Setting visibility before the text here gives the same result
                        // as the other order.
                        helper.setText(R.id.item_orderstatus_tv,"取消中");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setGone(R.id.item_ordersecond_tv,true);
                        helper.setText(R.id.item_ordersecond_tv,"退款进度");
                        break;
                    case 20:
                        helper.setText(R.id.item_orderstatus_tv,"交易关闭");
                        helper.setGone(R.id.item_orderfirst_tv,false);
                        helper.setGone(R.id.item_ordersecond_tv,false);
                        break;
                }
        // Both listeners are registered on every row, whatever its state. A hidden button just
        // cannot be tapped.
        helper.addOnClickListener(R.id.item_orderfirst_tv);
        helper.addOnClickListener(R.id.item_ordersecond_tv);
        //设置子条目信息
        List<OrderListBean.ChildBean> child = item.get_child();
        // A single item shows its picture with title and spec. Two or more items show only
        // pictures, at most the first three, with the title block hidden.
        if (child.size()<=1){
            //一件商品
            helper.setGone(R.id.item_orderintro_layout,true);
            // The second and third image views are hidden here because a recycled row may have
            // shown them for a multi-item order.
            helper.setGone(R.id.item_order_twoimgiv,false);
            helper.setGone(R.id.item_order_threeimgiv,false);
            // The single-item branch reads index 0, so the child list must hold at least one
            // element.
            GlideHelper.setDefaultImg(mContext,child.get(0).getGoods_pic(), helper.getView(R.id.item_order_oneimgiv));
            helper.setText(R.id.item_ordertitle_tv,child.get(0).getGoods_name());
            helper.setText(R.id.item_orderintro_tv,child.get(0).getSpec_style());
        }else {
            helper.setGone(R.id.item_orderintro_layout,false);
            if (child.size()==2){
                //两件商品
                helper.setGone(R.id.item_order_twoimgiv,true);
                helper.setGone(R.id.item_order_threeimgiv,false);
                GlideHelper.setDefaultImg(mContext,child.get(0).getGoods_pic(), helper.getView(R.id.item_order_oneimgiv));
                GlideHelper.setDefaultImg(mContext,child.get(1).getGoods_pic(), helper.getView(R.id.item_order_twoimgiv));
            }else{
                // With three or more children only indexes 0, 1 and 2 are loaded. An order of 5
                // items shows its first three pictures.
                helper.setGone(R.id.item_order_twoimgiv,true);
                helper.setGone(R.id.item_order_threeimgiv,true);
                GlideHelper.setDefaultImg(mContext,child.get(0).getGoods_pic(), helper.getView(R.id.item_order_oneimgiv));
                GlideHelper.setDefaultImg(mContext,child.get(1).getGoods_pic(), helper.getView(R.id.item_order_twoimgiv));
                GlideHelper.setDefaultImg(mContext,child.get(2).getGoods_pic(), helper.getView(R.id.item_order_threeimgiv));
            }
        }
        // The total is set last and does not depend on the state or the number of children.
        helper.setText(R.id.item_ordersum_tv,item.getTot_price());

    }

    /**
     * Binds one child's goods picture into item_imgiv of item_img_layout.
     */
    class InnerAdapter extends BaseQuickAdapter<OrderListBean.ChildBean,BaseViewHolder>{

        public InnerAdapter(@Nullable List<OrderListBean.ChildBean> data) {
            super(R.layout.item_img_layout,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean.ChildBean item) {
            GlideHelper.setDefaultImg(mContext,item.getGoods_pic(), helper.getView(R.id.item_imgiv));
        }
    }


}
