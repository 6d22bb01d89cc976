/*
 * Shows the negotiation log for one order, loaded once from the server with the stored token and
 * the order id passed in the "oid" extra. The list is shown through an adapter over mlist, which
 * the response callback refills. A contact button opens the Meiqia customer-service chat,
 * identifying the user by the uid stored in the "user" preferences.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.NegoiateLogAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.RefundLogBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.MQGlideImageLoader4;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.meiqia.meiqiasdk.imageloader.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class NegoiateLogActivity extends BaseActivity {

    @BindView(R.id.anl_rv)
    RecyclerView anlRv;
    @BindView(R.id.anl_contact_tv)
    TextView anlContactTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;
    private List<RefundLogBean> mlist = new ArrayList<>();
    private NegoiateLogAdapter madapter;
    /**
     * Order id from the intent; -1 when the caller did not supply "oid".
     */
    private int oid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negoiate_log);
        ButterKnife.bind(this);
        mContext = this;
        oid = getIntent().getIntExtra("oid", -1);
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setToolbarTitle("协商历史");
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        // The adapter is created before the request so the callback has something to notify.
        initRv();
        getNetData();
    }

    private void getNetData() {
        UserApi userApi = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class);
        String token = Sp.getSp(mContext, "user").get("token");
        Observable<ResponseEntity<List<RefundLogBean>>> observable = userApi.orderRefundLog(token, oid);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<ResponseEntity<List<RefundLogBean>>>(new SubscriberOnNextListener<ResponseEntity<List<RefundLogBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<RefundLogBean>> o) {
                List<RefundLogBean> data = o.getData();
                // Only a non-empty reply replaces the rows; a null or empty list leaves whatever
                // is shown unchanged.
                if (data != null && data.size() > 0) {
                    mlist.clear();
                    mlist.addAll(data);
                    // mlist was passed to the adapter's constructor and is refilled in place, so
                    // notifying is enough to redraw.
                    madapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void initRv() {
        madapter = new NegoiateLogAdapter(mlist);
        anlRv.setLayoutManager(new LinearLayoutManager(mContext));
        anlRv.setAdapter(madapter);
    }

    @OnClick(R.id.anl_contact_tv)
    public void onViewClicked() {
        // Registers the image loader with MQImage before the chat screen opens.
        MQImage.setImageLoader(new MQGlideImageLoader4());
        // The uid is stored as an int and sent to the chat in its string form, so 1024 becomes
        // "1024".
        startActivity(new MQIntentBuilder(mContext).setCustomizedId(String.valueOf(Sp.getSp(mContext, "user").getInt("uid"))).build());
    }
}
