/*
 * Shows a full-screen, swipeable pager of images and closes when any image is tapped. The URLs
 * come from the "imgUrl" extra and the first page shown from the "position" extra. BigPicAdapter
 * reads the shared imgUrl list: it creates one ImageView per page when the pager asks for it,
 * loads the image through GlideHelper, and removes the view when the page is destroyed.
 */
package com.mimevo.qualitygoods.aty;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.view.ImageViewPager;

import java.util.ArrayList;

/**
 * 商品大图  详情页轮播图点开后全屏翻看，点图片返回
 */
public class BigPicActivity extends BaseActivity {
    @BindView(R.id.abp_vp)
    ImageViewPager abpVp;
    /**
     * Never null after onCreate, because a missing extra becomes an empty list, which gives a
     * pager with no pages.
     */
    private ArrayList<String> imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_pic);
        ButterKnife.bind(this);
        imgUrl = getIntent().getStringArrayListExtra("imgUrl");
        if (imgUrl == null) {
            imgUrl = new ArrayList<>();
        }
        abpVp.setAdapter(new BigPicAdapter());
        // position defaults to 0. ViewPager clamps a value that is too large, so 7 with three URLs
        // shows the last page.
        abpVp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    private class BigPicAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrl.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the ImageView itself, because instantiateItem returns the view it
            // added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(BigPicActivity.this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The image is loaded into the view before the view is attached to the container.
            GlideHelper.setDefaultImg(BigPicActivity.this, imgUrl.get(position), iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view fills the whole page, and FIT_CENTER keeps the picture's aspect ratio.
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
