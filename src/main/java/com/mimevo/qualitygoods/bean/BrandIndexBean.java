/*
 * Read-only brand landing page response: a collection flag, a banner image string and a list of
 * themes.
 */
package com.mimevo.qualitygoods.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * 品牌首页: 收藏状态, 横幅, 专题
 */
public class BrandIndexBean {
    private int is_collection;
    private String banner;
    private List<ThemeBean> theme;

    public int getIs_collection() {
        return is_collection;
    }

    public String getBanner() {
        return banner;
    }

    public List<ThemeBean> getTheme() {
        return theme;
    }

    public static class ThemeBean {
        /**
         * Maps the payload key id to idX through Gson. Renaming the field is harmless, but
         * changing the annotation breaks parsing.
         */
        @SerializedName("id")
        private int idX;
        private String name;

        public int getIdX() {
            return idX;
        }

        public void setIdX(int idX) {
            this.idX = idX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
