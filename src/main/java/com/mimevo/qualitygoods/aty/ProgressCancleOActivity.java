/*
 * Shows the progress steps for cancelling one order, chosen by the "oid" intent extra, as a
 * vertical list, along with a customer-service link. onCreate reads the id, sets up the toolbar
 * and builds the list before starting the request, so the adapter exists when the response
 * arrives. The response is appended to mlist, which the adapter displays. The service link opens
 * the chat SDK's screen tagged with the stored user id.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.adapter.ProgressCancleOAdapter;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.CancleOProgressBean;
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

public class ProgressCancleOActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.apco_rv)
    RecyclerView apcoRv;
    private Context mContext;
    /**
     * This list is held by the adapter, so changes must be made here and followed by a notify
     * call.
     */
    private List<CancleOProgressBean> mlist = new ArrayList<>();
    private ProgressCancleOAdapter madapter;
    /**
     * Order id from the intent; it is -1 when the extra is missing.
     */
    private int oid;
    @BindView(R.id.apco_cs_tv)
    TextView apcoCsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_cancle_o);
        ButterKnife.bind(this);
        mContext = this;
        oid = getIntent().getIntExtra("oid", -1);
        // A missing or non-positive id closes the screen.
        if (oid<=0){
            finish();
        }

        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        customToolBar.setToolbarTitle("进度");
        customToolBar.setLeftBack();
        // initRv runs first so that madapter is not null when onNext fires.
        initRv();
        getNetData();
    }

    private void getNetData() {
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        // The request is made with the stored login token and this order id.
        Observable<ResponseEntity<List<CancleOProgressBean>>> observable = userApi.cancleOrderProgress(Sp.getSp(mContext, "user").get("token"), oid);
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<CancleOProgressBean>>>() {
            @Override
            public void onNext(ResponseEntity<List<CancleOProgressBean>> listResponseEntity) {
                List<CancleOProgressBean> data = listResponseEntity.getData();
                // A null or empty response leaves the list unchanged. Data is appended rather than
                // replaced, which matches the single load done here.
                if (data != null && data.size() > 0) {
                    mlist.addAll(data);
                    madapter.notifyDataSetChanged();
                }
            }
        }));
    }

    private void initRv() {
        madapter = new ProgressCancleOAdapter(mlist);
        apcoRv.setLayoutManager(new LinearLayoutManager(mContext));
        apcoRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 20 pixels below every item, on top of any offset the base class set.
                outRect.bottom = outRect.bottom + 20;
            }
        });
        apcoRv.setAdapter(madapter);
    }

    @OnClick(R.id.apco_cs_tv)
    public void onViewClicked() {
        // The image loader is set before the chat screen starts so that the SDK can load images.
        // The customised id is the stored uid as text; for example, 42 becomes "42".
        MQImage.setImageLoader(new MQGlideImageLoader4());
        startActivity(new MQIntentBuilder(mContext).setCustomizedId(String.valueOf(Sp.getSp(mContext,"user").getInt("uid"))).build());
    }
}
