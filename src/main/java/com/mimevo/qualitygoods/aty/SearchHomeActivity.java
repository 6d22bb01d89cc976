/*
 * Builds the search landing screen from three sources: locally saved search history, hot-search
 * tags from the server, and a paged grid of goods. A typed search, from the keyboard's search key
 * or the search button, is added to history and opens SearchResultActivity with the keyword and
 * bid. Tapping a history or hot tag opens it with the keyword only. History lives in Sp and is
 * redrawn on every onResume, so words saved here show up on return from the results screen. The
 * goods grid grows through the adapter's load-more callback, which advances the page offset and
 * calls getLikeData again.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mimevo.qualitygoods.adapter.GridGoodsAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.GoodsBean;
import com.mimevo.qualitygoods.bean.HotSearchBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * Function:搜索首页
 */

public class SearchHomeActivity extends BaseActivity {


    @BindView(R.id.ash_history_flexbox)
    FlexboxLayout ashHistoryFlexbox;
    @BindView(R.id.ash_back_layout)
    RelativeLayout ashBackIv;
    @BindView(R.id.ash_search_et)
    EditText ashSearchEt;
    @BindView(R.id.ash_search_tv)
    TextView ashSearchTv;
    @BindView(R.id.ash_history_layout)
    LinearLayout ashHistoryLayout;
    @BindView(R.id.ash_hot_flexbox)
    FlexboxLayout ashHotFlexbox;
    @BindView(R.id.ash_like_rv)
    RecyclerView ashLikeRv;
    @BindView(R.id.ash_guesslike_layout)
    LinearLayout ashGuesslikeLayout;
    @BindView(R.id.ash_hot_search_tv)
    TextView ashHotSearchTv;
    @BindView(R.id.ash_delete_history_iv)
    ImageView ashDeleteHistoryIv;
    private Context mContext;
    private int bid;
    private GridGoodsAdapter guessAdapter;
    /**
     * Backing list shared with the adapter. getLikeData replaces or extends it, and item clicks
     * index into it, so adapter positions line up with it.
     */
    private List<GoodsBean> guessList = new ArrayList<>();
    /**
     * Page size, also the step added to page and the threshold that marks the last page.
     */
    private int pagecount = 10;
    /**
     * Item offset sent as "start"; it starts at 0.
     */
    private int page;
    /**
     * Set by the load-more callback so getLikeData appends instead of replacing.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        ButterKnife.bind(this);
        mContext = this;
        // -1 when the caller passes no "bid". The search button and the keyboard search forward it;
        // tag searches do not.
        bid = getIntent().getIntExtra("bid", -1);
        // The adapter has to exist before getLikeData can hand results to it, so the grid is set
        // up first.
        initGuessLike();
        initEdittext();
        getHotSearchData();
        getLikeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a word saved just before opening the results
        // shows up when the user comes back.
        initHistoryData();
    }



    private void initEdittext() {
        ashSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It returns true even when the
                // field was empty, so the key is consumed either way; other actions return false
                // and get default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (TextUtils.isEmpty(ashSearchEt.getText().toString().trim())) {
                            Toast.makeText(mContext, getString(R.string.pls_input_search), Toast.LENGTH_SHORT).show();
                        } else {
                            // Hides the keyboard before the results screen opens.
                            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                            }
                            updateLocalHistory(ashSearchEt.getText().toString().trim());
                            startActivity(new Intent(SearchHomeActivity.this, SearchResultActivity.class)
                                    .putExtra("keyword", ashSearchEt.getText().toString().trim())
                                    .putExtra("bid", bid));
                        }

                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    private void getLikeData() {
        HashMap<String, Object> map = new HashMap<>();
        // The token comes from the "user" prefs, which RegisterActivity also writes. span is 3 and
        // the three category ids are sent empty.
        map.put("token", Sp.getSp(mContext, "user").get("token"));
        map.put("span", 3);
        map.put("cid_first", "");
        map.put("cid_second", "");
        map.put("cid", "");
        // "start" is the item offset (0, 10, 20...); "num" is the page size of
        // 10.
        map.put("start", page);
        map.put("num", pagecount);
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        Observable<ResponseEntity<List<GoodsBean>>> observable = novate.getRetrofit().create(UserApi.class)
                .goodsList(map);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<GoodsBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<GoodsBean>> listResponseEntity) {
                        List<GoodsBean> data = listResponseEntity.getData();
                        if (data != null) {
                            ashGuesslikeLayout.setVisibility(View.VISIBLE);
                            // A first load replaces the list and a load-more appends to it.
                            // setNewData receives the same list object the adapter already holds.
                            if (!isLoadMore) {
                                guessList.clear();
                            }
                            guessList.addAll(data);
                            guessAdapter.setNewData(guessList);
                            // A short page means nothing is left. With a page size of 10, a reply
                            // of 7 ends loading, while exactly 10 leaves the footer ready for
                            // another request, which may then come back empty.
                            if (data.size() < pagecount) {
                                guessAdapter.loadMoreEnd();
                            } else {
                                guessAdapter.loadMoreComplete();
                            }
                        } else {
                            // A null reply after earlier pages ends loading and keeps what is
                            // shown. On the first page it empties the list, so the adapter's empty
                            // view appears.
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

    private void getHotSearchData() {
        Novate novate = new Novate.NetworkApiBuilder(this)
                .build();
        Observable<ResponseEntity<List<HotSearchBean>>> hotSearch = novate.getRetrofit()
                .create(UserApi.class)
                .getHotSearch(Sp.getSp(this, "user").get("token"));
        RtHttp.with(this)
                .setObservable(hotSearch)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<HotSearchBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<HotSearchBean>> entity) {
                        // The heading and tags are filled only when the server returns data. Tags
                        // are appended without clearing the flexbox, and this method runs once,
                        // from onCreate.
                        if (entity.getData() != null) {
                            ashHotSearchTv.setText(R.string.hot_search);
                            initHotSearch(entity.getData());
                        }
                    }
                }));
    }

    private void initHotSearch(List<HotSearchBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // Each hot term becomes a one-line tag, cut off at the end. Padding and margins are in
            // raw pixels.
            TextView textview = new TextView(this);
            textview.setText(data.get(i).getName());
            textview.setBackground(getResources().getDrawable(R.drawable.shape_one_quater_tag_tv));
            textview.setPadding(16, 6, 16, 6);
            textview.setMaxLines(1);
            textview.setEllipsize(TextUtils.TruncateAt.END);
            //设置子控件点击事件
            textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag's own text becomes the keyword; unlike a typed search, no bid is
                    // passed.
                    SearchHomeActivity.this.startActivity(new Intent(SearchHomeActivity.this, SearchResultActivity.class)
                            .putExtra("keyword",TextUtils.isEmpty(((TextView)v).getText())?"":((TextView) v).getText()));
                }
            });
            ashHotFlexbox.addView(textview);
            // Layout params are read only after addView, because FlexboxLayout supplies its own
            // LayoutParams when the child is added; before that getLayoutParams returns null.
            // setOrder(i) keeps the server's order.
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams)
                    textview.getLayoutParams();
            //设置Flexbox布局参数
            layoutParams.setOrder(i);
            layoutParams.setMargins(10, 20, 0, 0);
            textview.setLayoutParams(layoutParams);
        }
    }

    private void initGuessLike() {
        guessAdapter = new GridGoodsAdapter(guessList);
        ashLikeRv.setLayoutManager(new GridLayoutManager(this, 2));
        ashLikeRv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 20 px on its left and bottom. The right-hand column, at odd
                // positions, also gets 20 px on the right: for position 1, (1 + 1) % 2 == 0.
                int position = parent.getChildLayoutPosition(view);
                outRect.left += 20;
                outRect.bottom += 20;
                if ((position + 1) % 2 == 0) {
                    outRect.right += 20;
                }


            }
        });
        // bindToRecyclerView comes before setEmptyView because the empty view is inflated from a
        // layout id against the bound RecyclerView.
        guessAdapter.bindToRecyclerView(ashLikeRv);
        guessAdapter.setEmptyView(R.layout.item_empty_view);
        guessAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page goes up before the request, so start runs 0 first, then 10, 20 and so on.
                isLoadMore = true;
                page += pagecount;
                getLikeData();
            }
        }, ashLikeRv);
        ashLikeRv.setAdapter(guessAdapter);
        guessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes guessList directly, which matches the adapter because the
                // adapter holds this same list.
                startActivity(new Intent(mContext, GoodsDetailActivity.class)
                        .putExtra("gid", guessList.get(position).getId()));
            }
        });
    }

    private void initHistoryData() {
        List<String> searchWords = Sp.getSearchWords(mContext);
        // Null and empty history both hide the whole section.
        if (searchWords != null && searchWords.size() > 0) {
            ashHistoryLayout.setVisibility(View.VISIBLE);
            ashHistoryFlexbox.setVisibility(View.VISIBLE);
            // Old tags are removed first, because this runs on every onResume and after a clear;
            // without this the tags would pile up.
            ashHistoryFlexbox.removeAllViews();
            // Tags follow the stored order, which updateLocalHistory keeps oldest first.
            for (int i = 0; i < searchWords.size(); i++) {
                TextView textview = new TextView(this);
                textview.setText(searchWords.get(i));
                textview.setBackground(getResources().getDrawable(R.drawable.shape_one_quater_tag_tv));
                textview.setPadding(16, 6, 16, 6);
                textview.setMaxLines(1);
                textview.setEllipsize(TextUtils.TruncateAt.END);
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchHomeActivity.this.startActivity(new Intent(SearchHomeActivity.this, SearchResultActivity.class)
                                .putExtra("keyword",TextUtils.isEmpty(((TextView)v).getText())?"":((TextView) v).getText()));
                    }
                });
                ashHistoryFlexbox.addView(textview);
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams)
                        textview.getLayoutParams();
                //设置Flexbox布局参数
                layoutParams.setOrder(i);
                layoutParams.setMargins(10, 20, 0, 0);
                textview.setLayoutParams(layoutParams);
            }


        } else {
            ashHistoryLayout.setVisibility(View.GONE);
            ashHistoryFlexbox.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.ash_back_layout, R.id.ash_search_tv,R.id.ash_delete_history_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ash_back_layout:
                finish();
                break;
            case R.id.ash_search_tv:
                // This path uses the text as typed, untrimmed, both for the empty check and as the
                // keyword.
                String keyword = ashSearchEt.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(mContext, R.string.pls_input_search, Toast.LENGTH_SHORT).show();
                } else {
                    updateLocalHistory(ashSearchEt.getText().toString());
                    startActivity(new Intent(SearchHomeActivity.this, SearchResultActivity.class)
                            .putExtra("keyword", TextUtils.isEmpty(keyword)?"":keyword)
                            .putExtra("bid",bid));
                }
                break;
            case R.id.ash_delete_history_iv:
                // Clears the "history" prefs, then redraws the section from whatever
                // Sp.getSearchWords now returns.
                Sp.getSp(mContext, "history").clear();
                initHistoryData();
                break;
        }
    }

    /**
     * Keeps at most 10 distinct words, oldest first. A word already present, matched exactly and
     * case-sensitively, leaves the order unchanged. A new word is appended, and when 10 are stored
     * the oldest, at index 0, is dropped first. Example: with ten words saved, searching "tea"
     * removes the first word and adds "tea" last, leaving ten. The list is saved back in every
     * case.
     */
    private void updateLocalHistory(String keyword) {
        List<String> searchWords = Sp.getSearchWords(mContext);
        if (searchWords != null) {
            boolean isExits = false;
            for (int i = 0; i < searchWords.size(); i++) {
                if (searchWords.get(i).equals(keyword)) {
                    isExits = true;
                }
            }
            if (!isExits) {
                if (searchWords.size() >= 10) {
                    searchWords.remove(0);
                }
                searchWords.add(keyword);
            }
            Sp.saveSearchWords(mContext, searchWords);
        } else {
            // With no saved list yet, a new one is started with this single word.
            List<String> history = new ArrayList<>();
            history.add(keyword);
            Sp.saveSearchWords(mContext, history);
        }
    }
}
