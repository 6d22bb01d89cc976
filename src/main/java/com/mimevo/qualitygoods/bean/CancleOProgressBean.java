/*
 * Read-only step of an order cancel progress list, made of a time string and its text.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 取消订单进度, add_time 为秒数字符串
 */
public class CancleOProgressBean {
    private String add_time;
    private String content;

    public String getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
