/*
 * Holds a brand's bid and image URL, readable through getters only.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 推荐大牌
 */
public class RecommendBigbrandBean {
    private int bid;
    private String imgurl;

    public int getBid() {
        return bid;
    }

    public String getImgurl() {
        return imgurl;
    }
}
