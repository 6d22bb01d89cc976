/*
 * Shows a paged, vertical list of goods for one of two listings, chosen by the "type" intent
 * extra, which sets both the toolbar title and the "span" request value. onCreate binds views,
 * builds the adapter in initRv and then issues the first request through getNetData. Each
 * load-more callback advances the offset in page, marks isLoadMore and calls getNetData again. The
 * response handler then either replaces or appends to mList, the list the adapter shows and item
 * clicks read from.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.NewFirstAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemNoMarginDecoration;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 新品首发   热销推荐
 */
public class NewGoodsActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ang_rv)
    RecyclerView angRv;
    private Context mContext;
    /**
     * Shared with the adapter: initRv hands this list to NewFirstAdapter and item clicks index
     * into it, so positions stay in step only while the adapter shows this same list.
     */
    private List<GoodsBean> mList = new ArrayList<>();
    private String type;

    private NewFirstAdapter mAdapter;
    /**
     * Offset sent as "start". It grows by 10, matching pagecount, on each load-more, so successive
     * requests start at 0, 10, 20 and so on.
     */
    private int page = 0;
    private int pagecount = 10;
    /**
     * Set true by the first load-more and never cleared, so every later response appends to mList
     * rather than replacing it.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_goods);
        ButterKnife.bind(this);
        mContext = this;
        // Any value other than "newgoods" or "hotrecommend" leaves the toolbar title unset and
        // sends no "span" key in the request.
        type = getIntent().getStringExtra("type");
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setLeftBack();
        if ("newgoods".equals(type)) {
            customToolBar.setToolbarTitle(getString(R.string.newgoodsfirst));
        } else if ("hotrecommend".equals(type)) {
            customToolBar.setToolbarTitle(getString(R.string.hotsale_recommend));
        }
        initRv();
        getNetData();
    }

    private void getNetData() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("token", Sp.getSp(mContext, "user").get("token"));
        if ("newgoods".equals(type)) {
            options.put("span", 1);
        } else if ("hotrecommend".equals(type)) {
            options.put("span", 2);
        }
        options.put("cid_first", "");
        options.put("cid_second", "");
        options.put("cid", "");
        options.put("start", page);
        options.put("num", pagecount);
        Observable<ResponseEntity<List<GoodsBean>>> observable = new Novate.NetworkApiBuilder(mContext)
                .build()
                .getRetrofit()
                .create(UserApi.class)
                .goodsList(options);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<ResponseEntity<List<GoodsBean>>>(new SubscriberOnNextListener<ResponseEntity<List<GoodsBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<GoodsBean>> listResponseEntity) {
                List<GoodsBean> data = listResponseEntity.getData();
                if (data != null) {
                    if (!isLoadMore) {
                        mList.clear();
                    }
                    mList.addAll(data);
                    mAdapter.setNewData(mList);
                    // A short page means nothing is left to fetch: with pagecount 10, a reply of 7
                    // items ends load-more, while exactly 10 items keeps it open for another
                    // request.
                    if (data.size() < pagecount) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // A null reply after items have loaded at a later offset is treated as the end
                    // of the list. On the first page it empties the list, so the empty view shows.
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

    private void initRv() {
        mAdapter = new NewFirstAdapter(mList);
        angRv.setLayoutManager(new LinearLayoutManager(mContext));
        angRv.addItemDecoration(new CustomItemNoMarginDecoration(mContext, RecyclerView.VERTICAL));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding comes
        // first.
        mAdapter.bindToRecyclerView(angRv);
        mAdapter.setEmptyView(R.layout.item_empty_view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                // isLoadMore must be true before getNetData runs, so that the reply appends to the
                // items already shown.
                page = page + 10;
                getNetData();
            }
        }, angRv);
        angRv.setAdapter(mAdapter);

        //item跳转详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(NewGoodsActivity.this, GoodsDetailActivity.class).putExtra("gid",mList.get(position).getId()));
            }
        });
    }
}
