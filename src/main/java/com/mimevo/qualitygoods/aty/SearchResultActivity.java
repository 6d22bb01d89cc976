/*
 * Shows goods matching a keyword from the launching intent, with sort buttons, a right-hand drawer
 * for price and brand filters, and paged loading. Every request goes through initSearch, which
 * copies the shared fields keyword, page, order, min_price, max_price, bid and searchBid into the
 * request and writes the reply into mList and the adapters; click and editor handlers only change
 * those fields and then call it. A search for a new keyword also refills the drawer's brand list
 * and clears the chosen brands, while sort, price and brand changes keep the drawer as it is.
 * Load-more requests advance the offset and append, all others restart at offset zero and replace
 * the list, and searchNo lets a stale load-more reply be discarded.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.SearchContentAdapter;
import com.mimevo.qualitygoods.adapter.SearchDrawerBrandAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.SearchBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.asr_back_layout)
    RelativeLayout asrBackLayout;
    @BindView(R.id.asr_search_filter_layout)
    LinearLayout asrSearchFilterLayout;
    @BindView(R.id.asr_drawer_layout)
    DrawerLayout asrDrawerLayout;
    @BindView(R.id.asr_comprehensive_tv)
    TextView asrComprehensiveTv;
    @BindView(R.id.asr_sales_layout)
    LinearLayout asrSalesLayout;
    @BindView(R.id.asr_price_layout)
    LinearLayout asrPriceLayout;
    @BindView(R.id.asr_new_layout)
    LinearLayout asrNewLayout;
    @BindView(R.id.asr_filter_layout)
    LinearLayout asrFilterLayout;
    @BindView(R.id.asr_result_rv)
    RecyclerView asrResultRv;
    @BindView(R.id.asrd_reset_tv)
    TextView asrdResetTv;
    @BindView(R.id.asrd_sure_tv)
    TextView asrdSureTv;
    @BindView(R.id.asrd_low_et)
    EditText asrdLowEt;
    @BindView(R.id.asrd_high_et)
    EditText asrdHighEt;
    @BindView(R.id.asrd_brand_rv)
    RecyclerView asrdBrandRv;
    @BindView(R.id.asr_sales_up_iv)
    ImageView asrSalesUpIv;
    @BindView(R.id.asr_sales_down_iv)
    ImageView asrSalesDownIv;
    @BindView(R.id.asr_price_up_iv)
    ImageView asrPriceUpIv;
    @BindView(R.id.asr_price_down_iv)
    ImageView asrPriceDownIv;
    @BindView(R.id.asr_new_up_iv)
    ImageView asrNewUpIv;
    @BindView(R.id.asr_new_down_iv)
    ImageView asrNewDownIv;
    @BindView(R.id.asr_search_et)
    EditText asrSearchEt;
    @BindView(R.id.asr_search_tv)
    TextView asrSearchTv;

    private Context mContext;
    private String keyword;
    /**
     * Read from the intent with -1 as the default; it is sent only when greater than zero, apart
     * from the brand ids chosen in the drawer.
     */
    private int searchBid;
    /**
     * Sent as the "start" offset rather than a page number: 0, then 10, 20 and so on as more pages
     * are loaded.
     */
    private int page = 0;
    /**
     * Sent as "num"; a reply with fewer goods than this ends paging.
     */
    private int pagecount = 10;
    /**
     * Brand ids chosen in the drawer, passed to the search call next to the parameter map rather
     * than inside it.
     */
    private List<Integer> bid = new ArrayList<>();
    /**
     * An empty string means no bound; both prices change only when the drawer's confirm button is
     * pressed.
     */
    private String min_price = "";
    private String max_price = "";
    private String order = "";
    /**
     * The same list is given to the adapter, so positions from adapter callbacks index straight
     * into it.
     */
    private ArrayList<SearchBean.GoodsBean> mList = new ArrayList<>();
    private SearchContentAdapter mAdapter;
    private List<SearchBean.FilterBidBean> drawerbrandList = new ArrayList<>();
    private SearchDrawerBrandAdapter drawerBrandAdapter;
    /**
     * One-shot flag: the load-more listener sets it and initSearch reads it and resets it at once.
     */
    private boolean isLoadMore;
    private int searchNo;//searches sent: a load-more reply overtaken by a newer search is dropped

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        mContext = this;
        keyword = getIntent().getStringExtra("keyword");
        searchBid = getIntent().getIntExtra("bid", -1);

        //右侧抽屉不可滑出
        asrDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // initRv must come before the first search because the reply handler writes into mAdapter.
        initRv();
        initSearch(keyword, true);
        initEdittext();
        initBrandRv();
    }

    /**
     * The drawer shows brands in a three-column grid; tapping one toggles it and re-runs the
     * search.
     */
    private void initBrandRv() {
        drawerBrandAdapter = new SearchDrawerBrandAdapter(drawerbrandList);
        asrdBrandRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        asrdBrandRv.setAdapter(drawerBrandAdapter);
        drawerBrandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean.FilterBidBean filterBidBean = drawerbrandList.get(position);
                if (filterBidBean.isSelected()) {
                    filterBidBean.setSelected(false);
                    // Removes every copy of the id, so the list stays right even if it was added
                    // more than once; e.g. tapping brand 5 twice gives [5] and then [].
                    Iterator<Integer> iterator = bid.iterator();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        if (filterBidBean.getId() == next) {
                            iterator.remove();
                        }
                    }
                } else {
                    filterBidBean.setSelected(true);
                    bid.add(filterBidBean.getId());
                }
                drawerBrandAdapter.notifyDataSetChanged();
                // false keeps the drawer's brand list and the choices just made, rather than
                // refilling it from the reply.
                initSearch(keyword,false);
            }
        });
    }

    private void initEdittext() {
        asrSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = SearchResultActivity.this.asrSearchEt.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        Toast.makeText(mContext, getString(R.string.pls_input_search), Toast.LENGTH_SHORT).show();
                        // The action is consumed even when the input is empty, so the keyboard
                        // stays open on the blank field.
                        return true;
                    }
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    keyword = asrSearchEt.getText().toString().trim();
                    // A new keyword reloads the brand list. Price and order carry over.
                    initSearch(keyword, true);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRv() {
        mAdapter = new SearchContentAdapter(mList);
        asrResultRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(asrResultRv);
        mAdapter.setEmptyView(R.layout.item_empty_view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before the call so initSearch keeps the current offset and appends the reply
                // instead of replacing the list.
                isLoadMore = true;
                // The step of 10 matches pagecount, so each load-more asks for the next block of
                // ten.
                page = page + 10;
                initSearch(keyword, false);
            }
        }, asrResultRv);
        asrResultRv.setAdapter(mAdapter);
        asrResultRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 20-pixel gap above every result item.
                outRect.top = 20;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("gid", mList.get(position).getId()));
            }
        });
    }

    private void initSearch(String goodsName, final boolean modifydrawerbrand) {
        // only a load-more request keeps the current offset; any other search starts from the first page
        final boolean loadMore = isLoadMore;
        // Every call takes a new number, so any later search, whether a load-more or not, makes
        // this one stale.
        final int no = ++searchNo;
        isLoadMore = false;
        if (!loadMore) {
            page = 0;
        }
        // the drawer is refilled with none chosen, so the chosen brand ids go with the old list
        if (modifydrawerbrand) bid.clear();
        HashMap<String, Object> map = new HashMap<>();
        // The session token is read from the "user" preferences store on each request.
        map.put("token", Sp.getSp(mContext, "user").get("token"));
        if (searchBid > 0) {
            map.put("bid", searchBid);
        }
        map.put("goods_name", goodsName);
        map.put("min_price", min_price);
        map.put("max_price", max_price);
        map.put("order", order);
        map.put("start", page);
        map.put("num", pagecount);
        // A new API client is built for each request.
        Observable<ResponseEntity<SearchBean>> observable = new Novate.NetworkApiBuilder(mContext)
                .build().getRetrofit().create(UserApi.class).search(map, bid);
        RtHttp.with(mContext).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<SearchBean>>() {
                    @Override
                    public void onNext(ResponseEntity<SearchBean> searchBeanResponseEntity) {
                        // a next page of an earlier sort or filter would mix into the new list
                        if (loadMore && no != searchNo) return;
                        SearchBean searchBean = searchBeanResponseEntity.getData();
                        // Only a new-keyword search replaces the brand list; a null or empty
                        // filter_bid leaves the drawer empty.
                        if (modifydrawerbrand) {
                            List<SearchBean.FilterBidBean> filter_bid = searchBean.getFilter_bid();
                            drawerbrandList.clear();
                            if (filter_bid != null && filter_bid.size() > 0)
                                drawerbrandList.addAll(filter_bid);
                            drawerBrandAdapter.notifyDataSetChanged();
                        }

                        List<SearchBean.GoodsBean> goods = searchBean.getGoods();
                        // Non-null goods show the sort and filter bar and replace or append to the
                        // list; the loadMore flag captured above picks which.
                        if (goods != null) {
                            asrFilterLayout.setVisibility(View.VISIBLE);
                            if (!loadMore) mList.clear();
                            mList.addAll(goods);
                            mAdapter.setNewData(mList);
                            // Example: 10 goods returned means more may follow, so loading stays
                            // open; 7 means the end, so the footer stops asking.
                            if (goods.size() < pagecount) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            if (mList.size() > 0 && page > 0) {//加载更多无数据
                                asrFilterLayout.setVisibility(View.VISIBLE);
                                mAdapter.loadMoreEnd();
                            } else {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                                asrFilterLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }));
    }

    @OnClick({R.id.asr_back_layout, R.id.asr_sales_layout, R.id.asr_comprehensive_tv, R.id.asr_price_layout, R.id.asr_new_layout, R.id.asr_filter_layout, R.id.asrd_sure_tv, R.id.asrd_reset_tv, R.id.asr_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asr_back_layout:
                finish();
                break;
            case R.id.asr_comprehensive_tv:
                // The comprehensive tab clears the order code and turns every arrow gray.
                resetAllTrangle();
                order = "";
                initSearch(keyword, false);
                break;
            case R.id.asr_sales_layout:
                resetAllTrangle();
                // First tap, or a tap after another sort, sets "12" with the red up arrow; a
                // second tap sets "11" with the red down arrow; a third goes back to "12". Price
                // and newest follow the same pattern with their own codes.
                if ("12".equals(order)) {
                    order = "11";
                    asrSalesDownIv.setImageResource(R.drawable.ic_trangle_down_red);
                } else {
                    order = "12";
                    asrSalesUpIv.setImageResource(R.drawable.ic_trangle_up_red);
                }
                initSearch(keyword, false);
                break;
            case R.id.asr_price_layout:
                resetAllTrangle();
                if ("22".equals(order)) {
                    order = "21";
                    asrPriceDownIv.setImageResource(R.drawable.ic_trangle_down_red);
                } else {
                    order = "22";
                    asrPriceUpIv.setImageResource(R.drawable.ic_trangle_up_red);
                }
                initSearch(keyword, false);
                break;
            case R.id.asr_new_layout:
                resetAllTrangle();
                if ("32".equals(order)) {
                    order = "31";
                    asrNewDownIv.setImageResource(R.drawable.ic_trangle_down_red);
                } else {
                    order = "32";
                    asrNewUpIv.setImageResource(R.drawable.ic_trangle_up_red);
                }
                initSearch(keyword, false);
                break;
            case R.id.asr_filter_layout:
                // The drawer is locked closed, which blocks only swipe gestures, so this button is
                // how it opens; the keyboard is hidden so it does not cover the drawer.
                asrDrawerLayout.openDrawer(Gravity.RIGHT);
                hideSoftInputMethod();
                break;
            case R.id.asrd_sure_tv:
                // A blank field becomes "" (no bound). The search starts before the drawer closes,
                // with the current brand ids.
                min_price = TextUtils.isEmpty(asrdLowEt.getText().toString().trim()) ? "" : asrdLowEt.getText().toString().trim();
                max_price = TextUtils.isEmpty(asrdHighEt.getText().toString().trim()) ? "" : asrdHighEt.getText().toString().trim();
                initSearch(keyword, false);
                asrDrawerLayout.closeDrawer(Gravity.END, true);
                break;
            case R.id.asrd_reset_tv:
                // Reset clears the inputs and chosen brands but starts no search; the stored
                // prices change only on the next confirm, while the cleared brand ids apply to the
                // next search of any kind.
                asrdLowEt.setText("");
                asrdHighEt.setText("");
                bid.clear();
                for (SearchBean.FilterBidBean filterBidBean : drawerbrandList) {
                    filterBidBean.setSelected(false);
                }
                drawerBrandAdapter.notifyDataSetChanged();
                break;
            case R.id.asr_search_tv:
                // Same check as the keyboard search action, but the keyboard is not hidden here.
                String s = asrSearchEt.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(mContext, getString(R.string.pls_input_search), Toast.LENGTH_SHORT).show();
                } else {
                    keyword = s;
                    initSearch(keyword, true);
                }
                break;
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInputMethod() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) asrSearchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(asrSearchEt.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Turns all six arrows gray; each sort handler then marks its own arrow red.
     */
    private void resetAllTrangle() {
        asrSalesUpIv.setImageResource(R.drawable.ic_trangle_up_gray);
        asrSalesDownIv.setImageResource(R.drawable.ic_trangle_down_gray);
        asrPriceUpIv.setImageResource(R.drawable.ic_trangle_up_gray);
        asrPriceDownIv.setImageResource(R.drawable.ic_trangle_down_gray);
        asrNewUpIv.setImageResource(R.drawable.ic_trangle_up_gray);
        asrNewDownIv.setImageResource(R.drawable.ic_trangle_down_gray);
    }
}
