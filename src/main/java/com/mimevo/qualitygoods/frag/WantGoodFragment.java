/*
 * Loads the user's saved goods in pages of num through UserApi.goodswantlist and shows them in
 * fwgRv through WantGoodAdapter. onCreateView binds the views, resets paging, builds the list and
 * requests the first page; the adapter's load-more callback then advances start and requests
 * again. start, isLoadMore and mlist are shared between these paths, and isLoadMore decides
 * whether a response replaces mlist or extends it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.WantGoodAdapter;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.bean.WantGoodBean;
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
import java.util.List;

import rx.Observable;

/**
 * Shows a paged list of wanted goods, 10 per request. Tapping one opens GoodsDetailActivity with
 * its gid.
 */
public class WantGoodFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.fwg_rv)
    RecyclerView fwgRv;
    private Context mContext;
    private WantGoodAdapter madapter;
    private List<WantGoodBean> mlist;
    /**
     * Offset of the next request; the load-more callback adds a literal 10, which matches num,
     * giving 0, 10, 20 and so on.
     */
    private int start = 0;
    private int num = 10;
    /**
     * Set true by the load-more callback and reset only in onCreateView; while true, each response
     * is appended to mlist instead of replacing it.
     */
    private boolean isLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_want_good, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Must be set before initRv and getNetData, because both use mContext.
        mContext = getActivity();
        // The fragment may outlive its view and be given a new one: the new list starts over
        // from the first page.
        start = 0;
        isLoadMore = false;
        // Runs before getNetData, since the response handler uses the mlist and madapter that
        // initRv creates.
        initRv();
        getNetData();
        return v;
    }

    private void getNetData() {
        // Sends the current start and num, so after a load-more step the request asks for the page
        // following the rows already shown.
        Observable<ResponseEntity<List<WantGoodBean>>> observable =
                new Novate.NetworkApiBuilder(mContext).build().getRetrofit()
                        .create(UserApi.class).goodswantlist(Sp.getSp(mContext, "user").get("token"), start, num);
        // Only responses whose code is 1 or 100 reach the onNext below; any other code or a
        // request error is handled inside ApiSubscriber, and this listener is not called.
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(
                new SubscriberOnNextListener<ResponseEntity<List<WantGoodBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<WantGoodBean>> listResponseEntity) {
                        List<WantGoodBean> list = listResponseEntity.getData();
                        if (list != null) {
                            // A first-page response replaces what is shown; a load-more response
                            // is added after it.
                            if (!isLoadMore) mlist.clear();
                            mlist.addAll(list);
                            // Passes the whole accumulated list, not just the page that just
                            // arrived.
                            madapter.setNewData(mlist);
                            // A short page ends paging: with num 10, a page of 7 calls
                            // loadMoreEnd, while a full page of 10 calls loadMoreComplete and
                            // allows another request.
                            if (list.size() < num) madapter.loadMoreEnd();
                            else madapter.loadMoreComplete();
                        } else {
                            // Null data after earlier pages (start > 0 with rows shown) ends
                            // paging; otherwise, for example on the first request, the list is
                            // emptied so the empty view set in initRv can appear.
                            if (mlist.size() > 0 && start > 0) madapter.loadMoreEnd();
                            else {
                                mlist.clear();
                                madapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
        ));
    }

    private void initRv() {
        mlist = new ArrayList<>();
        madapter = new WantGoodAdapter(mlist);
        fwgRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fwgRv.addItemDecoration(new CustomItemNoMarginDecoration(mContext, LinearLayoutManager.VERTICAL));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding must
        // come first.
        madapter.bindToRecyclerView(fwgRv);
        madapter.setEmptyView(R.layout.item_empty_view);
        madapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Switches to append mode and moves start forward one page before requesting; for
                // example, start 0 becomes 10, asking for rows 10 to 19.
                isLoadMore = true;
                start = start + 10;
                getNetData();
            }
        }, fwgRv);
        fwgRv.setAdapter(madapter);

        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mlist, the same list that the adapter was given.
                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("gid", mlist.get(position).getGid()));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls fwgRv through WantGoodFragment_ViewBinding; a later onCreateView binds again and
        // resets paging.
        unbinder.unbind();
    }
}
