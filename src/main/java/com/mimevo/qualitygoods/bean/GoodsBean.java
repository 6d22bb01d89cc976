/*
 * Read-only list entry for one goods item, with its id, name, picture, price String and brand
 * name.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 商品列表条目
 */
public class GoodsBean {
    private int id;
    private String goods_name;
    private String goods_pic;
    /**
     * A String price, as in the other goods models.
     */
    private String price;
    private String brand_name;

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getPrice() {
        return price;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
