/*
 * Mutable holder for one CharSequence, so it can keep styled spans as well as plain strings.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 一行文字
 */
public class SimpelCharsquenceBean {
    private CharSequence text;

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
