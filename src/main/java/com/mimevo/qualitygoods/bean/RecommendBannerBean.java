/*
 * Holds a banner's id, its numeric type and its image URL, readable through getters only.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 推荐页轮播图, type 1 品牌 2 商品
 */
public class RecommendBannerBean {
    private int id;
    private int type;
    private String imgurl;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImgurl() {
        return imgurl;
    }
}
