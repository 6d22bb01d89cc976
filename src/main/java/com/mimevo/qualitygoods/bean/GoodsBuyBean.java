/*
 * Read-only order confirmation response: one address plus brand groups, each with goods total,
 * freight and goods rows. The nested AddressBean and CartListBean share names with top-level
 * classes in this package but are separate, smaller types, so imports must pick the right one.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 确认订单: 地址与按品牌分组的商品, goods.id 为购物车记录 id
 */
public class GoodsBuyBean {
    private AddressBean address;
    private List<CartListBean> cart_list;

    public AddressBean getAddress() {
        return address;
    }

    public List<CartListBean> getCart_list() {
        return cart_list;
    }

    /**
     * A subset of the top-level AddressBean fields. It is neither Parcelable nor Serializable, so
     * it cannot go into an Intent as is.
     */
    public static class AddressBean {
        private int id;
        private String receiver;
        private String mobile;
        private String province_name;
        private String city_name;
        private String address;

        public int getId() {
            return id;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class CartListBean {
        private BrandBean brand;
        /**
         * Totals are doubles, unlike the String prices of the goods rows. Binary doubles can show
         * rounding, as 0.1 + 0.2 gives 0.30000000000000004, so format them before display.
         */
        private double total_goods_price;
        private double total_freight;
        private List<GoodsBean> goods;

        public BrandBean getBrand() {
            return brand;
        }

        public double getTotal_goods_price() {
            return total_goods_price;
        }

        public double getTotal_freight() {
            return total_freight;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Carries only the brand name, with no id or picture, unlike the cart brand.
         */
        public static class BrandBean {
            private String brand_name;

            public String getBrand_name() {
                return brand_name;
            }
        }

        public static class GoodsBean {
            /**
             * No gid is carried here, unlike the cart goods rows.
             */
            private int id;
            private String goods_pic;
            private String goods_name;
            private String spec_style;
            private String price;
            private int num;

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

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
