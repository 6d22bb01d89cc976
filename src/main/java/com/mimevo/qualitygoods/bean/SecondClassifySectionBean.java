/*
 * Row type for a sectioned list. Header rows are built with a type, an id and a title; item rows
 * wrap a SecondClassifyBean.ChildBean.
 */
package com.mimevo.qualitygoods.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 分类右侧列表: 二级分类标题或三级分类
 */
public class SecondClassifySectionBean extends SectionEntity<SecondClassifyBean.ChildBean> {
    private int type;
    private int id;

    public SecondClassifySectionBean(boolean isHeader, int type, int id, String classifyName) {
        super(isHeader, classifyName);
        this.type = type;
        this.id = id;
    }

    /**
     * Item rows leave type and id at 0, so only header rows carry those values.
     */
    public SecondClassifySectionBean(SecondClassifyBean.ChildBean t) {
        super(t);
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
