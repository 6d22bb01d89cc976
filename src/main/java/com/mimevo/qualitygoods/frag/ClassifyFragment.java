/*
 * Shows a two-pane category browser: first-level categories on the left and, on the right, a
 * three-column grid of the selected category's second-level groups with their children. Creating
 * the view sets up both adapters and then requests the first level. That reply selects the first
 * entry and requests its second level. A left tap moves the selection and requests again, and
 * rightId ensures that only the reply for the latest request fills the right pane. Tapping a
 * non-header cell on the right opens a third-level goods screen for it.
 */
package com.mimevo.qualitygoods.frag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.ClassifyLeftAdapter;
import com.mimevo.qualitygoods.adapter.ClassifyRightAdapter;
import com.mimevo.qualitygoods.aty.ThirdLevelGoodActivity;
import com.mimevo.qualitygoods.bean.FirstClassifyBean;
import com.mimevo.qualitygoods.bean.SecondClassifyBean;
import com.mimevo.qualitygoods.bean.SecondClassifySectionBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemTendpDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 分类的fragment
 */
public class ClassifyFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.ac_left_rv)
    RecyclerView acLeftRv;
    @BindView(R.id.ac_right_rv)
    RecyclerView acRightRv;
    Unbinder unbinder;
    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;
    /**
     * Both lists belong to this fragment and are handed to the adapters, which show them directly;
     * each reply refills them in place.
     */
    private ArrayList<FirstClassifyBean> leftList = new ArrayList<>();
    private ArrayList<SecondClassifySectionBean> rightList = new ArrayList<>();
    /**
     * The left category whose second level was asked for last; only its reply fills the right
     * pane.
     */
    private int rightId;

    public ClassifyFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two strings into arguments so they survive recreation through the empty
     * constructor.
     */
    public static ClassifyFragment newInstance(String param1, String param2) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Both adapters must exist before getLeftData, since its reply and the second-level reply
        // it triggers write into them.
        initLeftAdapter();
        initRightAdapter();
        getLeftData();
        return view;
    }

    /**
     * right试配器
     */
    private void initRightAdapter() {
        rightAdapter = new ClassifyRightAdapter(R.layout.item_classify_content_layout
                , R.layout.item_classify_section_head_layout, rightList);
        // Three cells per row.
        acRightRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        acRightRv.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Section headers only label a group; only child cells open the next screen, with
                // their name as title and their id as cid.
                SecondClassifySectionBean item = rightList.get(position);
                if (!item.isHeader) {
                    startActivity(new Intent(getActivity(), ThirdLevelGoodActivity.class)
                            .putExtra("title", item.t.getClassify_name())
                            .putExtra("cid", item.t.getId()));
                }
            }
        });
    }

    private void getLeftData() {
        UserApi userApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit()
                .create(UserApi.class);
        Observable<ResponseEntity<List<FirstClassifyBean>>> firstLevelClassify =
                userApi.getFirstLevelClassify(Sp.getSp(getActivity(), "user").get("token"));
        RtHttp.with(getActivity()).setObservable(firstLevelClassify)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<FirstClassifyBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<FirstClassifyBean>> firstLevelClassifyEntity) {
                // Code 1 is treated as success; any other code leaves the left list as it was.
                if (1 == firstLevelClassifyEntity.getCode()) {
                    List<FirstClassifyBean> data = firstLevelClassifyEntity.getData();
                    // The first entry starts checked and its second level is requested at once; an
                    // empty reply requests nothing, and the right pane keeps what it had.
                    if (data.size() > 0) {
                        data.get(0).setChecked(true);
                        getRightData(data.get(0).getId());
                    }
                    // The reply replaces the list, which a new view of this fragment still holds.
                    leftList.clear();
                    for (FirstClassifyBean firstClassifyBean : data) {
                        leftList.add(firstClassifyBean);
                    }
                    leftAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * 获取第二级分类
     */
    private void getRightData(int id) {
        // Recorded before the request so that a reply for an earlier id can be recognized. E.g.
        // tapping ids 3 then 5 sets rightId to 5; if the reply for 3 arrives last, 3 != 5 and it
        // is dropped.
        rightId = id;
        UserApi userApi = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit()
                .create(UserApi.class);
        Observable<ResponseEntity<List<SecondClassifyBean>>> secondClassify = userApi
                .getSecondClassify(Sp.getSp(getActivity(), "user").get("token"), id);
        RtHttp.with(getActivity()).setObservable(secondClassify).subscriber(new ApiSubscriber<>(
                new SubscriberOnNextListener<ResponseEntity<List<SecondClassifyBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<SecondClassifyBean>> secondClassifyEntity) {
                List<SecondClassifyBean> data = secondClassifyEntity.getData();
                if (1 == secondClassifyEntity.getCode() && id == rightId) {
                    handleRightData(data);
                }
            }
        }));
    }

    /**
     * 处理右侧数据
     */
    private void handleRightData(List<SecondClassifyBean> data) {
        rightList.clear();
        // Counts headers: the first group gets 0, the second 1, and so on; child cells get no
        // index.
        int type = 0;
        for (SecondClassifyBean datum : data) {
            // Each second-level category becomes a header row followed by one cell per child, and
            // a null child list gives a header alone. E.g. categories with 2 and 0 children give
            // header, cell, cell, header.
            SecondClassifySectionBean secondClassifySectionBean = new SecondClassifySectionBean(true,
                    type, datum.getId(), datum.getClassify_name());
            type++;
            rightList.add(secondClassifySectionBean);
            if (datum.getChild() != null) {
                for (int j = 0; j < datum.getChild().size(); j++) {
                    SecondClassifySectionBean s1 = new SecondClassifySectionBean
                            (datum.getChild().get(j));
                    rightList.add(s1);
                }
            }
        }
        // rightList was cleared and refilled in place and is passed to the adapter again to redraw
        // the pane.
        rightAdapter.setNewData(rightList);
    }

    /**
     * left试配器
     */
    private void initLeftAdapter() {
        leftAdapter = new ClassifyLeftAdapter(leftList);
        acLeftRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        acLeftRv.setAdapter(leftAdapter);
        acLeftRv.addItemDecoration(new CustomItemTendpDecoration(getActivity(), getResources()
                .getDrawable(R.drawable.shape_classify_left_divider), 1));
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one entry stays checked: all are cleared, the tapped one is set, and then
                // the adapter redraws.
                for (FirstClassifyBean firstClassifyBean : leftList) {
                    firstClassifyBean.setChecked(false);
                }
                FirstClassifyBean item = leftList.get(position);
                item.setChecked(true);
                leftAdapter.notifyDataSetChanged();
                // Requests the tapped category's second level; its reply replaces the right pane
                // only if no later tap has changed rightId.
                getRightData(item.getId());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the two lists stay as fields and are shown again by the
        // adapters built in the next onCreateView.
        unbinder.unbind();
    }
}
