/*
 * Loads and shows the logistics record of one order: the carrier, the tracking number and a
 * timeline of steps. onCreate starts the request with the order id and the stored user token, and
 * the response handler fills the views according to the response code. The tracking number is kept
 * in deliveryNum so that a tap on it can copy it to the clipboard.
 */
package com.mimevo.qualitygoods.aty;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.OrderLogisticsAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.OrderLogisticsBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TrackLogisticsActivity extends BaseActivity {

    @BindView(R.id.atl_company_tv)
    TextView atlCompanyTv;
    @BindView(R.id.atl_num_tv)
    TextView atlNumTv;
    @BindView(R.id.atl_predict_tv)
    TextView atlPredictTv;
    @BindView(R.id.atl_timeline_tv)
    RecyclerView atlTimelineTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private Context mContext;
    /**
     * Set only by a response with code 1 or 100; it is null until such a response arrives.
     */
    private String deliveryNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_logistics);
        ButterKnife.bind(this);
        // The order id defaults to -1 when the "id" extra is missing, and it is passed to the
        // request unchanged.
        int orderid = getIntent().getIntExtra("id", -1);
        mContext = this;
        CustomToolBar ctb = new CustomToolBar(mContext, toolbar);
        ctb.setLeftBack();
        ctb.setToolbarTitle("追踪物流");
        getLogistticsData(orderid);
    }

    private void getLogistticsData(int orderid) {
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        String token = Sp.getSp(mContext, "user").get("token");
        Observable<ResponseEntity<OrderLogisticsBean>> observable = novate.getRetrofit()
                .create(UserApi.class)
                .orderLogistics(token, orderid);
        ApiSubscriber<ResponseEntity<OrderLogisticsBean>> subscriber = new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<OrderLogisticsBean>>() {
            @Override
            public void onNext(ResponseEntity<OrderLogisticsBean> orderLogisticsBeanResponseEntity) {
                OrderLogisticsBean data = orderLogisticsBeanResponseEntity.getData();
                int code = orderLogisticsBeanResponseEntity.getCode();
                // Code 1 fills the carrier, the number and the timeline list. Code 100 fills only
                // the carrier and the number and sets no list adapter. Any other code leaves the
                // screen as it was.
                if (code == 1) {
                    initRv(data);
                } else if (code == 100) {
                    atlCompanyTv.setText(data.getDelivery_com());
                    deliveryNum = data.getDelivery_num();
                    atlNumTv.setText(deliveryNum);
                }
            }
        });
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(subscriber);
    }

    private void initRv(OrderLogisticsBean data) {
        atlCompanyTv.setText(data.getDelivery_com());
        deliveryNum = data.getDelivery_num();
        atlNumTv.setText(deliveryNum);
        // The steps are copied into a new list before they go to the adapter, so the adapter does
        // not hold the bean's own list.
        List<OrderLogisticsBean.DataBean> list = new ArrayList<>();
        list.addAll(data.getData());
        OrderLogisticsAdapter adapter = new OrderLogisticsAdapter(list);
        // The layout manager and a fresh adapter are attached only here, so the timeline stays
        // blank unless a code-1 response arrives.
        atlTimelineTv.setLayoutManager(new LinearLayoutManager(mContext));
        atlTimelineTv.setAdapter(adapter);
    }

    @OnClick(R.id.atl_num_tv)
    public void onViewClicked() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //这里的字符串是要复制的内容 复制到剪切板
        ClipData clipData = ClipData.newPlainText("",deliveryNum);
        cm.setPrimaryClip(clipData);
    }
}
