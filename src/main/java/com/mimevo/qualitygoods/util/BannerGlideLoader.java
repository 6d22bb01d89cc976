/*
 * Adapts the banner library's image loader to GlideHelper, so banner slides get the shared
 * placeholder and error image.
 */
package com.mimevo.qualitygoods.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载（Glide）
 */
public class BannerGlideLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideHelper.setDefaultImg(context, path, imageView);
    }
}
