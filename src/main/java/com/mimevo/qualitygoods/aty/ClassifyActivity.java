/*
 * Shows a two-tab screen whose swipeable pages are a category fragment and a brand fragment, with
 * a tab bar of text titles kept in step with the pager. onCreate fills the title list and the
 * fragment list in matching order, then builds the tab bar before the pager, because the pager's
 * page listener forwards every scroll and selection event to that tab bar. Tapping a title moves
 * the pager, and swiping the pager re-highlights the title, so the two stay in sync both ways. The
 * back and search buttons in the header close the screen or open search.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.frag.BrandFragment;
import com.mimevo.qualitygoods.frag.ClassifyFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ClassifyActivity extends BaseActivity {

    @BindView(R.id.ac_title_indicator)
    MagicIndicator acTitleIndicator;
    @BindView(R.id.classify_vp)
    ViewPager classifyVp;
    /**
     * Tab labels; index i here must name the page at index i in fragments, since the tab bar and
     * the pager share positions.
     */
    private ArrayList<String> mTitleDataList = new ArrayList<>();

    /**
     * Pages in display order, handed out as-is by the pager adapter, so each position keeps the
     * same fragment instance.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);
        // Titles are added before initIndicator runs, because the navigator adapter reads the list
        // size to decide how many tabs to draw.
        mTitleDataList.add(getString(R.string.classify));
        mTitleDataList.add(getString(R.string.brand));

        fragments.add(ClassifyFragment.newInstance("", ""));
        fragments.add(BrandFragment.newInstance("", ""));

        // The tab bar is set up first so that it is attached before the pager's listener starts
        // forwarding events to it.
        initIndicator();
        initViewPager();
    }

    private void initViewPager() {
        // getCount and getItem read the fragments list, so adding a page there without a matching
        // title would leave a page with no tab.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        classifyVp.setAdapter(adapter);
        // Passes each pager callback straight to the tab bar, so a swipe moves and re-selects the
        // highlighted title.
        classifyVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                acTitleIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                acTitleIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                acTitleIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode is switched on only for fewer than five titles; with the two titles here the
        // check always passes.
        if (mTitleDataList.size() < 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList ==null?0:mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setContentView(R.layout.indicator_pager_title_layout);
                // Each tab uses its own layout with an underline view, which stands in for a
                // separate indicator.
                final View viewUnderline = titleView.findViewById(R.id.view_underline);
                final TextView tvTitle = titleView.findViewById(R.id.tv_title);
                tvTitle.setText(mTitleDataList.get(index));
                // Selection only toggles the underline and the text colour: shown and dark when
                // selected, hidden and grey otherwise; the enter and leave callbacks do nothing.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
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
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With two tabs, index%2 equals index, so tapping tab 0 shows page 0 and
                        // tapping tab 1 shows page 1.
                        classifyVp.setCurrentItem(index%2);

                    }
                });

                return titleView;
            }

            // Returning null draws no shared indicator under the tabs; each title's own underline
            // marks the selection.
            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });

        acTitleIndicator.setNavigator(commonNavigator);
    }

    @OnClick({R.id.ac_back_layout, R.id.ac_search_layout})
    public void onViewClicked(View view) {
        // Back closes this screen; search opens the search screen on top of it.
        switch (view.getId()) {
            case R.id.ac_back_layout:
                finish();
                break;
            case R.id.ac_search_layout:
                startActivity(new Intent(this, SearchHomeActivity.class));
                break;
        }
    }
}
