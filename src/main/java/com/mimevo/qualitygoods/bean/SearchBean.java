/*
 * Holds one search result: the brands offered as filters and the matching goods. Each filter brand
 * has a transient selected flag that is set locally and starts false, so the user's choices are
 * not part of the serialized result.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 搜索结果: 筛选品牌与商品
 */
public class SearchBean {
    private List<FilterBidBean> filter_bid;
    private List<GoodsBean> goods;

    public List<FilterBidBean> getFilter_bid() {
        return filter_bid;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class FilterBidBean {
        private int id;
        private String name;
        /**
         * Separate for each brand: setSelected on one leaves the others unchanged, so several
         * brands can be selected at once.
         */
        private transient boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static class GoodsBean {
        private int id;
        private String goods_name;
        private String goods_pic;
        private String brand_name;
        /**
         * Kept as a String as received; parse it before sorting or comparing by price.
         */
        private String price;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getPrice() {
            return price;
        }
    }
}
