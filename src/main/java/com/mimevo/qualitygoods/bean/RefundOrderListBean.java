/*
 * Holds one after-sales list row: id, refund number, state code, and goods lines with picture,
 * name, spec and amount.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 售后列表条目
 */
public class RefundOrderListBean {
    private int id;
    private String refund_num;
    private int state;
    /**
     * Stays null when never set; get_child returns this same list rather than a copy.
     */
    private List<ChildBean> _child;

    public int getId() {
        return id;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public int getState() {
        return state;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public static class ChildBean {
        private String goods_pic;
        private String goods_name;
        private String spec_style;
        private int amount;

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_style() {
            return spec_style;
        }

        public int getAmount() {
            return amount;
        }
    }
}
