/*
 * Immutable pair of an int resource id and display text.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 图标 + 文字
 */
public class ImgTextBean {
    private int resId;
    /**
     * A CharSequence, so styled text such as a SpannableString works, not just String.
     */
    private CharSequence text;

    public int getResId() {
        return resId;
    }

    public CharSequence getText() {
        return text;
    }

    public ImgTextBean(int resId, CharSequence text) {
        this.resId = resId;
        this.text = text;
    }
}
