/*
 * Shows a paged list of brands fetched with the stored user token, and opens BrandActivity with a
 * brand's id when its row is tapped. onCreateView binds the list, resets paging, builds the
 * adapter in initRv and requests the first page. The adapter's load-more callback raises start by
 * 10 and sets isLoadMore, so the reply in getNetData appends instead of replacing. From the page
 * size and the current offset, that reply chooses between replacing, appending, ending paging or
 * showing the empty view.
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
import com.mimevo.qualitygoods.adapter.WantBrandAdapter;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.bean.WantBrandListBean;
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

public class WantBrandFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.fwb_rv)
    RecyclerView fwbRv;
    private Context mContext;
    private WantBrandAdapter madapter;
    /**
     * Backing list shared with madapter; item clicks index into it by position.
     */
    private List<WantBrandListBean> mlist;
    /**
     * Offset of the next page: 0 at first, then 10, 20 and so on, one step per load-more.
     */
    private int start = 0;
    private int num = 10;
    /**
     * True once a load-more has started, so replies append; onCreateView sets it back to false.
     */
    private boolean isLoadMore = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_want_brand, container, false);
        unbinder = ButterKnife.bind(this, v);
        mContext = getActivity();
        // The fragment may outlive its view and be given a new one: the new list starts over
        // from the first page.
        start = 0;
        isLoadMore = false;
        // initRv must run first, because the reply writes into the list and adapter it creates.
        initRv();
        getNetData();
        return v;
    }

    private void getNetData() {
        Observable<ResponseEntity<List<WantBrandListBean>>> observable =
                new Novate.NetworkApiBuilder(mContext).build().getRetrofit()
                        .create(UserApi.class).brandwantlist(Sp.getSp(mContext, "user").get("token"), start, num);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(
                new SubscriberOnNextListener<ResponseEntity<List<WantBrandListBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<WantBrandListBean>> listResponseEntity) {
                        List<WantBrandListBean> list = listResponseEntity.getData();
                        // A non-null page replaces the list on a fresh load or appends on
                        // load-more. With num 10, a reply of 10 items lets the adapter ask again,
                        // while a reply of 4 ends paging.
                        if (list != null) {
                            if (!isLoadMore) mlist.clear();
                            mlist.addAll(list);
                            madapter.setNewData(mlist);
                            if (list.size() < num) madapter.loadMoreEnd();
                            else madapter.loadMoreComplete();
                        } else {
                            // A null page after the first one keeps the rows already shown and
                            // stops paging. A null first page empties the list so the empty view
                            // appears.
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
        madapter = new WantBrandAdapter(mlist);
        fwbRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fwbRv.addItemDecoration(new CustomItemNoMarginDecoration(mContext, LinearLayoutManager.VERTICAL));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding must
        // come before it.
        madapter.bindToRecyclerView(fwbRv);
        madapter.setEmptyView(R.layout.item_empty_view);
        madapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                start = start + 10;
                getNetData();
            }
        }, fwbRv);
        fwbRv.setAdapter(madapter);

        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, BrandActivity.class)
                        .putExtra("bid", mlist.get(position).getBid()));
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets fwbRv to null.
        unbinder.unbind();
    }
}
