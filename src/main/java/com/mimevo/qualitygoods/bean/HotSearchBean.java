/*
 * Read-only holder for one search word string.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 热门搜索词
 */
public class HotSearchBean {
    private String name;

    public String getName() {
        return name;
    }
}
