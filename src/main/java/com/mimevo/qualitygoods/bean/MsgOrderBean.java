/*
 * Read-only order message: an int time value and one order, whose _child list holds goods rows
 * with picture, name, spec, price and amount.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 订单消息, data 为订单
 */
public class MsgOrderBean {
    /**
     * An int, matching MsgSysBean and the review model; the cancel progress model uses a String
     * instead.
     */
    private int add_time;
    private DataBean data;

    public int getAdd_time() {
        return add_time;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Carries only the id and the goods rows, with no status or totals.
     */
    public static class DataBean {
        private int id;
        private List<ChildBean> _child;

        public int getId() {
            return id;
        }

        public List<ChildBean> get_child() {
            return _child;
        }

        public static class ChildBean {
            private String goods_pic;
            private String goods_name;
            private String spec_style;
            private String price;
            /**
             * Price is a String, so a line total must parse it first, for example "12.50" times an
             * amount of 2 gives 25.00.
             */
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

            public String getPrice() {
                return price;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
