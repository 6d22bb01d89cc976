/*
 * Shows the user's orders as five swipeable tabs, each an OrderListFragment, with a MagicIndicator
 * title bar kept in step with the ViewPager by hand. Tab titles and fragments are matched by
 * index, so position i in mTitleDataList must describe fragment i. The caller picks the opening
 * tab with the "tabpos" extra, 0 when absent. initIndicator runs before initViewPager because the
 * pager setup calls into the navigator to mark the starting tab. The toolbar's right icon opens
 * SearchHomeActivity.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.CustomFragmentStatePagerAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.frag.OrderListFragment;
import com.mimevo.qualitygoods.view.CustomToolBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.amo_indicator)
    MagicIndicator amoIndicator;
    @BindView(R.id.amo_vp)
    ViewPager amoVp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Pages in tab order; the adapter reads this list, so it is filled before setAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] mTitleDataList;

    /**
     * Index of the tab shown first, read from the "tabpos" extra.
     */
    private int tabpos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        tabpos = getIntent().getIntExtra("tabpos", 0);
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setRightIv(R.mipmap.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyOrderActivity.this, SearchHomeActivity.class));
            }
        });
        customToolBar.setLeftBack();
        customToolBar.setToolbarTitle(getString(R.string.my_order));
        // Five fixed titles, one per fragment added in initViewPager.
        mTitleDataList = new String[5];
        mTitleDataList[0] = "全部";
        mTitleDataList[1] = "待付款";
        mTitleDataList[2] = "待发货";
        mTitleDataList[3] = "待收货";
        mTitleDataList[4] = "待评价";
        initIndicator();
        initViewPager();
    }

    private void initViewPager() {
        // The first tab passes -1 and the next four pass 0 to 3, in the same order as the titles.
        fragments.add(OrderListFragment.newInstance(-1, ""));
        fragments.add(OrderListFragment.newInstance(0, ""));
        fragments.add(OrderListFragment.newInstance(1, ""));
        fragments.add(OrderListFragment.newInstance(2, ""));
        fragments.add(OrderListFragment.newInstance(3, ""));
        CustomFragmentStatePagerAdapter customFragmentStatePagerAdapter = new CustomFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        amoVp.setAdapter(customFragmentStatePagerAdapter);
        // ViewPager clamps this to the adapter's range, so an out-of-range extra still lands on an
        // existing page.
        amoVp.setCurrentItem(tabpos);
        // setCurrentItem runs before the listener below is added, so the indicator has to be told
        // about the starting tab directly.
        amoIndicator.onPageSelected(tabpos);
        // Forwards each pager event to the indicator, which is what moves the title selection as
        // the user swipes.
        amoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                amoIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                amoIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                amoIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With five or fewer titles the navigator spreads them evenly over the bar instead of
        // scrolling; here there are exactly five.
        if (mTitleDataList.length <= 5)
            commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.indicator_maincolor_title_layout);
                // Each title carries its own underline view, toggled on selection, which takes the
                // place of a shared indicator.
                final View viewUnderline = commonPagerTitleView.findViewById(R.id.view_main_underline);
                final TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_main_title);
                tvTitle.setText(mTitleDataList[index]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        viewUnderline.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getResources().getColor(R.color.black_3333));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        viewUnderline.setVisibility(View.GONE);
                        tvTitle.setTextColor(getResources().getColor(R.color.gray_6666));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });

                // A tap only moves the pager; the highlight then follows through the page change
                // listener.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        amoVp.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no sliding indicator; selection is shown by the underline
                // and text colour in each title.
                return null;
            }

        });
        amoIndicator.setNavigator(commonNavigator);
    }

}
