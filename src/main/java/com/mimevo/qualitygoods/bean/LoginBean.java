/*
 * Read-only login result: identity, token and profile fields, plus int flags for linked accounts
 * and password state.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 登录结果; wechat_id 仅在微信未绑定 (code 100) 时返回
 */
public class LoginBean {
    private int id;
    /**
     * Held as a plain String; this class neither stores nor clears it.
     */
    private String token;
    private String mobile;
    private String nickname;
    private String head;
    /**
     * An int code whose values are not defined here.
     */
    private int sex;
    private int is_qq;
    private int is_wechat;
    private int is_pwd;
    /**
     * Stays null when the response has no such key.
     */
    private String wechat_id;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public int getSex() {
        return sex;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public int getIs_wechat() {
        return is_wechat;
    }

    public int getIs_pwd() {
        return is_pwd;
    }

    public String getWechat_id() {
        return wechat_id;
    }
}
