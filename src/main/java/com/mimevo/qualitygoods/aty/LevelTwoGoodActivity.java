/*
 * Shows one category's subcategories as swipeable tabs. onCreate reads the starting tab, toolbar
 * title and parent id from the launching Intent. It then calls initTitle, which asks the server
 * for that parent's subcategories using the token stored in the "user" preferences. For each
 * subcategory in the answer, one title goes into mTitleDataList and one LevelThreeGoodsFragment
 * into fragments at the same index. initIndicator and initVp then wire the tab strip and the
 * ViewPager to each other. The two lists must keep the same length and order, since tab i selects
 * page i.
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
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.CustomFragmentStatePagerAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.HomeMenuBean;
import com.mimevo.qualitygoods.frag.LevelThreeGoodsFragment;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.Observable;

public class LevelTwoGoodActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.leveltwo_vp)
    ViewPager leveltwoVp;
    List<HomeMenuBean> menuList;
    @BindView(R.id.leveltwo_magic_indicator)
    MagicIndicator leveltwoMagicIndicator;
    /**
     * Parent category id sent with the request; -1 when the Intent carries no "pid" extra.
     */
    private int pid;
    /**
     * Page to open first, read from the "tabpos" extra with 0 as default; it only takes effect
     * once initVp builds the pager.
     */
    private int tabpos;

    /**
     * Pages of the pager, kept index-aligned with mTitleDataList.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> mTitleDataList = new ArrayList<>(); // 标题数据列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_two_good);
        ButterKnife.bind(this);
        tabpos = getIntent().getIntExtra("tabpos",0);
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setToolbarTitle(getIntent().getStringExtra("title"));
        customToolBar.setLeftBack();
        customToolBar.setRightIv(R.mipmap.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LevelTwoGoodActivity.this,SearchHomeActivity.class));
            }
        });
        // pid has to be read before initTitle runs, because initTitle sends it in the request.
        pid = getIntent().getIntExtra("pid", -1);
        initTitle();
    }

    private void initVp() {
        // The adapter is given the same fragments list, so it pages through whatever the list
        // holds.
        CustomFragmentStatePagerAdapter customFragmentStatePagerAdapter = new CustomFragmentStatePagerAdapter(getSupportFragmentManager(),fragments);
        leveltwoVp.setAdapter(customFragmentStatePagerAdapter);
        leveltwoVp.setCurrentItem(tabpos);
        // The page listener below is added after setCurrentItem, so it never sees this first
        // selection; the indicator is told directly so the starting tab shows as selected.
        leveltwoMagicIndicator.onPageSelected(tabpos);
        // Forwards every scroll, selection and scroll-state event to the indicator, so the
        // highlighted title follows swipes.
        leveltwoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                leveltwoMagicIndicator.onPageScrolled(i,v,i1);
            }

            @Override
            public void onPageSelected(int i) {
                leveltwoMagicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                leveltwoMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    private void initTitle() {
        // Builds the subcategory request for pid, authenticated with the token saved under the
        // "user" preferences.
        Observable<ResponseEntity<List<HomeMenuBean>>> observable = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class)
                .getClassifyList(Sp.getSp(this,"user").get("token"),pid);
        RtHttp.with(this).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<HomeMenuBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<HomeMenuBean>> listResponseEntity) {
                        List<HomeMenuBean> list = listResponseEntity.getData();
                        // With a failure code or an empty list, no tabs are built and no adapter
                        // is set, so the screen stays blank.
                        if (listResponseEntity.getCode() == 1 && list.size() > 0) {
                            // Each entry appends a title and a fragment at the same index; for
                            // example, entries A and B give titles [A, B] and pages [A's page, B's
                            // page].
                            for (HomeMenuBean homeMenuBean :
                                    list) {
                                mTitleDataList.add(homeMenuBean.getClassify_name());
                                // The page is created from the subcategory id; the second argument
                                // is passed empty here.
                                fragments.add(LevelThreeGoodsFragment.newInstance(homeMenuBean.getId(),""));
                                initIndicator();
                                initVp();
                            }
                        }
                    }
                }));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With fewer than five titles, adjust mode spreads them evenly across the full width; from
        // five on, titles keep their own widths and the strip scrolls. For example, 3 titles fill
        // the bar and 6 scroll.
        if (mTitleDataList.size() < 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the live list, so the count matches the titles added before this navigator
                // was set.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title inflates its own layout, and the selected state is drawn by that
                // layout's underline and text colour.
                commonPagerTitleView.setContentView(R.layout.indicator_pager_title_layout);
                final View viewUnderline = commonPagerTitleView.findViewById(R.id.view_underline);
                final TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_title);
                tvTitle.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected state: the underline is shown and the text uses black_3333;
                        // onDeselected hides the underline and switches to gray_6666.
                        viewUnderline.setVisibility(View.VISIBLE);
                        tvTitle.setTextColor(getResources().getColor(R.color.black_3333));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        viewUnderline.setVisibility(View.GONE);
                        tvTitle.setTextColor(getResources().getColor(R.color.gray_6666));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicking a title moves the pager, and the pager's listener from initVp
                        // then reports the new page back to the indicator.
                        leveltwoVp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no sliding indicator; the underline inside each title marks
                // the selection instead.
                return null;
            }
        });
        leveltwoMagicIndicator.setNavigator(commonNavigator);
    }

    @OnClick(R.id.search_tv)
    public void onViewClicked() {
    }
}
