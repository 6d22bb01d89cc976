/*
 * Lets the user pay for just-created orders with Alipay. onCreate reads the order list from the
 * intent, shows the summed price and the first order's receiver, and gathers every order id into
 * orderids. Tapping the Alipay row requests payment parameters from the server for those ids and
 * hands them to PayTask on a worker thread. The result comes back through mHandler on the main
 * thread. A resultStatus of 9000 opens PayResultActivity with the same order list. Leaving by the
 * back arrow or the back key opens MyOrderActivity with tabpos 1.
 */
package com.mimevo.qualitygoods.aty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.AlipayBean;
import com.mimevo.qualitygoods.bean.OrderCreateBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class PayonlineActivity extends BaseActivity {

    @BindView(R.id.ap_paytime_tiptv)
    TextView apPaytimeTiptv;
    @BindView(R.id.ap_money_tv)
    TextView apMoneyTv;
    @BindView(R.id.ap_paymoney_tv)
    TextView apPaymoneyTv;
    @BindView(R.id.ap_userinfo_onetv)
    TextView apUserinfoOnetv;
    @BindView(R.id.ap_userinfo_twotv)
    TextView apUserinfoTwotv;
    @BindView(R.id.ap_usermobile_onetv)
    TextView apUsermobileOnetv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ap_header_tv)
    TextView apHeaderTv;

    long deadline = 2 * 60 * 60;//超时时间为2小时
    private Context mContext;
    /**
     * Tags the message the pay thread posts, so handleMessage can tell it from any other message.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Kept after onCreate so a successful payment can forward the same orders to
     * PayResultActivity.
     */
    private ArrayList<OrderCreateBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payonline);
        ButterKnife.bind(this);
        mContext = PayonlineActivity.this;

        CustomToolBar customToolBar = new CustomToolBar(PayonlineActivity.this, toolbar);
        customToolBar.setToolbarTitle(getString(R.string.pay_online));
        customToolBar.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(mContext, MyOrderActivity.class)
                        .putExtra("tabpos", 1));
                PayonlineActivity.this.finish();
            }
        });
        customToolBar.setBottomLineVisibility(View.VISIBLE);

        // Must hold at least one order: a null list fails in the loop below and an empty list
        // fails at get(0).
        data = getIntent().getParcelableArrayListExtra("data");

        BigDecimal toatlMoney = BigDecimal.valueOf(0);

        // Each order adds its price to the total and its id to orderids. orderids is sent as a
        // whole when Alipay parameters are requested. A non-numeric id throws
        // NumberFormatException. BigDecimal keeps decimal prices such as 0.1 and 0.2 from
        // summing to 0.30000000000000004.
        for (OrderCreateBean item : data) {
            toatlMoney = toatlMoney.add(BigDecimal.valueOf(Double.parseDouble(item.getTot_price())));

            orderids.add(Integer.valueOf(item.getId()));
        }
        apHeaderTv.setText(Html.fromHtml("订单提交成功，选择下方付款 " +
                "<br><font color='#FFFFFF'><small>请尽快完成支付，超时订单将关闭</small></font>"));


        // doubleValue drops trailing zeros in the text, so a sum of 20.00 is shown as 20.0 in both
        // views.
        apMoneyTv.setText(String.valueOf(toatlMoney.doubleValue()));
        apPaymoneyTv.setText(String.valueOf(toatlMoney.doubleValue()));

        OrderCreateBean temp = data.get(0);

        apUserinfoOnetv.setText(temp.getReceiver());
        apUsermobileOnetv.setText(temp.getMobile());
        apUserinfoTwotv.setText(temp.getAddress());


    }

    /**
     * Declared after onCreate but initialised when the instance is built, so the list already
     * exists when onCreate fills it.
     */
    private ArrayList<Integer> orderids = new ArrayList<>();


    @OnClick({R.id.ap_alipay_layout, R.id.ap_wechat_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ap_alipay_layout://支付宝数据

                getAlipay();

                break;
            case R.id.ap_wechat_layout://微信

                break;
        }
    }

    private void getAlipay() {
        // A new API client is built on every tap, and the token is read from the user preferences
        // at the time of the call.
        UserApi userApi = new Novate.NetworkApiBuilder(PayonlineActivity.this)
                .build().getRetrofit().create(UserApi.class);

        Observable<ResponseEntity<AlipayBean>> alipay = userApi.getAlipayParams(
                Sp.getSp(mContext, "user").get("token"), orderids
        );
        // A response with null data is ignored, so no payment sheet opens and no message is shown.
        SubscriberOnNextListener<ResponseEntity<AlipayBean>> alipayNext = new SubscriberOnNextListener<ResponseEntity<AlipayBean>>() {
            @Override
            public void onNext(ResponseEntity<AlipayBean> alipayBeanResponseEntity) {

                AlipayBean data = alipayBeanResponseEntity.getData();

                if (data != null) {

                    aliPay(data.getParam());
                }

            }
        };

        // Shows a waiting dialog while the request runs; the response reaches alipayNext through
        // the wrapping ApiSubscriber.
        RtHttp.with(PayonlineActivity.this)
                .setShowWaitingDialog(true)
                .setObservable(alipay)
                .subscriber(new ApiSubscriber<ResponseEntity<AlipayBean>>(alipayNext));
    }

    private void aliPay(String data) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayonlineActivity.this);
                // payV2 blocks until the Alipay flow ends. The result map is posted rather than
                // handled here because view updates and activity starts belong on the main thread.
                Map<String, String> result = alipay.payV2(data, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultStatus = "";
                    // 判断resultStatus 为9000则代表支付成功
                    Set<String> strings = result.keySet();
                    // Only resultStatus is used; when the map lacks it the status stays empty and
                    // the payment counts as failed.
                    for (String item : strings) {

                        if (TextUtils.equals(item, "resultStatus")) {

                            resultStatus = result.get(item);
                        } else if (TextUtils.equals(item, "result")) {

                            String result1 = result.get(item);
                        } else if (TextUtils.equals(item, "memo")) {

                            String memo = result.get(item);
                        }
                    }
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();

                        // Finishing afterwards removes this screen, so going back from the result
                        // page does not return to payment.
                        startActivity(new Intent(mContext, PayResultActivity.class)
                                .putExtra("data", data));
                        finish();
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; MyOrderActivity is then opened with
        // tabpos 1, the same as the toolbar back arrow.
        startActivity(new Intent(mContext, MyOrderActivity.class)
                .putExtra("tabpos", 1));
        finish();
    }
}
