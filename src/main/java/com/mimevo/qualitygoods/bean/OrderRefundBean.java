/*
 * Holds one refund record: its own id and refund number, oid, type and state codes, the
 * is_received flag, the price and both reasons as strings, and the goods lines involved.
 * DeliveryLogBean holds one tracking entry and, one level down in DeliveryInfoBean, a carrier name
 * and tracking number. Every value is read through getters only.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 退款详情
 */
public class OrderRefundBean {
    private int id;
    private int oid;
    private String refund_num;
    private int type;
    private int state;
    /**
     * An int rather than a boolean, so any value that arrives is passed through unchanged.
     */
    private int is_received;
    /**
     * Kept as a String as received; parse it before doing arithmetic.
     */
    private String refund_price;
    private String refund_reason;
    private String brand_reason;
    private int add_time;
    /**
     * May be null, and so may its delivery_info, so chained calls such as
     * getDelivery_log().getDelivery_info() need a null check at each level.
     */
    private DeliveryLogBean delivery_log;
    private List<ChildBean> _child;

    public int getId() {
        return id;
    }

    public int getOid() {
        return oid;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public int getIs_received() {
        return is_received;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getBrand_reason() {
        return brand_reason;
    }

    public int getAdd_time() {
        return add_time;
    }

    public DeliveryLogBean getDelivery_log() {
        return delivery_log;
    }

    public List<ChildBean> get_child() {
        return _child;
    }

    public static class DeliveryLogBean {
        private DeliveryInfoBean delivery_info;
        private String context;
        private String ftime;

        public DeliveryInfoBean getDelivery_info() {
            return delivery_info;
        }

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }

        public static class DeliveryInfoBean {
            private String delivery_name;
            private String delivery_num;

            public String getDelivery_name() {
                return delivery_name;
            }

            public String getDelivery_num() {
                return delivery_num;
            }
        }
    }

    public static class ChildBean {
        private int id;
        private String goods_pic;
        private String goods_name;
        private String spec_style;
        /**
         * A price per goods line, held apart from the record-level refund_price.
         */
        private String tot_price;

        public int getId() {
            return id;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpec_style() {
            return spec_style;
        }

        public String getTot_price() {
            return tot_price;
        }
    }
}
