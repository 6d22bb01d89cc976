/*
 * Shows the signed-in user's order messages as a paged list, fetching ten at a time from the
 * server with the token kept in the "user" preferences. getData and the load-more listener share
 * start, isLoadMore and mList: the listener advances start and calls getData, and getData's
 * callback either replaces or appends to mList, which the adapter also holds. onCreate must run
 * initRv before getData so mAdapter exists when the first response arrives. Tapping a row opens
 * OrderDetailActivity for that message's order id.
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
import com.mimevo.qualitygoods.adapter.MsgOrderAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.MsgOrderBean;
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
import java.util.List;

import rx.Observable;

public class MessageOrderActivity extends BaseActivity {

    @BindView(R.id.amo_rv)
    RecyclerView amoRv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;

    /**
     * Set true by the first load-more request and not reset here; while true, responses append
     * instead of replacing.
     */
    private boolean isLoadMore;
    /**
     * Offset of the next page: 0 for the first request, then 10, 20 and so on as the list is
     * scrolled to its end.
     */
    private int start = 0;
    private int num = 10;
    private MsgOrderAdapter mAdapter;
    private List<MsgOrderBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_order);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setLeftBack();
        customToolBar.setToolbarTitle("订单消息");
        initRv();
        getData();
    }

    private void getData() {
        UserApi userApi = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class);
        String token = Sp.getSp(mContext, "user").get("token");
        Observable<ResponseEntity<List<MsgOrderBean>>> observable = userApi.msgOrderlist(token, start, num);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<ResponseEntity<List<MsgOrderBean>>>(new SubscriberOnNextListener<ResponseEntity<List<MsgOrderBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<MsgOrderBean>> o) {
                List<MsgOrderBean> data = o.getData();
                if (data != null) {
                    if (!isLoadMore)
                        mList.clear();
                    mList.addAll(data);
                    mAdapter.setNewData(mList);
                    // A short page means the server has no more: with num 10, a reply of 7 items
                    // ends paging, while a full 10 keeps load-more active for the next offset.
                    if (data.size() < num)
                        mAdapter.loadMoreEnd();
                    else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // A null body after earlier pages just ends paging and keeps the rows; on the
                    // first page it empties the list so the empty view shows.
                    if (mList.size() > 0 && start > 0)
                        mAdapter.loadMoreEnd();
                    else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    private void initRv() {
        mAdapter = new MsgOrderAdapter(mList);
        amoRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so binding
        // has to come first.
        mAdapter.bindToRecyclerView(amoRv);
        mAdapter.setEmptyView(R.layout.item_empty_view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                // After the first page, start goes from 0 to 10, so getData asks for items 10 to
                // 19.
                start = start + 10;
                getData();
            }
        }, amoRv);
        amoRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, the same list the adapter shows, and the order id from
                // the item's nested data goes out as the "id" extra.
                startActivity(new Intent(mContext, OrderDetailActivity.class).putExtra("id", mList.get(position).getData().getId()));
            }
        });
    }
}
