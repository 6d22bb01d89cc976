/*
 * Static helpers used by the app's image loaders and adapters; each call starts a Glide request
 * bound to the given context.
 */
package com.mimevo.qualitygoods.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mimevo.qualitygoods.R;

/**
 * Glide 加载图片：网络地址、本地路径或 drawable 资源 id，加载中和失败时显示占位图
 */
public class GlideHelper {

    /**
     * model goes to Glide as is, so ImagePickerAdapter can pass an Integer drawable id for its add
     * cell and String paths for its photos.
     */
    public static void setDefaultImg(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_img).error(R.drawable.ic_default_img))
                .into(imageView);
    }

    /**
     * 头像：CircleImageView 不支持过渡动画，所以 dontAnimate
     */
    public static void setDefaultAvatorImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).dontAnimate())
                .into(imageView);
    }
}
