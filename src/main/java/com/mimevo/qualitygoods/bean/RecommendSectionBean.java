/*
 * Expandable header row for RecommendSectionAdapter whose sub-items are RecommendLimitBean. It
 * reports ARTWORK_LEVEL_ONE and level 0, so it sits above its children in the list.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimevo.qualitygoods.adapter.RecommendSectionAdapter;

/**
 * 推荐专场标题, type: newgoods / hotrecommend
 */
public class RecommendSectionBean extends AbstractExpandableItem<RecommendLimitBean> implements MultiItemEntity {
    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public RecommendSectionBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public int getLevel() {
        // Fixed at 0, so every section header sits at the top level of the expandable list.
        return 0;
    }

    @Override
    public int getItemType() {
        return RecommendSectionAdapter.ARTWORK_LEVEL_ONE;
    }
}
