/*
 * Finishes a third-party (QQ or WeChat) sign-in by binding a phone number that has been confirmed
 * with an SMS code. onCreate picks the account type from the intent extras, and onViewClicked
 * validates the input, then requests a code or submits the binding. A successful bind goes through
 * handleLogin, which saves the session in the "user" preference store, opens MainActivity and
 * closes the other activities. A 60-second countdown throttles code requests and is cancelled in
 * onDestroy.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mimevo.qualitygoods.R;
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

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BindThirdActivity extends BaseActivity {

    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bind_mobile_et)
    EditText bindMobileEt;
    @BindView(R.id.register_get_sms_tv)
    TextView registerGetSmsTv;
    @BindView(R.id.register_sms_et)
    EditText registerSmsEt;
    private String openId;
    private String wechat_id;
    /**
     * 0 means no third-party id was given, 1 means a QQ openId, and 2 means a WeChat id. This
     * value chooses both the bind call and the SMS "type" sent with the code request.
     */
    private int flag = 0;
    private Context mContext;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_third);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setLeftView(R.mipmap.ic_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        customToolBar.setToolbarTitle("绑定手机");
        openId = getIntent().getStringExtra("openId");
        wechat_id = getIntent().getStringExtra("wechat_id");

        // An openId wins when both extras are present. With neither extra the screen finishes
        // immediately and flag stays 0.
        if (!TextUtils.isEmpty(openId)) {
            flag = 1;
        } else if (!TextUtils.isEmpty(wechat_id)) {
            flag = 2;
        } else {
            finish();
        }
    }

    @OnClick({R.id.commit_tv, R.id.register_get_sms_tv})
    public void onViewClicked(View view) {
        String mobile = bindMobileEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.commit_tv:
                // Checks run in order: phone format, then a non-empty code, and only then the bind
                // call. With flag 0 a valid submission does nothing.
                if (!Utils.isPhone(mobile)) {
                    Toast.makeText(this, getString(R.string.pls_input_valid_mobile), Toast.LENGTH_SHORT).show();
                } else {
                    String smscode = registerSmsEt.getText().toString().trim();
                    if (TextUtils.isEmpty(smscode)) {
                        Toast.makeText(this, getString(R.string.sms_canot_null), Toast.LENGTH_SHORT).show();
                    } else {
                        if (flag == 1) {
                            bindQQ(mobile, smscode);
                        } else if (flag == 2) {
                            bindWX(mobile, smscode);
                        }
                    }
                }
                break;
            case R.id.register_get_sms_tv:

                // The countdown starts as soon as the request is sent, whatever its outcome. Its
                // first tick disables the button, so no second timer can start until onFinish
                // enables it again. A tick at 59500 ms left shows "59s后重发", because integer
                // division drops the fraction.
                if (Utils.isPhone(mobile.trim())) {
                    getSmsCode(mobile);
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        //构造方法， 第一个参数表示总共的毫秒数，第二个表示间隔多少毫秒调用一次onTick方法

                        //复写onTick(long millisUntilFinished) 方法，这个方法的参数为距离结束还有多少毫秒
                        @Override
                        public void onTick(long millisUntilFinished) {
                            registerGetSmsTv.setEnabled(false);
                            registerGetSmsTv.setText(millisUntilFinished / 1000 + "s后重发");
                            registerGetSmsTv.setTextColor(getResources().getColor(R.color.main_color));
                        }

                        //复写onFinish方法，表示结束后做的操作
                        @Override
                        public void onFinish() {
                            registerGetSmsTv.setEnabled(true);
                            registerGetSmsTv.setText(getString(R.string.resent_smscode));
                            registerGetSmsTv.setTextColor(getResources().getColor(R.color.black_3333));
                        }
                    }.start();

                } else {
                    Toast.makeText(this, R.string.pls_input_valid_mobile, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Sends the phone, the WeChat id, the code and this device's JPush registration id, and treats
     * the response as a login.
     */
    private void bindWX(String mobile, String smscode) {
        String id = JPushInterface.getRegistrationID(this);
        Observable<ResponseEntity<LoginBean>> observable = new Novate.NetworkApiBuilder(this).build()
                .getRetrofit().create(UserApi.class).bindWX(mobile, wechat_id, smscode, id);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<LoginBean>>() {
            @Override
            public void onNext(ResponseEntity<LoginBean> entity) {
                handleLogin(entity.getData());
            }
        }));
    }

    /**
     * Writes the session fields, including the "token" and "uid" that later authenticated requests
     * read, before starting MainActivity. finishAll then clears the sign-in screens from the back
     * stack.
     */
    private void handleLogin(LoginBean data) {
        Sp.getSp(mContext, "user").put("token", data.getToken())
                .put("head", data.getHead())
                .put("nick", data.getNickname())
                .put("mobile", data.getMobile())
                .putInt("uid", data.getId())
                .putInt("sex", data.getSex())
                .putInt("is_qq", data.getIs_qq())
                .putInt("is_wechat", data.getIs_wechat())
                .putInt("is_pwd", data.getIs_pwd())
        ;
        startActivity(new Intent(mContext, MainActivity.class));
        finishAll();
    }

    /**
     * The same as bindWX, except that it sends the QQ openId to the QQ bind endpoint.
     */
    private void bindQQ(String mobile, String smscode) {
        String id = JPushInterface.getRegistrationID(this);

        Observable<ResponseEntity<LoginBean>> observable = new Novate.NetworkApiBuilder(this).build()
                .getRetrofit().create(UserApi.class).bindQQ(mobile, openId, smscode, id);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<LoginBean>>() {
            @Override
            public void onNext(ResponseEntity<LoginBean> entity) {

                handleLogin(entity.getData());
            }
        }));
    }

    private void getSmsCode(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The type number follows flag: 6 when flag is 1 and 7 when flag is 2. With flag 0 only
        // the mobile number is sent.
        if (flag == 1) {
            map.put("type", 6);
        } else if (flag == 2) {
            map.put("type", 7);
        }
        Observable<ResponseEntity<Object>> observable = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class).getSms(map);
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> entity) {
                Toast.makeText(mContext, "验证码已发送", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the countdown must not outlive the screen whose button it updates
        if (timer != null) timer.cancel();
    }
}
