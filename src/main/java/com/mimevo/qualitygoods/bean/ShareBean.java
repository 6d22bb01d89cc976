/*
 * Pairs a channel string with an int picRes. The only constructor takes both, so every instance
 * starts with both values given, and the setters can change them afterwards.
 */
package com.mimevo.qualitygoods.bean;

public class ShareBean {

    private String channel;
    private int picRes;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getPicRes() {
        return picRes;
    }

    public void setPicRes(int picRes) {
        this.picRes = picRes;
    }

    public ShareBean(String channel, int picRes) {
        this.channel = channel;
        this.picRes = picRes;
    }
}
