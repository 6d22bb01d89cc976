/*
 * Shows the user's refund and after-sale orders as a paged list that loads more as the user
 * scrolls. initRv wires the adapter's load-more callback to advance the offset and call getNetData
 * again. getNetData either replaces the list (first page) or appends to it (later pages), then
 * tells the adapter whether more pages may exist. Tapping an order's first text view opens its
 * refund detail.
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
import com.mimevo.qualitygoods.adapter.AfterSaleAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.RefundOrderListBean;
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

public class AfterSaleActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.after_sale_rv)
    RecyclerView afterSaleRv;
    private Context mContext;
    private List<RefundOrderListBean> mlist = new ArrayList<>();
    private AfterSaleAdapter madapter;
    /**
     * Set to true by the first load-more request and never set back to false, so every response
     * after that appends rather than replaces.
     */
    private boolean isLoadMore;
    /**
     * Server offset of the next page; it advances by 10 per load-more, giving offsets 0, 10, 20
     * and so on.
     */
    private int start = 0;
    /**
     * Page size sent to the server, and also the threshold for deciding whether a page was the
     * last one.
     */
    private int pagenum = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setToolbarTitle("退款/售后");
        customToolBar.setLeftBack();
        initRv();
        // Only the first page is fetched here; later pages come from the adapter's load-more
        // callback.
        getNetData();
    }

    /**
     * A short page ends paging. With pagenum 10, a first page of 10 rows calls loadMoreComplete,
     * so scrolling asks for offset 10. If that returns 4 rows, the list grows to 14 and
     * loadMoreEnd stops further requests.
     */
    private void getNetData() {
        Observable<ResponseEntity<List<RefundOrderListBean>>> observable = new Novate.NetworkApiBuilder(this)
                .build().getRetrofit().create(UserApi.class)
                .getRefundList(Sp.getSp(mContext, "user").get("token"), start, pagenum);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<RefundOrderListBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<RefundOrderListBean>> entity) {
                List<RefundOrderListBean> data = entity.getData();
                if (data != null) {
                    if (!isLoadMore) {
                        mlist.clear();
                    }
                    mlist.addAll(data);
                    madapter.setNewData(mlist);
                    if (data.size() < pagenum) {
                        madapter.loadMoreEnd();
                    } else {
                        madapter.loadMoreComplete();
                    }
                } else {
                    // A null page after earlier pages counts as the end of the list. A null first
                    // page clears the list so the empty view shows.
                    if (mlist.size() > 0 && start > 0) {
                        madapter.loadMoreEnd();
                    } else {// 以前没加载到数据
                        mlist.clear();
                        madapter.notifyDataSetChanged();
                    }
                }
            }
        }));
    }

    private void initRv() {
        madapter = new AfterSaleAdapter(mlist);
        afterSaleRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Binding the adapter to the RecyclerView comes first, because the layout-id form of
        // setEmptyView inflates the empty view against the bound RecyclerView.
        madapter.bindToRecyclerView(afterSaleRv);
        madapter.setEmptyView(R.layout.item_empty_view);
        madapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                // The step is the literal 10, not pagenum, so the two must be kept equal or pages
                // will overlap or skip rows.
                start = start + 10;
                getNetData();
            }
        }, afterSaleRv);
        afterSaleRv.setAdapter(madapter);
        madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_afterorderfirst_tv) {
                    // The detail screen receives only the order id under "refundid" and loads the
                    // rest itself.
                    startActivity(new Intent(mContext, RefundDetailActivity.class).putExtra("refundid", mlist.get(position).getId()));
                }
            }
        });
    }
}
