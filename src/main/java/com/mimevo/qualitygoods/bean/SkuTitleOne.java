package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 规格名
 */
public class SkuTitleOne implements MultiItemEntity {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
