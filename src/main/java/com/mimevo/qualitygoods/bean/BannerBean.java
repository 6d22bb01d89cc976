/*
 * Read-only carousel entry; with no setters or constructor, it is filled only by reflection.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 分类页轮播图, type 1 品牌 2 商品
 */
public class BannerBean {
    private int id;
    private int type;
    private String pic;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }
}
