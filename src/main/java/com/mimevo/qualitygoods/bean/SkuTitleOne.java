/*
 * First-tier row in GoodSkuAdapter holding a spec name; it reports ARTWORK_LEVEL_ONE so the
 * adapter uses the title layout for it.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimevo.qualitygoods.adapter.GoodSkuAdapter;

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
        return GoodSkuAdapter.ARTWORK_LEVEL_ONE;
    }
}
