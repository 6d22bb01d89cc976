/*
 * Shows the signed-in user's system messages as a paged list, requesting ten at a time with the
 * stored token and appending pages as the list reaches its end. The load-more listener and
 * getData's callback share start, isLoadMore and mList, which the adapter also holds, so rows
 * change only through that list. initRv runs before getData so the adapter exists for the first
 * reply; rows have no click action.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.MsgSysAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.MsgSysBean;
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

public class MessageSystemActivity extends BaseActivity {

    @BindView(R.id.ams_rv)
    RecyclerView amsRv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;

    /**
     * Once a load-more has fired it stays true, so later replies are appended to mList rather than
     * replacing it.
     */
    private boolean isLoadMore;
    private int start = 0;
    /**
     * Page size sent to the server and the threshold for deciding that paging is over.
     */
    private int num = 10;
    private MsgSysAdapter mAdapter;
    private List<MsgSysBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_system);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setLeftBack();
        customToolBar.setToolbarTitle("系统消息");
        initRv();
        getData();
    }

    private void getData() {
        UserApi userApi = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class);
        String token = Sp.getSp(mContext, "user").get("token");
        Observable<ResponseEntity<List<MsgSysBean>>> observable = userApi.msgSyslist(token, start, num);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<ResponseEntity<List<MsgSysBean>>>(new SubscriberOnNextListener<ResponseEntity<List<MsgSysBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<MsgSysBean>> o) {
                List<MsgSysBean> data = o.getData();
                if (data != null) {
                    // Only the first load replaces the rows; load-more pages are added after the
                    // existing ones.
                    if (!isLoadMore)
                        mList.clear();
                    mList.addAll(data);
                    mAdapter.setNewData(mList);
                    // Fewer than num items, such as 4 of 10, tells the adapter to stop asking; a
                    // full page re-arms load-more.
                    if (data.size() < num)
                        mAdapter.loadMoreEnd();
                    else {
                        mAdapter.loadMoreComplete();
                    }
                } else {
                    // With rows already shown from a later page, a null body just stops paging;
                    // otherwise the list is emptied so the empty view appears.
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
        mAdapter = new MsgSysAdapter(mList);
        amsRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.bindToRecyclerView(amsRv);
        // Needs the RecyclerView bound on the previous line, because this form inflates the layout
        // into it.
        mAdapter.setEmptyView(R.layout.item_empty_view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                start = start + 10;
                getData();
            }
        }, amsRv);
        amsRv.setAdapter(mAdapter);
    }
}
