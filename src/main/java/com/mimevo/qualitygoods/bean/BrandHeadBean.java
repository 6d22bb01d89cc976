/*
 * Wraps a brand for a sectioned list: one constructor makes a header row from a label, the other
 * makes a content row holding a brand.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class BrandHeadBean extends SectionEntity<ClassifyBrandBean.BrandBean> {
    public BrandHeadBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BrandHeadBean(ClassifyBrandBean.BrandBean brandBean) {
        super(brandBean);
    }
}
