/*
 * Signs a user in with mobile and password, with QQ, or with WeChat, and on success saves the
 * account to the "user" preferences and closes. Password and QQ sign-in both build a UserApi call
 * from Novate's Retrofit and run it through RtHttp with an ApiSubscriber; its onNext saves the
 * returned LoginBean and then finishes. QQ sign-in takes two steps: the Tencent SDK hands an
 * openid to qqListener, either directly or through onActivityResult, and loginQQ then sends that
 * openid to the server. WeChat sign-in only sends the auth request. The screen closes in onResume
 * once the stored token differs from the one remembered in wxToken.
 */
package com.mimevo.qualitygoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimevo.qualitygoods.aty.BindThirdActivity;
import com.mimevo.qualitygoods.aty.RegisterActivity;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.LoginBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.util.Utils;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 登录: mobile + password, QQ or WeChat. On success the "user" prefs are written and the screen
 * closes back to its caller, which rereads them in onResume.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_mobile_et)
    EditText loginMobileEt;
    @BindView(R.id.login_pwd_et)
    EditText loginPwdEt;
    /**
     * The activity itself, used by the Sp, Intent, Toast and toolbar calls and by the anonymous
     * callbacks below.
     */
    private Context mContext;
    /**
     * Replaced with a fresh instance on every QQ tap.
     */
    private Tencent mTencent;
    /**
     * The token when WeChat sign-in was asked for; WXEntryActivity stores the new one.
     */
    private String wxToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setToolbarTitle(getString(R.string.login));
        customToolBar.setLeftBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only acts after a WeChat tap, because wxToken is null until then. It closes the
        // screen when the stored token has changed since the tap: remembered "a" and now "b"
        // closes, still "a" stays open. A stored token that has become null also closes, since
        // "a".equals(null) is false.
        if (wxToken != null && !wxToken.equals(Sp.getSp(mContext, "user").get("token"))) {
            finish();
        }
    }

    @OnClick({R.id.login_tv, R.id.login_register_tv, R.id.login_forget_tv, R.id.login_qq_tv, R.id.login_wechat_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_tv:
                // Both inputs are trimmed, so input made only of spaces counts as empty.
                String mobile = loginMobileEt.getText().toString().trim();
                String pwd = loginPwdEt.getText().toString().trim();
                // The checks run in order and stop at the first failure: empty mobile, then the
                // Utils.isPhone format check, then empty password. A request is sent only when all
                // three pass.
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, R.string.mobile_canot_null, Toast.LENGTH_SHORT).show();
                } else if (!Utils.isPhone(mobile)) {
                    Toast.makeText(this, R.string.pls_input_valid_mobile, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, R.string.pwd_canot_null, Toast.LENGTH_SHORT).show();
                } else {
                    login(mobile, pwd);
                }
                break;
            case R.id.login_register_tv:
                // This case and the next open the same screen and differ only in the "type" extra,
                // "register" or "forget".
                startActivity(new Intent(mContext, RegisterActivity.class).putExtra("type", "register"));
                break;
            case R.id.login_forget_tv:
                startActivity(new Intent(mContext, RegisterActivity.class).putExtra("type", "forget"));
                break;
            case R.id.login_qq_tv:
                // The QQ result is delivered to qqListener, either here or later through
                // onActivityResult.
                mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
                mTencent.login(this, "all", qqListener);
                break;
            // The current token is read before the request is sent, so onResume can tell whether a
            // new one was stored while WeChat was in front.
            case R.id.login_wechat_tv:
                // The answer arrives in wxapi.WXEntryActivity; state "login" tells it from a bind.
                wxToken = Sp.getSp(mContext, "user").get("token");
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                wxapi.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "login";
                wxapi.sendReq(req);
                break;
        }
    }

    /**
     * Only onNext is supplied here, so this method has no error branch of its own.
     */
    private void login(String mobile, String pwd) {
        Observable<ResponseEntity<LoginBean>> observable = new Novate.NetworkApiBuilder(this).build()
                .getRetrofit().create(UserApi.class).login(mobile, pwd);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<LoginBean>>() {
            @Override
            public void onNext(ResponseEntity<LoginBean> entity) {
                // Saving comes before finish, so the prefs are already written when the caller
                // resumes.
                saveUser(mContext, entity.getData());
                finish();
            }
        }));
    }

    /**
     * Takes the same request path as login, keyed by the QQ openid. openId is final because the
     * callback forwards it to BindThirdActivity.
     */
    private void loginQQ(final String openId) {
        Observable<ResponseEntity<LoginBean>> observable = new Novate.NetworkApiBuilder(this).build()
                .getRetrofit().create(UserApi.class).loginQQ(openId);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<LoginBean>>() {
            @Override
            public void onNext(ResponseEntity<LoginBean> entity) {
                // code 100: the QQ account has no shop account yet, a mobile must be bound first
                if (entity.getCode() == 100) {
                    // This screen stays open. Only the other branch saves the user and finishes.
                    startActivity(new Intent(mContext, BindThirdActivity.class).putExtra("openId", openId));
                } else {
                    saveUser(mContext, entity.getData());
                    finish();
                }
            }
        }));
    }

    /**
     * The same "user" keys that SplashActivity and BindThirdActivity store.
     */
    public static void saveUser(Context context, LoginBean data) {
        // All values are chained into the single "user" store. uid, sex and the three is_ flags go
        // in through putInt, and the rest through put.
        Sp.getSp(context, "user").put("token", data.getToken())
                .put("head", data.getHead())
                .put("nick", data.getNickname())
                .put("mobile", data.getMobile())
                .putInt("uid", data.getId())
                .putInt("sex", data.getSex())
                .putInt("is_qq", data.getIs_qq())
                .putInt("is_wechat", data.getIs_wechat())
                .putInt("is_pwd", data.getIs_pwd());
    }

    /**
     * Shared by mTencent.login and onActivityResult. Only onComplete does anything.
     */
    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (!(response instanceof JSONObject)) return;
            try {
                // The "openid" key must be present. If it is missing, getString throws
                // JSONException, the trace is printed, and no server call is made.
                loginQQ(((JSONObject) response).getString("openid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login / app bar request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // The SDK parses the returned intent and calls back into qqListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        // Every request code, QQ or not, still reaches the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
