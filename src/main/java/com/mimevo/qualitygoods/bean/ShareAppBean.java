/*
 * Holds two string values, share_app_url and share_app_pic, with plain getters and setters and no
 * checks on their contents.
 */
package com.mimevo.qualitygoods.bean;

public class ShareAppBean {

    private String share_app_url;
    private String share_app_pic;

    public String getShare_app_url() {
        return share_app_url;
    }

    public void setShare_app_url(String share_app_url) {
        this.share_app_url = share_app_url;
    }

    public String getShare_app_pic() {
        return share_app_pic;
    }

    public void setShare_app_pic(String share_app_pic) {
        this.share_app_pic = share_app_pic;
    }
}
