/*
 * Lets the user cancel an order. The order id "oid" comes from the intent, and getReasons loads
 * the list of cancellation reasons into optionsItems. Tapping the select row opens a one-column
 * picker over that list once it has items; a choice stores the reason text and its id. Commit
 * sends the request only after a reason has been chosen; the response opens
 * ProgressCancleOActivity for the same order and closes this screen.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.CancleReasonBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class CancleOrderActivity extends BaseActivity {

    private Context mContext;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aco_reason_tv)
    TextView acoReasonTv;
    @BindView(R.id.aco_select_layout)
    LinearLayout acoSelectLayout;
    @BindView(R.id.aco_commit_tv)
    TextView acoCommitTv;

    /**
     * Reasons for the picker; it is replaced only when a response carries a non-empty list, so a
     * null or empty reply keeps whatever was there.
     */
    private ArrayList<CancleReasonBean> optionsItems = new ArrayList<>();
    private int oid;
    /**
     * Stays 0 until a reason is picked, and commit does nothing while it is 0 or below.
     */
    private int reasonId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_order);
        ButterKnife.bind(this);
        mContext = this;
        oid = getIntent().getIntExtra("oid",-1);
        // An oid that is missing (default -1) or not positive ends the activity.
        if (oid<=0){
            finish();
        }
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setLeftBack();
        customToolBar.setToolbarTitle(getString(R.string.my_order));
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        getReasons();
    }


    private void getReasons() {
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        Observable<ResponseEntity<List<CancleReasonBean>>> observable = novate.getRetrofit().create(UserApi.class)
                .cancleOrderReason(Sp.getSp(mContext, "user").get("token"));
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<List<CancleReasonBean>>>() {
                    @Override
                    public void onNext(ResponseEntity<List<CancleReasonBean>> t) {
                        List<CancleReasonBean> data = t.getData();
                        if (data != null && data.size() > 0) {
                            optionsItems.clear();
                            optionsItems.addAll(data);
                        }
                    }
                }));
    }

    @OnClick({R.id.aco_select_layout, R.id.aco_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aco_select_layout:
                // The picker is not opened until the reasons have arrived.
                if (optionsItems.size() == 0) {
                    return;
                }
                showPicker();
                break;
            case R.id.aco_commit_tv:
                if (reasonId>0){
                    cancleOrder();
                }

                break;
        }
    }

    private void cancleOrder() {
        // The chosen reason goes in the request body under "cancel_id"; the order id is passed as
        // a separate argument.
        Map<String,Object> map = new HashMap<>();
        map.put("cancel_id",reasonId);
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        Observable<ResponseEntity<Object>> observable = novate.getRetrofit().create(UserApi.class)
                .cancleOrder(Sp.getSp(mContext, "user").get("token"),oid,map);
        RtHttp.with(mContext)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> t) {
                        // Any delivered response moves to the progress screen with the same oid
                        // and removes this screen from the back stack.
                        startActivity(new Intent(mContext,ProgressCancleOActivity.class).putExtra("oid",oid));
                        finish();
                    }
                }));
    }

    private void showPicker() {
        // options1 indexes optionsItems directly, because the picker is given that same list;
        // option2 and options3 are unused with a single column.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                acoReasonTv.setText(optionsItems.get(options1).getReason());
                reasonId = optionsItems.get(options1).getId();
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.main_color))//取消按钮文字颜色
                .setSubmitText("确定")//确定按钮文字
                .setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setSubCalSize(18)//确定和取消文字大小
                .build();
        pvOptions.setPicker(optionsItems);
        pvOptions.show();

    }
}
