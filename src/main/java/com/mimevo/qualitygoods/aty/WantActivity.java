/*
 * Hosts two pages in a ViewPager, the brand page and the goods page, under two text tabs whose
 * colors mark the selected page. Swiping reports the new page to switchTab. Tapping a tab both
 * moves the pager and calls switchTab, so the colors follow either way. Nothing sets the colors
 * before the first selection, so they start as the layout defines them. The back view closes the
 * screen.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.CustomFragmentStatePagerAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.frag.WantBrandFragment;
import com.mimevo.qualitygoods.frag.WantGoodFragment;

import java.util.ArrayList;

public class WantActivity extends BaseActivity {

    @BindView(R.id.want_back_iv)
    RelativeLayout wantBackIv;
    @BindView(R.id.want_brand_tv)
    TextView wantBrandTv;
    @BindView(R.id.want_goods_tv)
    TextView wantGoodsTv;
    @BindView(R.id.want_vp)
    ViewPager wantVp;
    private Context mContext;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tabs held in the same order as the fragments added in initVp, so a pager index is also a tab
     * index.
     */
    private TextView textViews[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want);
        ButterKnife.bind(this);
        mContext = this;
        // Built after ButterKnife.bind, because the bound fields are null before that call.
        textViews = new TextView[]{wantBrandTv, wantGoodsTv};
        initVp();
    }

    private void initVp() {
        fragments.add(new WantBrandFragment());
        fragments.add(new WantGoodFragment());
        CustomFragmentStatePagerAdapter adapter = new CustomFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        wantVp.setAdapter(adapter);
        wantVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only selection changes matter here; scroll offsets and scroll states are
                // ignored.
                switchTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Highlights the tab at pos and greys the other; any value outside 0 to 1 turns both tabs
     * grey.
     */
    private void switchTab(@IntRange(from = 0,to = 1) int pos) {
        for (int i = 0; i < textViews.length; i++) {
            if (i == pos) {
                textViews[pos].setTextColor(getResources().getColor(R.color.black_3333));
            } else {
                textViews[i].setTextColor(getResources().getColor(R.color.gray_9999));
            }
        }
    }

    @OnClick({R.id.want_back_iv, R.id.want_brand_tv, R.id.want_goods_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.want_back_iv:
                finish();
                break;
            case R.id.want_brand_tv:
                //切換viewpager,
                wantVp.setCurrentItem(0);
                //textview
                switchTab(0);
                break;
            case R.id.want_goods_tv:
                // setCurrentItem fires onPageSelected only when the page actually changes, so the
                // direct switchTab call also covers a tap on the tab already shown.
                wantVp.setCurrentItem(1);
                switchTab(1);

                break;
        }
    }
}
