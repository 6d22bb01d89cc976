/*
 * Holds one order-list row: id, order number, state code, total price string, and goods lines cut
 * down to picture, name and spec for display.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 订单列表条目
 */
public class OrderListBean {
    private int id;
    private String order_num;
    private int state;
    private String tot_price;
    /**
     * Stays null when never set; get_child returns this same list rather than a copy.
     */
    private List<ChildBean> _child;

    public int getId() {
        return id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public int getState() {
        return state;
    }

    public String getTot_price() {
        return tot_price;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public static class ChildBean {
        private String goods_pic;
        private String goods_name;
        private String spec_style;

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_style() {
            return spec_style;
        }
    }
}
