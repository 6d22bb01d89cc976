/*
 * First-level category with a selection flag that lives only on the device.
 */
package com.mimevo.qualitygoods.bean;

/**
 * 一级分类, checked 仅本地
 */
public class FirstClassifyBean {
    private int id;
    private String classify_name;
    /**
     * transient fields are skipped by Java serialization and by Gson's default settings, so
     * checked is false after every parse.
     */
    private transient boolean checked;

    public int getId() {
        return id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
