/*
 * Shows every brand in one vertical list split into letter sections, with a side bar that jumps to
 * a letter. onCreateView binds the views, sets up the adapter over the shared list mList, starts
 * the network request and wires up the side bar. When the reply arrives, handleData rebuilds mList
 * as a header row followed by brand rows for each group, then tells the adapter to refresh. A
 * side-bar touch shows the chosen letter in an overlay, schedules the overlay to hide after half a
 * second, and scrolls the matching header to the top. Tapping a brand row opens BrandActivity with
 * that brand's id.
 */
package com.mimevo.qualitygoods.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.BrandSectionAdapter;
import com.mimevo.qualitygoods.aty.BrandActivity;
import com.mimevo.qualitygoods.bean.BrandHeadBean;
import com.mimevo.qualitygoods.bean.ClassifyBrandBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomItemDecoration;
import com.mimevo.qualitygoods.view.CustomSideBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import rx.Observable;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BrandFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BrandFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.brand_list)
    RecyclerView brandList;
    @BindView(R.id.custom_side_bar)
    CustomSideBar customSideBar;
    @BindView(R.id.select_char_tv)
    TextView selectCharTv;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those two calls.
     */
    Unbinder unbinder;

    /**
     * Handed to the adapter in initRv and afterwards only cleared and refilled in place. The row
     * positions used by the click listener and the side-bar search index into this list.
     */
    private ArrayList<BrandHeadBean> mList = new ArrayList<>();
    private BrandSectionAdapter sectionAdapter;

    /**
     * Section labels in display order. Index 0 is "#" and index n, for n of 1 or more, is the nth
     * letter, matching the order in which handleData adds groups.
     */
    private String[] character = new String[]{
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    /**
     * Created along with the fragment, so it runs on that thread's looper. Only message 1002 does
     * anything: it hides the letter overlay.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1002) {
                selectCharTv.setVisibility(View.INVISIBLE);
            }
        }
    };

    public BrandFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the argument bundle, which the platform keeps when the fragment is
     * recreated, instead of passing them through a constructor.
     */
    public static BrandFragment newInstance(String param1, String param2) {
        BrandFragment fragment = new BrandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was made with the plain constructor; both fields
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_brand, container, false);
        // Binding must come before initRv and the listener setup, which use brandList,
        // customSideBar and selectCharTv.
        unbinder = ButterKnife.bind(this, view);
        // The adapter must exist before getBrandList, because handleData calls
        // notifyDataSetChanged on it when the reply arrives.
        initRv();
        getBrandList();
        customSideBar.setRefreshListener(new CustomSideBar.RefreshCenterText() {
            @Override
            public void renewText(String text) {
                // The overlay shows the chosen letter, and a 1002 message sent through myHandler
                // hides it 500 ms later.
                selectCharTv.setVisibility(View.VISIBLE);
                selectCharTv.setText(text);
                myHandler.sendEmptyMessageDelayed(1002, 500);
                // position counts the rows seen so far, so a matching header sits at index
                // position - 1. Example: for rows [#, b1, A, a1, a2, B], touching "B" stops at the
                // sixth row with position 6 and scrolls to index 5. A letter with no section finds
                // no header, and the list stays where it is.
                int position = 0;
                for (BrandHeadBean brandHeadBean : mList) {
                    position++;
                    if (brandHeadBean.isHeader && brandHeadBean.header.equals(text)) {
                        ((LinearLayoutManager) brandList.getLayoutManager()).scrollToPositionWithOffset(position - 1, 0);
                        break;
                    }
                }
            }
        });
        return view;
    }

    private void getBrandList() {
        // Sends the value stored under "token" in Sp's "user" store with the request; the result
        // is an observable that RtHttp subscribes to.
        Observable<ResponseEntity<ClassifyBrandBean>> objectObservable = new Novate.NetworkApiBuilder(getActivity()).build().getRetrofit().create(UserApi.class)
                .getBrandList(Sp.getSp(getActivity(), "user").get("token"));
        // handleData runs from onNext with the reply's data, so the list stays empty until the
        // reply arrives.
        RtHttp.with(getActivity()).setObservable(objectObservable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<ClassifyBrandBean>>() {
            @Override
            public void onNext(ResponseEntity<ClassifyBrandBean> entity) {
                ClassifyBrandBean classifyBrandBean = entity.getData();
                handleData(classifyBrandBean);
            }
        }));
    }

    //处理数据
    private void handleData(ClassifyBrandBean classifyBrandBean) {
        // Clearing first means a repeated reply replaces the rows instead of adding to them.
        mList.clear();
        // Groups go in the order of the character array, with "#" first. Each present group adds
        // one header row labelled character[i], then one row per brand. A null group adds nothing,
        // but an empty list still adds a header with no rows beneath it. Example: "#" = null, A =
        // [x], B = [] gives rows [A, x, B].
        if (classifyBrandBean.get_$170() != null) {
            mList.add(new BrandHeadBean(true, character[0]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.get_$170())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getA() != null) {
            mList.add(new BrandHeadBean(true, character[1]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getA())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getB() != null) {
            mList.add(new BrandHeadBean(true, character[2]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getB())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getC() != null) {
            mList.add(new BrandHeadBean(true, character[3]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getC())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getD() != null) {
            mList.add(new BrandHeadBean(true, character[4]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getD())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getE() != null) {
            mList.add(new BrandHeadBean(true, character[5]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getE())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getF() != null) {
            mList.add(new BrandHeadBean(true, character[6]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getF())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getG() != null) {
            mList.add(new BrandHeadBean(true, character[7]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getG())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getH() != null) {
            mList.add(new BrandHeadBean(true, character[8]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getH())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getI() != null) {
            mList.add(new BrandHeadBean(true, character[9]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getI())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getJ() != null) {
            mList.add(new BrandHeadBean(true, character[10]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getJ())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getK() != null) {
            mList.add(new BrandHeadBean(true, character[11]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getK())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getL() != null) {
            mList.add(new BrandHeadBean(true, character[12]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getL())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getM() != null) {
            mList.add(new BrandHeadBean(true, character[13]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getM())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getN() != null) {
            mList.add(new BrandHeadBean(true, character[14]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getN())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getO() != null) {
            mList.add(new BrandHeadBean(true, character[15]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getO())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getP() != null) {
            mList.add(new BrandHeadBean(true, character[16]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getP())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getQ() != null) {
            mList.add(new BrandHeadBean(true, character[17]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getQ())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getR() != null) {
            mList.add(new BrandHeadBean(true, character[18]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getR())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getS() != null) {
            mList.add(new BrandHeadBean(true, character[19]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getS())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getT() != null) {
            mList.add(new BrandHeadBean(true, character[20]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getT())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getU() != null) {
            mList.add(new BrandHeadBean(true, character[21]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getU())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getV() != null) {
            mList.add(new BrandHeadBean(true, character[22]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getV())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getW() != null) {
            mList.add(new BrandHeadBean(true, character[23]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getW())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getX() != null) {
            mList.add(new BrandHeadBean(true, character[24]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getX())
                mList.add(new BrandHeadBean(bb));
        }
        if (classifyBrandBean.getY() != null) {
            mList.add(new BrandHeadBean(true, character[25]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getY())
                mList.add(new BrandHeadBean(bb));
        }
        // Z is the last group and uses index 26, the final entry of character.
        if (classifyBrandBean.getZ() != null) {
            mList.add(new BrandHeadBean(true, character[26]));
            for (ClassifyBrandBean.BrandBean bb : classifyBrandBean.getZ())
                mList.add(new BrandHeadBean(bb));
        }
        // A single refresh after all the groups are added. Positions used for clicks and side-bar
        // jumps refer to this rebuilt list.
        sectionAdapter.notifyDataSetChanged();
    }

    private void initRv() {
        // The first layout is for brand rows and the second for header rows. Both are passed with
        // mList itself, which supplies the rows.
        sectionAdapter = new BrandSectionAdapter(R.layout.item_brand_content_layout, R.layout.item_brand_header_layout, mList);
        brandList.setLayoutManager(new LinearLayoutManager(getActivity()));
        brandList.setAdapter(sectionAdapter);
        brandList.addItemDecoration(new CustomItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry no brand in t, so taps on them are ignored; a brand tap passes
                // the brand's id as the "bid" extra.
                if (!mList.get(position).isHeader) {
                    startActivity(new Intent(getActivity(), BrandActivity.class).putExtra("bid", mList.get(position).t.getId()));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The overlay's hiding message must not outlive the views it hides.
        myHandler.removeMessages(1002);
        // Runs after the pending hide message is cleared; once unbound, the bound fields no longer
        // refer to views.
        unbinder.unbind();
    }
}
