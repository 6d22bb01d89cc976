/*
 * Second-tier row for RecommendSectionAdapter, built through its constructor with id, name,
 * picture and price. It reports ARTWORK_LEVEL_TWO so the adapter picks the matching item layout.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimevo.qualitygoods.adapter.RecommendSectionAdapter;

/**
 * 推荐专场商品
 */
public class RecommendLimitBean implements MultiItemEntity {
    private int id;
    private String name;
    private String pic;
    private String price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public RecommendLimitBean(int id, String name, String pic, String price) {
        this.id = id;
        this.name = name;
        this.pic = pic;
        this.price = price;
    }

    @Override
    public int getItemType() {
        // Every instance returns the same constant, so all items of this class share one layout.
        return RecommendSectionAdapter.ARTWORK_LEVEL_TWO;
    }
}
