/*
 * Shows one first-level category as a page: a picture banner, a five-column grid of its
 * sub-categories and a two-column goods grid that grows by load-more. onCreateView binds the
 * views, resets paging and fires three separate requests for the banner, the sub-categories and
 * the first goods page. Each reply fills a list the fragment owns and notifies that list's
 * adapter. The goods list mList, the offset page and the flag isLoadMore are shared by getNetData
 * and the load-more listener. Taps open goods detail, a brand page or the second-level goods
 * screen, carrying the category id and title from the arguments.
 */
package com.mimevo.qualitygoods.frag;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.GridGoodsAdapter;
import com.mimevo.qualitygoods.adapter.LevelTwomenuAdapter;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.aty.GoodsDetailActivity;
import com.mimevo.qualitygoods.aty.LevelTwoGoodActivity;
import com.mimevo.qualitygoods.bean.BannerBean;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.bean.HomeMenuBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.BannerGlideLoader;
import com.mimevo.qualitygoods.util.Sp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import rx.Observable;

public class DigitalFragment extends Fragment {
    /**
     * Bundle keys for the category id (an int, sent as cid_first and cid) and the category title
     * (a String, shown in the second title and passed on as title).
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private int mParam1;
    private String mParam2;

    /**
     * Set from the host activity in onAttach and cleared in onDetach, so onButtonPressed forwards
     * only while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.artwork_banner)
    Banner artworkBanner;
    @BindView(R.id.levelTwo_rv)
    RecyclerView levelTwoRv;
    @BindView(R.id.fragment_good_rv)
    RecyclerView fragmentGoodRv;
    @BindView(R.id.fd_secondtitle_tv)
    TextView fdSecondtitleTv;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind, which nulls the
     * four bound view fields.
     */
    Unbinder unbinder;
    private Context mContext;
    private LevelTwomenuAdapter levelTwomenuAdapter;
    private GridGoodsAdapter mAdapter;//商品列表适配器
    /**
     * Backing list of the sub-category adapter; getSonClassify refills this same object, so the
     * adapter never needs a new list.
     */
    private ArrayList<HomeMenuBean> leveltwoList = new ArrayList<>();
    /**
     * Entries from the last successful banner reply; the click listener looks up the tapped banner
     * here by position.
     */
    private List<BannerBean> bannerBeans;//banner图集合

    /**
     * Goods shown in the grid; it is the same object handed to GridGoodsAdapter, and getNetData
     * clears it or appends to it.
     */
    private List<GoodsBean> mList = new ArrayList<>();
    /**
     * False for the first request of each view and true once load-more fires; it tells the reply
     * whether to replace the list or append to it.
     */
    private boolean isLoadMore;
    /**
     * Item offset sent as start, not a page number; it grows by pagecount on each load-more.
     */
    private int page = 0;
    /**
     * Page size sent as num; a reply shorter than this ends load-more.
     */
    private int pagecount = 10;

    public DigitalFragment() {

    }

    /**
     * Packs the category id and title into the arguments, which the fragment keeps when the system
     * recreates it; onCreate reads them back.
     */
    public static DigitalFragment newInstance(int param1, String param2) {
        DigitalFragment fragment = new DigitalFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays 0 and the title stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_digital, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host activity serves as the context for preferences, network calls and intents.
        mContext = getActivity();
        // The pager gives this same fragment a new view when it comes back into reach: the goods
        // start over from the first page.
        page = 0;
        isLoadMore = false;
        // The second title is the category title followed by the fixed suffix 热卖.
        StringBuilder stringBuilder = new StringBuilder(mParam2).append("热卖");
        fdSecondtitleTv.setText(stringBuilder);

        // Each adapter is created before the request that fills it, so its reply always finds the
        // adapter in place.
        initLeveltwoRv();
        getBanner(mParam1);
        getSonClassify(mParam1);
        initRv();
        getNetData();

        return view;
    }

    /**
     * Loads one page of goods for this first-level category. The second-level and leaf ids are
     * sent empty. Here "start" is an item offset: 0 first, then 10, 20 and so on as load-more fires.
     */
    private void getNetData() {
        HashMap<String, Object> map = new HashMap<>();
        // The token comes from the "user" preferences store through Sp.
        map.put("token", Sp.getSp(mContext, "user").get("token"));
        map.put("span", "2");
        map.put("cid_first", mParam1);//一级分类
        map.put("cid_second", "");//二级分类
        map.put("cid", "");//具体分类
        map.put("start", page);
        map.put("num", pagecount);
        Observable<ResponseEntity<List<GoodsBean>>> observable = new Novate.NetworkApiBuilder(mContext)
                .build().getRetrofit().create(UserApi.class).goodsList(map);
        RtHttp.with(mContext).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<GoodsBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<GoodsBean>> entity) {
                        List<GoodsBean> goodsBeans = entity.getData();
                        // Non-null data always updates the grid, even when it is empty; only null
                        // data takes the else branch.
                        if (goodsBeans != null) {
                            // The first reply of a view replaces the list and load-more replies
                            // append to it. For example, after two load-mores the list holds the
                            // items at offsets 0, 10 and 20.
                            if (!isLoadMore) {
                                mList.clear();
                            }
                            mList.addAll(goodsBeans);
                            // setNewData always receives the same mList, so the adapter shows the
                            // whole accumulated list.
                            mAdapter.setNewData(mList);
                            // A short page means the last page: 7 of 10 items hides load-more for
                            // good. Exactly 10 keeps it armed, so a final full page costs one more
                            // request.
                            if (goodsBeans.size() < pagecount) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else {
                            // Null data on a later offset only ends load-more and keeps what is
                            // shown; on the first page it empties the list so the empty view
                            // appears.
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

    /**
     * Builds the two-column goods grid with its spacing, empty view, load-more and item taps.
     */
    private void initRv() {
        mAdapter = new GridGoodsAdapter(mList);
        fragmentGoodRv.setLayoutManager(new GridLayoutManager(mContext,2));
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 20 px on the left and bottom. Positions 1, 3, 5 and so on, the
                // right column when each item takes one span, also get 20 px on the right.
                int position = parent.getChildLayoutPosition(view);
                outRect.left += 20;
                outRect.bottom += 20;
                if ((position + 1) % 2 == 0) {
                    outRect.right += 20;
                }
            }
        };
        fragmentGoodRv.addItemDecoration(itemDecoration);
        mAdapter.bindToRecyclerView(fragmentGoodRv);
        mAdapter.setEmptyView(R.layout.item_empty_view);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the next page and switches onNext into append
                // mode.
                isLoadMore = true;
                page += pagecount;
                getNetData();
            }
        }, fragmentGoodRv);
        fragmentGoodRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes mList, the adapter's own data list, to get the goods
                // id sent as gid.
                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("gid", mList.get(position).getId()));
            }
        });
    }

    /**
     * A tap opens LevelTwoGoodActivity with the category title, the category id as pid and the
     * tapped index as tabpos rather than the sub-category's own id.
     */
    private void initLeveltwoRv() {
        levelTwomenuAdapter = new LevelTwomenuAdapter(leveltwoList);
        levelTwoRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        levelTwoRv.setAdapter(levelTwomenuAdapter);
        levelTwomenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), LevelTwoGoodActivity.class)
                        .putExtra("title", mParam2).putExtra("pid", mParam1)
                        .putExtra("tabpos", position));
            }
        });
    }

    /**
     * Fetches the sub-categories of cid with the stored token and refills leveltwoList in place.
     */
    private void getSonClassify(int cid) {
        Observable<ResponseEntity<List<HomeMenuBean>>> observable = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(UserApi.class).getClassifyList(Sp.getSp(getActivity(), "user").get("token"), cid);
        RtHttp.with(getActivity()).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<HomeMenuBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<HomeMenuBean>> entity) {
                        List<HomeMenuBean> data = entity.getData();
                        // An empty or failed reply leaves the current menu as it is instead of
                        // clearing it.
                        if (entity.getCode() == 1 && data.size() > 0) {
                            leveltwoList.clear();
                            leveltwoList.addAll(data);
                            levelTwomenuAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * Fetches the banner entries of cid and shows their pic images as an auto-playing banner.
     */
    private void getBanner(int cid) {
        Observable<ResponseEntity<List<BannerBean>>> observable = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(UserApi.class).getClassifyBanner(Sp.getSp(getActivity(), "user").get("token"), cid);
        RtHttp.with(getActivity()).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<BannerBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<BannerBean>> entity) {
						// The banner is filled only when the response code is 1. Any other code,
						// or a reply after the view is gone, leaves it unchanged.
						if (entity.getCode() == 1 && artworkBanner != null) {
                            bannerBeans = entity.getData();
                            // URLs are collected in banner order, so banner position n maps to
                            // bannerBeans.get(n) in the click handler.
                            Iterator<BannerBean> iterator = bannerBeans.iterator();
                            List<String> imageUrls = new ArrayList<>();
                            while (iterator.hasNext()) {
                                imageUrls.add(iterator.next().getPic());
                            }
                            artworkBanner.setImages(imageUrls).setImageLoader(new BannerGlideLoader()).start().isAutoPlay(true);
							//设置点击
                            artworkBanner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    BannerBean bannerBean = bannerBeans.get(position);
                                    // Only entries with a positive id navigate: type 1 opens a
                                    // brand page with bid and type 2 opens goods detail with gid.
                                    // Any other type does nothing.
                                    if (bannerBean.getId() > 0) {
                                        switch (bannerBean.getType()) {
                                            case 1: //品牌Brand
                                                startActivity(new Intent(mContext, BrandActivity.class)
                                                        .putExtra("bid", bannerBeans.get(position).getId()));
                                                break;
                                            case 2:
                                                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                                                        .putExtra("gid", bannerBeans.get(position).getId()));
                                                break;
                                        }
                                    }
                                }
                            });
                        }
                    }
                }));
    }


    /**
     * Passes the uri to the host only while the fragment is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attaching fail at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a banner reply that arrives after this finds artworkBanner null
        // and is skipped by the check in getBanner.
        unbinder.unbind();
    }

    /**
     * Callback that the host activity must implement to receive the uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
