/*
 * Receives WeChat's callbacks. The WeChat API object reads each incoming intent, whether delivered
 * at creation or as a new intent, and calls onReq or onResp here. Only an OK SendAuth response
 * that carries a code reaches the network. The code goes either to the WeChat sign-in call or,
 * with the saved user token, to the binding call; anything else closes the screen at once. A
 * sign-in reply either saves the user or sends the WeChat id on to BindThirdActivity. A bind reply
 * sets the local is_wechat flag and returns to AccountSecurityActivity.
 */
package com.mimevo.qualitygoods.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mimevo.qualitygoods.LoginActivity;
import com.mimevo.qualitygoods.aty.AccountSecurityActivity;
import com.mimevo.qualitygoods.aty.BindThirdActivity;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.LoginBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Observable;

/**
 * WeChat's answer to a SendAuth request. State "login" (LoginActivity) signs in with the code;
 * any other state is the bind asked for by AccountSecurityActivity.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private Context mContext;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous subscribers have a Context for their intents and preference reads.
        mContext = this;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Hands the launching intent to the SDK, which calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matched to the newest delivery when the activity is reused
        // instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not served here; the screen closes at once.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled or refused: no code comes back
        if (!(baseResp instanceof SendAuth.Resp) || baseResp.errCode != BaseResp.ErrCode.ERR_OK
                || TextUtils.isEmpty(((SendAuth.Resp) baseResp).code)) {
            finish();
            return;
        }
        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
        // The constant comes first, so a null state goes to the bind branch without a
        // NullPointerException.
        if ("login".equals(resp.state)) {
            loginWX(resp.code);
        } else {
            bindWX(resp.code);
        }
    }

    private void loginWX(String code) {
        // A new Retrofit client is built for each call; the request runs once RtHttp subscribes to
        // the observable.
        Observable<ResponseEntity<LoginBean>> observable = new Novate.NetworkApiBuilder(this).build()
                .getRetrofit().create(UserApi.class).loginWX(code);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<LoginBean>>() {
            @Override
            public void onNext(ResponseEntity<LoginBean> entity) {
                // code 100: no shop account for this WeChat user yet, a mobile must be bound first
                if (entity.getCode() == 100) {
                    startActivity(new Intent(mContext, BindThirdActivity.class)
                            .putExtra("wechat_id", entity.getData().getWechat_id()));
                } else {
                    // LoginActivity closes itself in onResume once the token has changed
                    LoginActivity.saveUser(mContext, entity.getData());
                }
                // Finishes on both branches, leaving the user on BindThirdActivity or on the
                // screen underneath.
                finish();
            }
        }));
    }

    private void bindWX(String code) {
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(this).build()
                .getRetrofit().create(UserApi.class).unbindWX(Sp.getSp(mContext, "user").get("token"), code);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> entity) {
                // Sets the cached flag to 1 before leaving, so a later getInt("is_wechat") on
                // "user" reads 1.
                Sp.getSp(mContext, "user").putInt("is_wechat", 1);
                // CLEAR_TOP with SINGLE_TOP reuses a running AccountSecurityActivity. Screens
                // above it close, and it gets this intent, with bindwx true, through onNewIntent
                // instead of being recreated.
                startActivity(new Intent(mContext, AccountSecurityActivity.class).putExtra("bindwx", true)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        }));
    }
}
