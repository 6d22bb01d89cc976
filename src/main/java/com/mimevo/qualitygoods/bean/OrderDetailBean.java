/*
 * Describes one order for its detail screen: header values such as number, state, times and
 * payment type, amounts kept as strings, receiver data, one brand, one delivery-log entry and the
 * ordered goods in _child. Server values are exposed through getters only. Each goods line also
 * carries mutable review input, marked transient so it can be edited locally without becoming part
 * of the serialized order.
 */
package com.mimevo.qualitygoods.bean;

import com.lzy.imagepicker.bean.ImageItem;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {
    private int id;
    private String order_num;
    private int state;
    private int add_time;
    private int expire_time;
    private int pay_type;
    /**
     * tot_price and freight stay Strings as received, so any total or comparison must parse them
     * first.
     */
    private String tot_price;
    private String freight;
    private String receiver;
    private String mobile;
    private String address;
    private BrandBean brand;
    /**
     * A single entry, not a list like _child; it stays null when nothing fills it.
     */
    private DeliveryLogBean delivery_log;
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

    public int getAdd_time() {
        return add_time;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getTot_price() {
        return tot_price;
    }

    public String getFreight() {
        return freight;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public DeliveryLogBean getDelivery_log() {
        return delivery_log;
    }

    /**
     * Returns the field itself, not a copy, and null when no goods were set, so callers should
     * check before iterating.
     */
    public List<ChildBean> get_child() {
        return _child;
    }

    public static class BrandBean {
        private int id;
        private String brand_name;

        public int getId() {
            return id;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }

    public static class DeliveryLogBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * 订单商品; imageItemList, star, input 为评价时本地填写
     */
    public static class ChildBean {
        private int id;
        private int gid;
        private String goods_name;
        private String goods_pic;
        private String spec_style;
        private String price;
        private int amount;
        /**
         * Typed as Object, so its shape depends on what fills it; callers must check its runtime
         * type before casting.
         */
        private Object refund;
        /**
         * Created empty with each instance and never replaced, so picked images are added in place
         * to the list that getImageItemList returns.
         */
        private transient List<ImageItem> imageItemList = new ArrayList<>();
        /**
         * Stays 0 until setStar is called; setStar stores any int without a range check.
         */
        private transient int star;
        /**
         * Null until setInput is called, so readers must allow for null.
         */
        private transient String input;

        public int getId() {
            return id;
        }

        public int getGid() {
            return gid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_pic() {
            return goods_pic;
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

        public Object getRefund() {
            return refund;
        }

        public List<ImageItem> getImageItemList() {
            return imageItemList;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getInput() {
            return input;
        }

        public void setInput(String input) {
            this.input = input;
        }
    }
}
