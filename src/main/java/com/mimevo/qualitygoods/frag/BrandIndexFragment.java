/*
 * Shows one brand's goods as a paged, sortable list, with a search entry and three sort columns.
 * The two ints passed to newInstance become the tid and bid filters, and each new view resets
 * paging and loads the first page. getBrandGoods is the only request: it puts the current order,
 * page offset and page size into its map, and its reply either replaces or extends mList, which
 * the adapter shows directly. Load-more, sort taps and view creation each set page and isLoadMore
 * before calling it. The reply reads those two fields to decide whether to replace or append.
 */
package com.mimevo.qualitygoods.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.NewFirstAdapter;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.aty.SearchHomeActivity;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemNoMarginDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 某品牌的详情页面内的fragment内容
 */
public class BrandIndexFragment extends Fragment {
    @BindView(R.id.brandindex_comprehensive_tv)
    TextView brandindexComprehensiveTv;
    @BindView(R.id.brandindex_sales_tv)
    TextView brandindexSalesTv;
    /**
     * Each sort column has an up and a down arrow; resetAllTrangle grays all six, and
     * onViewClicked then turns one of them red.
     */
    @BindView(R.id.brandindex_sales_up_iv)
    ImageView brandindexSalesUpIv;
    @BindView(R.id.brandindex_sales_down_iv)
    ImageView brandindexSalesDownIv;
    @BindView(R.id.brandindex_price_tv)
    TextView brandindexPriceTv;
    @BindView(R.id.brandindex_price_up_iv)
    ImageView brandindexPriceUpIv;
    @BindView(R.id.brandindex_price_down_iv)
    ImageView brandindexPriceDownIv;
    @BindView(R.id.brandindex_new_tv)
    TextView brandindexNewTv;
    @BindView(R.id.brandindex_new_up_iv)
    ImageView brandindexNewUpIv;
    @BindView(R.id.brandindex_new_down_iv)
    ImageView brandindexNewDownIv;
    @BindView(R.id.brand_index_rv)
    RecyclerView brandIndexRv;
    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read in onCreate from the arguments: mParam1 is sent as tid and mParam2 as bid, and mParam2
     * is also handed to the search screen.
     */
    private int mParam1;
    private int mParam2;
    /**
     * Offset of the first item to request, sent as start; each load-more adds 10, so successive
     * requests go 0, 10, 20.
     */
    private int page = 0;
    /**
     * Items asked for per request; a reply shorter than this marks the last page.
     */
    private int pagecount = 10;
    /**
     * Sort code sent with each request; it is empty until a sort column is tapped, then one of
     * 11/12, 21/22 or 31/32.
     */
    private String order = "";
    private Context mContext;
    private NewFirstAdapter mAdapter;
    /**
     * Backing list shared with the adapter and the item-click handler, so adapter positions index
     * straight into it.
     */
    private List<GoodsBean> mList = new ArrayList<>();
    /**
     * True while the pending request is a load-more, which tells the reply to append instead of
     * clearing mList first.
     */
    private boolean isLoadMore;

    public BrandIndexFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two ints into arguments so they survive the framework recreating the fragment
     * through the empty constructor.
     */
    public static BrandIndexFragment newInstance(int param1, int param2) {
        BrandIndexFragment fragment = new BrandIndexFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both stay 0 and are sent that way.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // The pager gives this same fragment a new view when it comes back into reach: the goods
        // start over from the first page.
        page = 0;
        isLoadMore = false;

        // The adapter must exist before the request, since the reply writes into it.
        initGoodRv();
        getBrandGoods();

        return view;
    }

    private void getBrandGoods() {
        Map<String, Object> map = new HashMap<>();
        // The token comes from the stored user preferences; goods_name is sent empty, so only tid,
        // bid and order narrow the goods.
        map.put("token", Sp.getSp(mContext, "user").get("token"));
        map.put("goods_name", "");
        map.put("tid", mParam1);
        map.put("bid", mParam2);
        map.put("order", order);
        map.put("start", page);
        map.put("num", pagecount);

        UserApi userApi = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<List<GoodsBean>>> specialGoods = userApi.getBrandGoods(map);

        RtHttp.with(mContext).setObservable(specialGoods).subscriber(new ApiSubscriber<>(new
                SubscriberOnNextListener<ResponseEntity<List<GoodsBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<GoodsBean>> entity) {
                List<GoodsBean> data = entity.getData();
                // Non-null data replaces or extends mList; a short page, e.g. 7 items when 10 were
                // asked for, then stops further load-more.
                if (data != null) {
                    if (!isLoadMore) mList.clear();
                    mList.addAll(data);
                    mAdapter.setNewData(mList);
                    if (data.size() < pagecount) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // No data on a load-more (page above 0, goods already shown) just ends paging
                    // and keeps the list; on the first page it empties the list so the empty view
                    // shows.
                    if (mList.size() > 0 && page > 0) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    private void initGoodRv() {
        mAdapter = new NewFirstAdapter(mList);
        brandIndexRv.setLayoutManager(new LinearLayoutManager(mContext));
        brandIndexRv.addItemDecoration(new CustomItemNoMarginDecoration(mContext, LinearLayoutManager.VERTICAL));
        mAdapter.bindToRecyclerView(brandIndexRv);
        mAdapter.setEmptyView(R.layout.item_empty_view);
        // Fires when the list scrolls to its end while more pages are allowed; it moves the offset
        // on by one page and asks in append mode.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                page = page + 10;
                getBrandGoods();
            }
        }, brandIndexRv);
        brandIndexRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped goods' id as gid.
                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("gid", mList.get(position).getId()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * Search opens the search screen for this brand; each sort column toggles its own pair of
     * codes, reddens one arrow and reloads from the first page.
     */
    @OnClick({R.id.brandindex_search_layout, R.id.brandindex_sales_layout,
            R.id.brandindex_price_layout, R.id.brandindex_new_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.brandindex_search_layout:
                startActivity(new Intent(mContext, SearchHomeActivity.class).putExtra("bid", mParam2));
                break;
            case R.id.brandindex_sales_layout:
                resetAllTrangle();
                // The same order codes and arrows as the search results' sort bar: repeated taps
                // on one column alternate between its two codes.
                if ("12".equals(order)) {
                    order = "11";
                    brandindexSalesDownIv.setImageResource(R.drawable.ic_trangle_down_red);
                } else {
                    order = "12";
                    brandindexSalesUpIv.setImageResource(R.drawable.ic_trangle_up_red);
                }
                reloadGoods();
                break;
            case R.id.brandindex_price_layout:
                resetAllTrangle();
                // Switching columns starts the new column at its second code: after 11 or 12, a
                // price tap gives 22 and the up arrow, and a second price tap gives 21 and the
                // down arrow.
                if ("22".equals(order)) {
                    order = "21";
                    brandindexPriceDownIv.setImageResource(R.drawable.ic_trangle_down_red);
                } else {
                    order = "22";
                    brandindexPriceUpIv.setImageResource(R.drawable.ic_trangle_up_red);
                }
                reloadGoods();
                break;
            case R.id.brandindex_new_layout:
                resetAllTrangle();
                if ("32".equals(order)) {
                    order = "31";
                    brandindexNewDownIv.setImageResource(R.drawable.ic_trangle_down_red);
                } else {
                    order = "32";
                    brandindexNewUpIv.setImageResource(R.drawable.ic_trangle_up_red);
                }
                reloadGoods();
                break;
        }
    }

    /**
     * A new order starts the goods over from the first page.
     */
    private void reloadGoods() {
        page = 0;
        // Clearing isLoadMore makes the reply replace mList rather than append to goods sorted the
        // old way.
        isLoadMore = false;
        getBrandGoods();
    }

    /**
     * Grays every arrow, so after a tap only the arrow set right afterwards is red.
     */
    private void resetAllTrangle() {
        brandindexSalesUpIv.setImageResource(R.drawable.ic_trangle_up_gray);
        brandindexSalesDownIv.setImageResource(R.drawable.ic_trangle_down_gray);
        brandindexPriceUpIv.setImageResource(R.drawable.ic_trangle_up_gray);
        brandindexPriceDownIv.setImageResource(R.drawable.ic_trangle_down_gray);
        brandindexNewUpIv.setImageResource(R.drawable.ic_trangle_up_gray);
        brandindexNewDownIv.setImageResource(R.drawable.ic_trangle_down_gray);
    }
}
