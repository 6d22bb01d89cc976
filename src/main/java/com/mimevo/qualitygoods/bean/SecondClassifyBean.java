/*
 * Holds a second-level category with its id and name, and its child categories, each with an id, a
 * name and an icon string.
 */
package com.mimevo.qualitygoods.bean;

import java.util.List;

/**
 * 二级分类及其三级子分类
 */
public class SecondClassifyBean {
    private int id;
    private String classify_name;
    /**
     * Named child here, not _child as in the other beans, and null if never set.
     */
    private List<ChildBean> child;

    public int getId() {
        return id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {
        private int id;
        private String classify_name;
        private String icon;

        public int getId() {
            return id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
