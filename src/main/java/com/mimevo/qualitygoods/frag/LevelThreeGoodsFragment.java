/*
 * Shows the goods of one second-level category as a two-column grid that grows by load-more.
 * onCreateView binds the view, resets the paging state, builds the grid and requests the first
 * page. getNetData and the load-more listener share guessList, page and isLoadMore. The list given
 * to GridGoodsAdapter is the same guessList that replies clear or extend, and a tap opens goods
 * detail with the tapped item's id.
 */
package com.mimevo.qualitygoods.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.GridGoodsAdapter;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.bean.GoodsBean;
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
import java.util.List;

import rx.Observable;

public class LevelThreeGoodsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int mParam1;//SecondId
    private String mParam2;

    @BindView(R.id.fragment_lt_rv)
    RecyclerView fragmentLtRv;
    Unbinder unbinder;
    private Context mContext;
    /**
     * Adapter over guessList; each reply passes guessList back to it through setNewData.
     */
    private GridGoodsAdapter guessAdapter;
    private List<GoodsBean> guessList = new ArrayList<>();//数据集合
    /**
     * False for the first request of each view and true after a load-more, so the reply appends
     * instead of replacing.
     */
    private boolean isLoadMore;
    /**
     * Item offset sent as start: 0 at first, then 10 more per load-more, which matches pagecount.
     */
    private int page;
    /**
     * Page size sent as num; a shorter reply marks the last page.
     */
    private int pagecount = 10;

    public LevelThreeGoodsFragment() {

    }

    /**
     * Packs the second-level category id and a title into the arguments, which onCreate reads
     * back.
     */
    public static LevelThreeGoodsFragment newInstance(int param1, String param2) {
        LevelThreeGoodsFragment fragment = new LevelThreeGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays 0.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_level_three_goods, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // A new view of this same fragment (pager or back stack) starts the goods over from the
        // first page.
        page = 0;
        isLoadMore = false;

        // initRv runs before getNetData so the reply finds guessAdapter already created.
        initRv();
        getNetData();

        return view;
    }

    /**
     * Sets up the goods grid with its spacing, empty view, load-more and item taps.
     */
    private void initRv() {
        guessAdapter = new GridGoodsAdapter(guessList);
        fragmentLtRv.setLayoutManager(new GridLayoutManager(mContext,2));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 20 px below. Positions 0, 2, 4 and so on also get 20 px on the
                // right, the gap between the columns when each item takes one span.
                int position = parent.getChildLayoutPosition(view);
                outRect.bottom += 20;
                if ((position) % 2 == 0) {
                    outRect.right += 20;
                }
            }
        };
        fragmentLtRv.addItemDecoration(itemDecoration);
        guessAdapter.bindToRecyclerView(fragmentLtRv);
        guessAdapter.setEmptyView(R.layout.item_empty_view);
        // Each load-more moves the offset 0, 10, 20 and so on and requests the next 10 items in
        // append mode.
        guessAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isLoadMore = true;
                page += 10;
                getNetData();
            }
        }, fragmentLtRv);
        fragmentLtRv.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes guessList to get the goods id sent as gid.
                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("gid", guessList.get(position).getId()));
            }
        });
    }

    /**
     * Requests one page of goods filtered only by the second-level id; span, the first-level id
     * and the leaf id are sent empty.
     */
    private void getNetData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", Sp.getSp(mContext, "user").get("token"));
        map.put("span", "");
        map.put("cid_first", "");//一级分类
        map.put("cid_second", mParam1);//二级分类
        map.put("cid", "");//具体分类
        map.put("start", page);
        map.put("num", pagecount);
        Observable<ResponseEntity<List<GoodsBean>>> observable = new Novate.NetworkApiBuilder(mContext)
                .build().getRetrofit().create(UserApi.class).goodsList(map);
        RtHttp.with(mContext).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<GoodsBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<GoodsBean>> entity) {
                        List<GoodsBean> data = entity.getData();
                        // Non-null data always updates the grid, even when it is empty; null takes
                        // the else branch.
                        if (data != null) {
                            // The first reply of a view replaces the list and later replies
                            // append. Two full pages and a third page of 4 items leave 24 items in
                            // the grid.
                            if (!isLoadMore) {
                                guessList.clear();
                            }
                            guessList.addAll(data);
                            guessAdapter.setNewData(guessList);
                            // Fewer than 10 items closes load-more; exactly 10 leaves it open for
                            // one more request.
                            if (data.size() < pagecount) {
                                guessAdapter.loadMoreEnd();
                            } else {
                                guessAdapter.loadMoreComplete();
                            }
                        } else {
                            // Null data after items are shown at a later offset only ends
                            // load-more; otherwise the list is emptied so the empty view shows.
                            if (guessList.size() > 0 && page > 0) {
                                guessAdapter.loadMoreEnd();
                            } else {
                                guessList.clear();
                                guessAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls fragmentLtRv; the next onCreateView binds again and resets page to 0.
        unbinder.unbind();
    }
}
