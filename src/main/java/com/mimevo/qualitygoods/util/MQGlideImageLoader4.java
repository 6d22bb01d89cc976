/*
 * Implements the chat SDK's image loader with Glide, using the loading and failure drawables the
 * SDK passes in rather than the app's defaults.
 */
package com.mimevo.qualitygoods.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meiqia.meiqiasdk.imageloader.MQImageLoader;

/**
 * 客服聊天页的图片加载（Glide 4）
 */
public class MQGlideImageLoader4 implements MQImageLoader {

    @Override
    public void displayImage(Activity activity, ImageView imageView, String path, int loadingResId, int failResId, int width, int height) {
        // override fixes the decoded size to the width and height the SDK requests.
        Glide.with(activity).load(path)
                .apply(new RequestOptions().placeholder(loadingResId).error(failResId).override(width, height))
                .into(imageView);
    }
}
