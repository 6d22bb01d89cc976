/*
 * Bridges the image picker library's loader to GlideHelper; the requested width and height are
 * ignored, so Glide sizes the image from the ImageView.
 */
package com.mimevo.qualitygoods.util;

import android.app.Activity;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器的图片加载（Glide，本地文件路径）
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideHelper.setDefaultImg(activity, path, imageView);
    }
}
