/*
 * Holds the profile values returned after an edit: nickname, head and an int sex code.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 修改资料结果
 */
public class UpdateUserINfoBean {
    private String nickname;
    private String head;
    private int sex;

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public int getSex() {
        return sex;
    }
}
