/*
 * Read-only system message with an int time value and text content.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 系统消息
 */
public class MsgSysBean {
    private int add_time;
    private String content;

    public int getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }
}
