/*
 * Read-only category entry holding an id, a name and an icon String, with no setters.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 分类 (首页菜单与子分类)
 */
public class HomeMenuBean {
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
