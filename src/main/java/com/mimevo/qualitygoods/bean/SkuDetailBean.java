/*
 * Holds the chosen spec's image URL, its price as a string and its stock count num.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 所选规格的图片, 价格, 库存
 */
public class SkuDetailBean {
    private String img_url;
    private String price;
    private int num;

    public String getImg_url() {
        return img_url;
    }

    public String getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }
}
