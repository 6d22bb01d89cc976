/*
 * Read-only shape of the cart response: each element pairs one brand with the goods listed under
 * it. The nested static classes mirror the brand and goods objects of each group, and no values
 * are computed here.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 购物车: 按品牌分组, goods.id 为购物车记录 id
 */
public class CartListBean {
    private BrandBean brand;
    private List<GoodsBean> goods;

    public BrandBean getBrand() {
        return brand;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Brand id, uuid, name and picture; CartLevelOne's constructor takes an id, uuid and pic of
     * the same kinds.
     */
    public static class BrandBean {
        private int id;
        private String uuid;
        private String brand_name;
        private String brand_pic;

        public int getId() {
            return id;
        }

        public String getUuid() {
            return uuid;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_pic() {
            return brand_pic;
        }
    }

    public static class GoodsBean {
        private int id;
        /**
         * gid is a different id from the cart record id above, so the two must not be mixed up.
         */
        private int gid;
        private String goods_name;
        private String goods_pic;
        private String spec_style;
        /**
         * Price stays the String it was received as.
         */
        private String price;
        private int num;
        /**
         * The three status ints end in is_del_sku here but is_sku_del in CartLevelTwo, so copying
         * between them must map the names by hand.
         */
        private int is_sell;
        private int is_del;
        private int is_del_sku;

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

        public int getNum() {
            return num;
        }

        public int getIs_sell() {
            return is_sell;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getIs_del_sku() {
            return is_del_sku;
        }
    }
}
