/*
 * Message centre with order, system and customer-service entries. getMessageStatus fetches the
 * unread flags for the stored token and shows or hides a tip view beside the order and system
 * entries. It runs in onCreate and again in onRestart, so returning from a list refreshes the
 * tips. Tapping an entry opens the matching message list, or, for customer service, a chat screen
 * from the bundled chat SDK tied to the user's uid.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.MsgStatusBean;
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

import rx.Observable;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tip beside the order entry, visible only while the server flags unread order messages.
     */
    @BindView(R.id.am_order_tip_view)
    View amOrderTipView;
    /**
     * Tip beside the system entry, visible only while the server flags unread system messages.
     */
    @BindView(R.id.am_sys_tip_view)
    View amSysTipView;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext,toolbar);
        customToolBar.setToolbarTitle("消息");
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        getMessageStatus();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from a message list, whose messages are read now
        getMessageStatus();
    }

    private void getMessageStatus() {
        // Requests the unread flags with the token saved under the "user" preferences.
        Observable<ResponseEntity<MsgStatusBean>> observable = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class).msgStatus(Sp.getSp(mContext,"user").get("token"));
        RtHttp.with(mContext).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<MsgStatusBean>>() {
            @Override
            public void onNext(ResponseEntity<MsgStatusBean> msgStatusBeanResponseEntity) {
                MsgStatusBean msgStatusBean = msgStatusBeanResponseEntity.getData();
                // A flag of exactly 1 shows the tip view; any other value hides it.
                amOrderTipView.setVisibility(msgStatusBean.getIs_order_msg() == 1 ? View.VISIBLE : View.GONE);
                amSysTipView.setVisibility(msgStatusBean.getIs_sys_msg() == 1 ? View.VISIBLE : View.GONE);
            }
        }));
    }

    @OnClick({R.id.am_order_layout, R.id.am_sys_layout, R.id.am_cs_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.am_order_layout:
                startActivity(new Intent(mContext,MessageOrderActivity.class));
                break;
            case R.id.am_sys_layout:
                startActivity(new Intent(mContext,MessageSystemActivity.class));
                break;
            case R.id.am_cs_layout:
                // The SDK's image loader is set before its chat screen is built, so that screen
                // loads images through this loader.
                MQImage.setImageLoader(new MQGlideImageLoader4());
                // The stored uid is converted to a string and passed as the customized id, so the
                // chat session is tied to the logged-in user's id.
                Intent intent = new MQIntentBuilder(mContext).setCustomizedId(String.valueOf(Sp.getSp(mContext,"user").getInt("uid"))).build();
                startActivity(intent);
                break;
        }
    }
}
