/*
 * Home screen with a tab strip and ViewPager of product categories, plus header buttons that open
 * other screens. onCreate registers a LoadSir layer over the pager and calls getHeadMenu, which
 * fetches the home menu with the stored token. On a success code, getHeadMenu puts a fixed
 * recommend page at index 0, followed by one DigitalFragment per category. It then builds the
 * indicator and the pager, in that order. menuList keeps the server list so the "more" popup can
 * show the same categories and turn a grid position into a pager index. onWindowFocusChanged
 * records the pager's screen position, which the popup uses as its anchor.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.LoginActivity;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.CustomFragmentStatePagerAdapter;
import com.mimevo.qualitygoods.adapter.HomeMenuAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.HomeMenuBean;
import com.mimevo.qualitygoods.callback.LoadingCallback;
import com.mimevo.qualitygoods.frag.DigitalFragment;
import com.mimevo.qualitygoods.frag.RecommendFragment;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.Observable;

public class MainActivity extends BaseActivity implements DigitalFragment.OnFragmentInteractionListener {

    @BindView(R.id.main_magic_indicator)
    MagicIndicator mainMagicIndicator;
    @BindView(R.id.main_vp)
    ViewPager mainVp;
    @BindView(R.id.main_search_tv)
    TextView mainSearchTv;
    @BindView(R.id.main_person_layout)
    LinearLayout mainPersonLayout;
    @BindView(R.id.main_classify_more_layout)
    RelativeLayout mainClassifyMoreLayout;
    @BindView(R.id.main_cart_layout)
    LinearLayout mainCartLayout;
    @BindView(R.id.main_want_layout)
    LinearLayout mainWantLayout;
    /**
     * Pager pages: index 0 is the recommend page, and index i + 1 is the category at menuList
     * position i.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles kept aligned with fragments, starting with the recommend title.
     */
    private ArrayList<String> mTitleDataList = new ArrayList<>(); // 标题数据列表
    /**
     * LoadSir service wrapping the pager; getHeadMenu hands it to RtHttp and calls showSuccess
     * itself on a success code.
     */
    private LoadService loadService;
    private Context mContext;
    /**
     * Last category list received from the server, kept for the more-categories popup.
     */
    List<HomeMenuBean> menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mContext = this;
        // The LoadSir states cover the pager it is registered on; a reload shows the loading
        // callback and requests the menu again.
        loadService = LoadSir.getDefault().register(mainVp, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading state is shown before the new request starts, so the user sees
                // progress while it runs.
                loadService.showCallback(LoadingCallback.class);
                getHeadMenu();
            }
        });

        getHeadMenu();

    }

    private void getHeadMenu() {
        // Requests the home menu with the token kept in the "user" preferences.
        Observable<ResponseEntity<List<HomeMenuBean>>> observable = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class).getHomeMenu(Sp.getSp(this,"user").get("token"));
        RtHttp.with(this).setObservable(observable).setLoadsir(loadService)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<HomeMenuBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<HomeMenuBean>> listResponseEntity) {
                        // Only code 1 counts as success; any other code adds no tabs and does not
                        // call showSuccess.
                        if (listResponseEntity.getCode() == 1) {
                            loadService.showSuccess();
                            List<HomeMenuBean> list = listResponseEntity.getData();
                            menuList = list;
                            // The recommend page goes in first, so category pages start at index
                            // 1; this matches the +1 offset used by the popup.
                            fragments.add(RecommendFragment.newInstance(0,""));
                            mTitleDataList.add("推荐");
                            if (list != null) {
                                // With a null or empty category list, neither indicator nor pager
                                // is built, so even the recommend tab is not shown.
                                if (list.size() > 0) {
                                    for (HomeMenuBean bean :
                                            list) {
                                        mTitleDataList.add(bean.getClassify_name());
                                        fragments.add(DigitalFragment.newInstance(bean.getId(), bean
                                                .getClassify_name()));
                                    }

                                    // Indicator first, then pager; both read the lists filled
                                    // above. For example, 3 categories give 4 titles and adjust
                                    // mode is on, while 4 categories give 5 titles and the strip
                                    // scrolls.
                                    initIndicator();
                                    initViewPager();
                                }
                            }
                        }
                    }
                }));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Fewer than five titles are spread across the full width; five or more keep their own
        // widths and scroll.
        if (mTitleDataList.size() < 5) {
            commonNavigator.setAdjustMode(true);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.indicator_pager_title_layout);
                final View viewUnderline = commonPagerTitleView.findViewById(R.id.view_underline);
                final TextView tvTitle = commonPagerTitleView.findViewById(R.id.tv_title);
                // The navigator's index is also a position in fragments, because both lists are
                // filled in step.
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
                        // Clicking a title moves the pager; the listener added in initViewPager
                        // then brings the indicator to the same tab.
                        mainVp.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No moving indicator is drawn; each title's own underline shows the selection.
                return null;
            }
        });
        mainMagicIndicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        // The adapter receives the fragments list built in getHeadMenu.
        CustomFragmentStatePagerAdapter customFragmentStatePagerAdapter = new CustomFragmentStatePagerAdapter(getSupportFragmentManager(),fragments);
        mainVp.setAdapter(customFragmentStatePagerAdapter);
        // Pager events are forwarded to the indicator, so its selected title follows swipes.
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mainMagicIndicator.onPageScrolled(i,v,i1);
            }

            @Override
            public void onPageSelected(int i) {
                mainMagicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                mainMagicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * One handler for every header button, dispatched by view id.
     */
    @OnClick({R.id.main_search_layout, R.id.main_person_layout, R.id.main_classify_layout,R.id.main_notification_layout, R.id.main_classify_more_layout, R.id.main_cart_layout, R.id.main_want_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_search_layout:
                startActivity(new Intent(MainActivity.this,SearchHomeActivity.class));
                break;
            case R.id.main_person_layout:
                startActivity(new Intent(MainActivity.this, UserCenterActivity.class));
                break;
            case R.id.main_classify_layout:
                startActivity(new Intent(MainActivity.this, ClassifyActivity.class));
                break;
            case R.id.main_classify_more_layout:
                // Passes the list saved by getHeadMenu, which stays null until a successful
                // response has arrived.
                showMoreClassifyWindow(menuList);
                break;
            case R.id.main_cart_layout:
                startActivity(new Intent(MainActivity.this, ShoppingCartActivity.class));
                break;
            case R.id.main_want_layout:
                // The want and notification screens need a login: a null or empty token opens
                // LoginActivity instead.
                if (TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(MainActivity.this, WantActivity.class));
                }
                break;
            case R.id.main_notification_layout:
                if (TextUtils.isEmpty(Sp.getSp(mContext, "user").get("token"))) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, MessageActivity.class));
                }
                break;


        }
    }
    /**
     * Screen x and y of the pager's top-left corner, refilled on every window focus change.
     */
    private int[] location;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recomputed on each focus change, so it reflects where the pager currently sits on
        // screen.
        location=new int[2];
        mainVp.getLocationOnScreen(location);
    }
    /**
     * Shows all categories in a full-width popup laid over the pager; tapping one jumps to that
     * category's tab.
     */
    private void showMoreClassifyWindow(List<HomeMenuBean> list) {
        View contentView = LayoutInflater.from(MainActivity.this).inflate(R.layout.window_home_menu_layout, null);
        PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv = contentView.findViewById(R.id.window_menu_rv);
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(list);
        // Four categories per row.
        rv.setLayoutManager(new GridLayoutManager(this,4));
        rv.setAdapter(homeMenuAdapter);
        homeMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Category i sits at pager index i + 1, after the recommend tab.
                mainVp.setCurrentItem(position + 1);
                popWindow.dismiss();
            }
        });
        // Making the popup focusable lets it receive key events such as Back.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(false);
        // The animation has to be set before the popup is shown to take effect.
        popWindow.setAnimationStyle(R.style.PopupWindow);
        // The popup is placed at the screen point stored by onWindowFocusChanged, so its top-left
        // corner meets the pager's top-left corner.
        popWindow.showAtLocation(mainVp, Gravity.LEFT | Gravity.TOP,location[0],location[1]);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getWindow().setAttributes(layoutParams);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popWindow消失的时候，获取当前窗口的对象
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // 将透明度重新设为原值透明
                params.alpha = 1.0f;
                // 更新
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Required by DigitalFragment.OnFragmentInteractionListener; this activity does nothing with
     * the callback.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
