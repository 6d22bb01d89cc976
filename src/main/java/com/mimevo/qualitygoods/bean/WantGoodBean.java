/*
 * Holds one saved goods row. gid is the value WantGoodFragment passes to GoodsDetailActivity on a
 * tap, and price stays a String as received.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 收藏的商品
 */
public class WantGoodBean {
    private int gid;
    private String goods_pic;
    private String goods_name;
    private String brand_name;
    private String price;

    public int getGid() {
        return gid;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getPrice() {
        return price;
    }
}
