/*
 * Carries the upload token string for Qiniu uploads; it has no setter.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 七牛上传凭证
 */
public class QiniuBean {
    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }
}
