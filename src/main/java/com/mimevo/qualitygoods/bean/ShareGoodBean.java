/*
 * Holds the goods_id string returned for sharing, readable through its getter.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 商品分享链接
 */
public class ShareGoodBean {
    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }
}
