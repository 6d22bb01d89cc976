/*
 * Holds the values returned after registering: id, token, mobile and nickname, each exposed only
 * through a getter.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 注册结果
 */
public class RegisterBean {
    private int id;
    private String token;
    private String mobile;
    private String nickname;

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
}
