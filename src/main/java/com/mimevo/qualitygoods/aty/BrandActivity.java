/*
 * Shows a brand page. onCreate reads the brand id "bid" from the intent and requests the brand's
 * header data; only when that response arrives does initView fill the favorite label, a one-image
 * banner, one tab per theme plus an extra catch-all tab, and the pager of BrandIndexFragment
 * pages. initIndicator and initViewPager both rely on the theme and fragments lists that initView
 * has just filled. The pager's page-change listener forwards scroll events to the MagicIndicator,
 * so tabs and pages stay in step. is_collection holds the favorite state, and a tap on the label
 * asks the server to flip it through brandWant.
 */
package com.mimevo.qualitygoods.aty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.mimevo.qualitygoods.base.BaseImageStatusActivity;
import com.mimevo.qualitygoods.bean.BrandIndexBean;
import com.mimevo.qualitygoods.frag.BrandIndexFragment;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.BannerGlideLoader;
import com.mimevo.qualitygoods.util.Sp;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.Observable;

public class BrandActivity extends BaseImageStatusActivity {

    private Context mContext;

    private List<Integer> images = new ArrayList<>();
    /**
     * One page per theme, in the same order as the theme list, so tab i and page i always match;
     * filled in initView and handed to the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.brand_banner)
    Banner brandBanner;
    @BindView(R.id.ab_magicindicator)
    MagicIndicator abMagicindicator;
    @BindView(R.id.ab_back_layout)
    RelativeLayout abBackLayout;
    @BindView(R.id.ab_addwant_tv)
    TextView abAddwantTv;
    @BindView(R.id.brand_vp)
    ViewPager brandVp;
    /**
     * 0 shows the uncollected label in white; any other value shows the collected label in the
     * main color. It is set from the header data and again after a toggle succeeds.
     */
    private int is_collection;
    /**
     * Brand id from the intent, or -1 when the extra is missing; it is sent with both requests and
     * passed to every fragment.
     */
    private int bid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        mContext = this;
        bid = getIntent().getIntExtra("bid", -1);
        // The request is asynchronous, so the tabs, pager and banner stay empty until onNext calls
        // initView.
        getHeadInfo(bid);
    }

    private void getHeadInfo(int bid) {
        // Builds a UserApi client from Novate's Retrofit instance and sends the token stored under
        // "user" in preferences; RtHttp subscribes with ApiSubscriber, which routes the parsed
        // response to onNext.
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        Observable<ResponseEntity<BrandIndexBean>> observable = novate.getRetrofit().create(UserApi.class)
                .getBrandIndex(Sp.getSp(mContext, "user").get("token"), bid);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<BrandIndexBean>>() {
                    @Override
                    public void onNext(ResponseEntity<BrandIndexBean> t) {
                        initView(t.getData());
                    }
                }));
    }

    /**
     * Runs once per successful header response and turns the brand data into the label state,
     * banner, tabs and pages; the pager setup must come after the fragments list is filled.
     */
    @SuppressLint("ResourceAsColor")
    private void initView(BrandIndexBean data) {
        is_collection = data.getIs_collection();
        // Uses the same two-way branch as the success path in brandWant, so the label looks the
        // same whether its state came from loading or from a toggle.
        if (is_collection == 0) {
            abAddwantTv.setTextColor(getResources().getColor(R.color.white));
            abAddwantTv.setText("收藏");
        } else {
            abAddwantTv.setTextColor(getResources().getColor(R.color.main_color));
            abAddwantTv.setText("已收藏");
        }


        List<String> imageUrlArrayList = new ArrayList<>();
        imageUrlArrayList.add(data.getBanner());
        // Only one image URL is ever given, so autoplay is turned off.
        brandBanner.setImages(imageUrlArrayList).setImageLoader(new BannerGlideLoader()).start().isAutoPlay(false);


        List<BrandIndexBean.ThemeBean> theme = data.getTheme();
        // A synthetic theme with id -1 is appended after the server themes, so it is always the
        // last tab; for example, 3 themes give 4 tabs and 4 fragments, with the last fragment
        // created for id -1.
        BrandIndexBean.ThemeBean defult = new BrandIndexBean.ThemeBean();
        defult.setIdX(-1);
        defult.setName("全部");
        // Adds to the list object returned by data.getTheme(), so the bean's own theme list grows
        // by one entry.
        theme.add(defult);
        for (BrandIndexBean.ThemeBean themeBean : theme) {
            fragments.add(BrandIndexFragment.newInstance(themeBean.getIdX(), bid));
        }
        initIndicator(theme);
        initViewPager();

    }

    private void initViewPager() {
        CustomFragmentStatePagerAdapter pagerAdapter = new CustomFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        brandVp.setAdapter(pagerAdapter);
        brandVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                abMagicindicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                abMagicindicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                abMagicindicator.onPageScrollStateChanged(state);
            }
        });
    }

    //指示条初始化
    private void initIndicator(List<BrandIndexBean.ThemeBean> theme) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // At five tabs or fewer, adjust mode spreads the titles evenly across the width; with six
        // or more they keep their natural width and scroll.
        if (theme.size() <= 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return theme == null ? 0 : theme.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.indicator_pager_title_layout);

                final TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_title);
                tvTitle.setText(theme.get(index).getName());
                // Only selection changes the title color: white when selected, gray otherwise.
                // onEnter and onLeave are empty, so the color does not blend during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tvTitle.setTextColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(getResources().getColor(R.color.gray_6666));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the pager listener then reports the
                        // new selection back to the indicator.
                        brandVp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn, so the title color alone marks the selected tab.
                return null;
            }
        });
        abMagicindicator.setNavigator(commonNavigator);
    }

    /**
     * type 1 asks to add the brand to favorites and type 0 to remove it (see onViewClicked); it
     * sends the token, bid and type.
     */
    private void brandWant(int type) {
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        Observable<ResponseEntity<Object>> observable = novate.getRetrofit().create(UserApi.class)
                .addbrandwant(Sp.getSp(mContext, "user").get("token"), bid, type);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> t) {
                        // The field and label change only on code 1; on any other code the old
                        // state stays, so the next tap sends the same type again.
                        if (t.getCode() == 1) {
                            is_collection = type;
                            if (is_collection == 0) {
                                abAddwantTv.setTextColor(mContext.getResources().getColor(R.color.white));
                                abAddwantTv.setText("收藏");
                            } else {
                                abAddwantTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                                abAddwantTv.setText("已收藏");
                            }
                        }
                    }
                }));
    }

    @OnClick({R.id.ab_back_layout, R.id.ab_addwant_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ab_back_layout:
                finish();
                break;
            case R.id.ab_addwant_tv:
                // Sends the opposite of the current state: is_collection 0 gives brandWant(1), and
                // any nonzero value gives brandWant(0).
                if (is_collection == 0) {
                    brandWant(1);
                } else {
                    brandWant(0);
                }
                break;
        }
    }
}
