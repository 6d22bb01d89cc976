/*
 * Builds a recommendation page from three network requests, each filling one view bound by
 * ButterKnife: an image banner, a two-section goods grid and a paged brand list. onCreateView
 * binds the views, resets paging and starts all three requests. The goods grid asks for span 1 and
 * then span 2 in sequence, collects both pages in templist, and hands them to handleData, which
 * builds the expandable sections. The brand list pages by start and num through the adapter's
 * load-more callback, which sets isLoadMore so the reply appends instead of replacing.
 * onDestroyView nulls the bound views, and the banner and goods replies check those fields before
 * touching them.
 */
package com.mimevo.qualitygoods.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.BigbrandRecommend;
import com.mimevo.qualitygoods.adapter.RecommendSectionAdapter;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.bean.RecommendBannerBean;
import com.mimevo.qualitygoods.bean.RecommendBigbrandBean;
import com.mimevo.qualitygoods.bean.RecommendLimitBean;
import com.mimevo.qualitygoods.bean.RecommendSectionBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.BannerGlideLoader;
import com.mimevo.qualitygoods.util.Sp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class RecommendFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Unbinder unbinder;

    /**
     * Read from the arguments in onCreate and passed to getBanner as its type.
     */
    private int mParam1;
    private String mParam2;
    @BindView(R.id.recommend_banner)
    Banner recommendBanner;
    @BindView(R.id.recommend_nolimit_rv)
    RecyclerView recommendNolimitRv;
    private Context mContext;
    /**
     * Kept from the last successful banner reply so a click position can be mapped back to the
     * bean behind that image.
     */
    private List<RecommendBannerBean> bannerBeanList;
    /**
     * Offset of the next brand page. It is reset to 0 for each new view and raised by 10 per
     * load-more request, giving 0, 10, 20 and so on.
     */
    private int start = 0;
    private int num = 10;
    /**
     * When true, a brand reply is appended to mlist; when false, it replaces mlist. It stays true
     * after the first load-more until onCreateView runs again.
     */
    private boolean isLoadMore = false;
    /**
     * Backing list shared with madapter. initBigbrand replaces it with a fresh list, and item
     * clicks index into it by adapter position.
     */
    private List<RecommendBigbrandBean> mlist = new ArrayList<>();
    private BigbrandRecommend madapter;
    /**
     * Section headers, each holding its goods as sub-items; handleData clears and refills it.
     */
    private ArrayList<MultiItemEntity> firstList = new ArrayList<>();
    @BindView(R.id.recommend_limit_rv)
    RecyclerView recommendLimitRv;
    private RecommendSectionAdapter fisrtAdapter;
    /**
     * Goods requested per section, so each section shows up to 6 items, which is two rows of three
     * in the grid.
     */
    private int pagecount = 6;
    /**
     * Goods pages in span order: index 0 holds span 1 and index 1 holds span 2. handleData reads
     * both indices.
     */
    private List<List<GoodsBean>> templist = new ArrayList<>();

    /**
     * Both values go into the argument bundle so they survive the system recreating the fragment,
     * and onCreate reads them back.
     */
    public static RecommendFragment newInstance(int param1, String param2) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made without newInstance has no arguments, so the fields keep their defaults
        // of 0 and null.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        // Binding has to come first, because every init and request call below uses the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // The pager gives this same fragment a new view when it comes back into reach: the lists
        // start over from the first page.
        start = 0;
        isLoadMore = false;
        getBanner(mParam1);
        // Must run before getBigbrand, because that reply writes into the list and adapter created
        // here.
        initBigbrand();
        // Cleared before the span chain starts, so the span-2 reply finds exactly the two new
        // pages at indices 0 and 1.
        templist.clear();
        getFirstData(1);
        getBigbrand();
        return view;
    }

    // Loads span 1 first, then span 2, and builds the sections once both are in
    private void getFirstData(int span) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", Sp.getSp(mContext, "user").get("token"));
        requestMap.put("span", span);
        requestMap.put("cid_first", "");
        requestMap.put("cid_second", "");
        requestMap.put("cid", "");
        // The sections always show the first goods, whatever page the brand list has reached.
        requestMap.put("start", 0);
        requestMap.put("num", pagecount);
        Observable<ResponseEntity<List<GoodsBean>>> observable = new Novate
                .NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class).goodsList(requestMap);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<GoodsBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<GoodsBean>> listResponseEntity) {
                // A reply after the view is gone has no section list to fill.
                if (recommendLimitRv == null) return;
                List<GoodsBean> list = listResponseEntity.getData();
                // A null page adds an empty entry, so templist holds one list per span.
                templist.add(list != null ? list : new ArrayList<GoodsBean>());
                // The span-2 request starts only after the span-1 reply arrives, which keeps
                // templist in span order. If the span-1 reply never reaches onNext, no span-2
                // request is made and no sections are built.
                if (span == 1) getFirstData(2);
                if (span == 2) handleData(templist);
            }
        }));

    }

    /**
     * The mlist parameter here is the list of goods pages, not the brand field. Each title is
     * paired with its key and with the page at the same index, and each GoodsBean's id, name,
     * picture and price are copied into a RecommendLimitBean sub-item. At least two pages are
     * expected.
     */
    private void handleData(List<List<GoodsBean>> mlist) {
        firstList.clear();
        String[] titles = {"新品首发", "热卖推荐"};
        String[] titlebans = {"newgoods", "hotrecommend"};
        // For example, titles[0] is matched with templist.get(0) from span 1, and titles[1] with
        // templist.get(1) from span 2.
        for (int i = 0; i < titles.length; i++) {
            RecommendSectionBean sectionBean = new RecommendSectionBean(titles[i], titlebans[i]);
            List<GoodsBean> temlist = mlist.get(i);
            for (int j = 0; j < temlist.size(); j++) {
                GoodsBean temBean = temlist.get(j);
                sectionBean.addSubItem(new RecommendLimitBean(temBean.getId(),
                        temBean.getGoods_name(), temBean.getGoods_pic(), temBean.getPrice()));
            }
            firstList.add(sectionBean);
        }
        // The grid's adapter and layout are built only here, once the section data exists.
        initFirstRv();
    }

    /**
     * Creates a new adapter over firstList on every call and lays it out in a three-column grid.
     */
    private void initFirstRv() {
        fisrtAdapter = new RecommendSectionAdapter(firstList);
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goods items take one column, section headers the full row
                return fisrtAdapter.getItemViewType(position) == RecommendSectionAdapter.ARTWORK_LEVEL_TWO ? 1 : manager.getSpanCount();
            }
        });
        recommendLimitRv.setAdapter(fisrtAdapter);
        recommendLimitRv.setLayoutManager(manager);
        // Adds pixel offsets of 10 left, 10 right and 16 below each cell.
        recommendLimitRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left += 10;
                outRect.right += 10;
                outRect.bottom += 16;
            }
        });
        // Lists each section's goods sub-items after its header, so the grid shows goods and not
        // just the two headers.
        fisrtAdapter.expandAll();
    }


    /**
     * Gives the brand list a fresh backing list and adapter, a vertical layout, an empty view,
     * load-more paging, 10px spacing below each row and a click-through to BrandActivity.
     */
    private void initBigbrand() {
        mlist = new ArrayList<>();
        madapter = new BigbrandRecommend(mlist);
        recommendNolimitRv.setLayoutManager(new LinearLayoutManager(mContext));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding comes
        // first.
        madapter.bindToRecyclerView(recommendNolimitRv);
        madapter.setEmptyView(R.layout.item_empty_view);
        madapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                // Steps by a fixed 10, the same as num, so pages cover items 0–9, then 10–19, and
                // so on.
                start = start + 10;
                getBigbrand();
            }
        }, recommendNolimitRv);
        recommendNolimitRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom += 10;
            }
        });

        recommendNolimitRv.setAdapter(madapter);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mlist directly, which holds the same items the adapter
                // shows.
                startActivity(new Intent(mContext, BrandActivity.class)
                        .putExtra("bid", mlist.get(position).getBid()));
            }
        });
    }

    /**
     * Requests one brand page at the current start and num; the reply merges it according to
     * isLoadMore.
     */
    private void getBigbrand() {
        Observable<ResponseEntity<List<RecommendBigbrandBean>>> observable = new Novate.NetworkApiBuilder(mContext)
                .build().getRetrofit().create(UserApi.class)
                .recommendBigbrand(Sp.getSp(mContext, "user").get("token"), start, num);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<RecommendBigbrandBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<RecommendBigbrandBean>> listResponseEntity) {
                List<RecommendBigbrandBean> list = listResponseEntity.getData();
                // A non-null page replaces the list on a fresh load or extends it on load-more.
                // With num 10, a page of 7 ends paging, while a full page of 10 lets the adapter
                // ask for the next one.
                if (list != null) {
                    if (!isLoadMore) mlist.clear();
                    mlist.addAll(list);
                    madapter.setNewData(mlist);
                    if (list.size() < num) madapter.loadMoreEnd();
                    else madapter.loadMoreComplete();
                } else {
                    // A null page on a later request, with items already shown, only ends paging.
                    // Otherwise the list is emptied so the empty view appears.
                    if (mlist.size() > 0 && start > 0) madapter.loadMoreEnd();
                    else {
                        mlist.clear();
                        madapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    /**
     * Fetches banner entries, shows their image URLs in the auto-playing banner, and routes each
     * click by the entry's type and id.
     */
    private void getBanner(int type) {
        Observable<ResponseEntity<List<RecommendBannerBean>>> observable = new Novate.
                NetworkApiBuilder(getActivity()).build().getRetrofit().create(UserApi.class)
                .recommendBanner(Sp.getSp(getActivity(), "user").get("token"));
        RtHttp.with(getActivity()).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<RecommendBannerBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<RecommendBannerBean>> listResponseEntity) {
                        // Only code 1 is treated as success; any other code, or a reply after the
                        // view is gone, leaves the banner untouched.
                        if (listResponseEntity.getCode() == 1 && recommendBanner != null) {
                            bannerBeanList = listResponseEntity.getData();
                            Iterator<RecommendBannerBean> it = bannerBeanList.iterator();
                            List<String> bannerlist = new ArrayList<>();
                            // The URL list keeps the order of bannerBeanList, so a banner position
                            // picks the bean whose image it shows.
                            while (it.hasNext()) {
                                RecommendBannerBean recommendBannerBean = it.next();
                                bannerlist.add(recommendBannerBean.getImgurl());
                            }
                            recommendBanner.setImages(bannerlist).setImageLoader(new BannerGlideLoader()).start().isAutoPlay(true);
                            recommendBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    RecommendBannerBean banner_bean = bannerBeanList.get(position);
                                    // type 1 opens a brand, type 2 a goods detail page
                                    if (banner_bean.getId() > 0) {
                                        switch (banner_bean.getType()) {
                                            case 1:
                                                startActivity(new Intent(mContext, BrandActivity.class)
                                                        .putExtra("bid", bannerBeanList.get(position).getId()));
                                                break;
                                            case 2:
                                                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                                        .putExtra("gid", bannerBeanList.get(position).getId()));
                                                break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; the banner and goods callbacks check these fields to
        // skip replies that arrive afterwards.
        unbinder.unbind();
    }


}
