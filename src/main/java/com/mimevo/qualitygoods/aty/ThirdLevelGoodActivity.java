/*
 * Shows a paged list of goods for one category id passed in the Intent, and opens a goods detail
 * screen when an item is tapped. onCreate sets up the toolbar and the list, then requests the
 * first page. The load-more callback advances the offset and requests again. Each response either
 * replaces or extends the shared mList that the adapter displays. The fields page, pagecount and
 * isLoadMore carry the paging state between the load-more callback and the response handler.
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
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ThirdLevelGoodActivity extends BaseActivity {

    @BindView(R.id.atlg_rv)
    RecyclerView atlgRv;
    private Context mContext;
    /**
     * Category id from the "cid" extra; it stays -1 when the caller passes none and is sent to the
     * server unchanged.
     */
    private int cid;
    private String title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private List<GoodsBean> mList = new ArrayList<>();

    private NewFirstAdapter mAdapter;
    private boolean isLoadMore;
    /**
     * Offset of the first item to fetch, sent as "start"; it grows by pagecount on each load-more.
     */
    private int page = 0;
    /**
     * Page size sent as "num", and also the threshold the response handler uses to decide whether
     * more pages exist.
     */
    private int pagecount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_level_good);
        ButterKnife.bind(this);
        mContext = this;
        cid = getIntent().getIntExtra("cid", -1);
        title = getIntent().getStringExtra("title");
        CustomToolBar ctb = new CustomToolBar(mContext, toolbar);
        ctb.setLeftBack();
        ctb.setToolbarTitle(title);

        // mAdapter is created in initRv and used by the response handler, so the list is set up
        // before the first request.
        initRv();

        getNetData();

    }

    private void getNetData() {
        HashMap<String, Object> map = new HashMap<>();
        String token = Sp.getSp(mContext, "user").get("token");
        map.put("token", token);
        // The span and the two higher-level category keys are sent as empty strings; this screen
        // filters by cid.
        map.put("span", "");
        map.put("cid_first", "");
        map.put("cid_second", "");
        map.put("cid", cid);
        map.put("start", page);
        map.put("num", pagecount);

        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        Observable<ResponseEntity<List<GoodsBean>>> observable = novate.getRetrofit().create(UserApi.class).goodsList(map);

        ApiSubscriber<ResponseEntity<List<GoodsBean>>> subscriber = new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<GoodsBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<GoodsBean>> goodBeanResponseEntity) {
                List<GoodsBean> data = goodBeanResponseEntity.getData();
                // A non-null page replaces the list on a fresh load or is appended on load-more;
                // the adapter is handed the same mList instance each time.
                if (data != null) {
                    if (!isLoadMore) {
                        mList.clear();
                    }
                    mList.addAll(data);
                    mAdapter.setNewData(mList);

                    // A short page ends paging: with pagecount 10, a page of 7 items calls
                    // loadMoreEnd, while exactly 10 items call loadMoreComplete so that the next
                    // scroll to the end fires another request.
                    if (data.size() < pagecount) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else if (mList.size() > 0 && page > 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(subscriber);
    }

    private void initRv() {
        mAdapter = new NewFirstAdapter(mList);
        atlgRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to the RecyclerView before setEmptyView, because that call inflates
        // the layout by id against the bound view.
        mAdapter.bindToRecyclerView(atlgRv);
        mAdapter.setEmptyView(R.layout.item_empty_view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                // The offset goes up by one page before the request, so the first scroll to the
                // end asks for 10 after the initial 0.
                page += pagecount;
                getNetData();
            }
        }, atlgRv);
        atlgRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, because mList is the adapter's data list.
                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                .putExtra("gid", mList.get(position).getId()));
            }
        });
    }
}
