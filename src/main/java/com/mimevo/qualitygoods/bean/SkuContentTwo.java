/*
 * Second-tier row in GoodSkuAdapter holding a value name and a checked flag. There are no setters,
 * so both are read-only here, and it reports ARTWORK_LEVEL_TWO for the adapter's layout choice.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mimevo.qualitygoods.adapter.GoodSkuAdapter;

/**
 * 规格值
 */
public class SkuContentTwo implements MultiItemEntity {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getItemType() {
        return GoodSkuAdapter.ARTWORK_LEVEL_TWO;
    }
}
