/*
 * A ViewPager subclass that adds only the two standard constructors, the second used when it is
 * inflated from XML.
 */
package com.mimevo.qualitygoods.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 大图浏览用的 ViewPager（BigPicActivity 的 abp_vp）
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
