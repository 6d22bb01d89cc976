/*
 * Drives one screen used both for signing up and for resetting a password, chosen by the "type"
 * extra read in onCreate. The SMS button checks the mobile number, asks the server for a code and
 * runs a 60-second countdown on itself. The submit button checks the fields, then sends either a
 * register request or a password-reset request, each built through Novate, UserApi and RtHttp. A
 * successful registration stores the session in the "user" preferences and opens MainActivity. A
 * successful reset closes the screen. The JPush registration ID read at creation goes with the
 * register request.
 */
package com.mimevo.qualitygoods.aty;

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
import com.mimevo.qualitygoods.bean.RegisterBean;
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

/**
 * Function: 注册登录
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.register_mobile_et)
    EditText registerMobileEt;
    @BindView(R.id.register_sms_et)
    EditText registerSmsEt;
    @BindView(R.id.register_get_sms_tv)
    TextView registerGetSmsTv;
    @BindView(R.id.register_password_et)
    EditText registerPasswordEt;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.register_login_tv)
    TextView registerLoginTv;
    /**
     * Mode extra from the caller. "forget" selects the reset labels and SMS type 2; "register"
     * selects SMS type 0 and the register call. It is null when the caller sets no extra.
     */
    private String type;
    /**
     * JPush ID fetched once in onCreate and sent as channel_id on registration; register checks it
     * for empty before use.
     */
    private String registrationID;
    /**
     * Countdown on the resend button, kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setLeftView(R.mipmap.ic_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reset mode relabels the submit button and hides the go-to-login link; every other type,
        // a missing one included, keeps the register labels.
        if ("forget".equals(type)) {
            customToolBar.setToolbarTitle(getString(R.string.reset_pwd));
            registerTv.setText(R.string.commit);
            registerLoginTv.setVisibility(View.GONE);
        } else {
            customToolBar.setToolbarTitle(getString(R.string.register));
            registerTv.setText(getString(R.string.register));
        }

        registrationID = JPushInterface.getRegistrationID(this);
    }


    @OnClick({R.id.register_get_sms_tv,
            R.id.register_tv,
            R.id.register_login_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_get_sms_tv:
                // The trimmed number is checked and sent.
                if (!Utils.isPhone(registerMobileEt.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.pls_input_valid_mobile), Toast.LENGTH_SHORT).show();
                } else {
                    getSmsCode(registerMobileEt.getText().toString().trim());
                    // The countdown starts as soon as the request is sent, not when the server
                    // answers, so the button stays locked for 60 s even if sending fails. The
                    // argument l is milliseconds left, so l / 1000 shows whole seconds, e.g. 59999
                    // gives 59.
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            registerGetSmsTv.setEnabled(false);
                            registerGetSmsTv.setText(l / 1000 + "s后重发");
                            registerGetSmsTv.setTextColor(getResources().getColor(R.color.main_color));

                        }

                        @Override
                        public void onFinish() {
                            // Re-enables the button and restores its label and colour so a new
                            // code can be requested.
                            registerGetSmsTv.setEnabled(true);
                            registerGetSmsTv.setText(R.string.resent_smscode);
                            registerGetSmsTv.setTextColor(getResources().getColor(R.color.black_3333));
                        }
                    }.start();
                }
                break;
            case R.id.register_tv:
                // Checks run in order and stop at the first failure: mobile, SMS code, then the
                // password rule in Utils.isPwd. The mobile is sent trimmed, as its code was asked
                // for; the other fields are trimmed only for these checks.
                if (TextUtils.isEmpty(registerMobileEt.getText().toString().trim())) {
                    Toast.makeText(this, R.string.mobile_canot_null, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(registerSmsEt.getText().toString().trim())) {
                    Toast.makeText(this, R.string.sms_canot_null, Toast.LENGTH_SHORT).show();
                } else if (!Utils.isPwd(registerPasswordEt.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.pwd_invalid_tip), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the exact type "register" registers; every other value, null included,
                    // goes to resetPwd.
                    if ("register".equals(type)) {
                        register(registerMobileEt.getText().toString().trim(),
                                registerSmsEt.getText().toString(),
                                registerPasswordEt.getText().toString());
                    } else {
                        resetPwd(registerMobileEt.getText().toString().trim(),
                                registerSmsEt.getText().toString(),
                                registerPasswordEt.getText().toString());
                    }

                }
                break;
            case R.id.register_login_tv:
                finish();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd(String mobile, String sms, String pwd) {
        // A new Novate client is built for each call. updatePwd takes the mobile, the code and the
        // new password as separate arguments. Only the success path is handled here: a toast, then
        // the screen closes.
        Novate novate = new Novate.NetworkApiBuilder(this)
                .build();
        Observable<ResponseEntity<Object>> observable = novate.getRetrofit()
                .create(UserApi.class)
                .updatePwd(mobile, sms, pwd);
        RtHttp.with(this)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> loginBeanResponseEntity) {
                        Toast.makeText(RegisterActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }));
    }

    /**
     * 获取验证码
     */
    private void getSmsCode(String mobile) {
        // The "type" key tells the server which flow the code is for: 2 for reset and 0 for
        // register. With any other mode the key is left out.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        if ("forget".equals(type)) {
            map.put("type", 2);
        } else if ("register".equals(type)) {
            map.put("type", 0);
        }
        Novate novate = new Novate.NetworkApiBuilder(this)
                .build();
        Observable<ResponseEntity<Object>> sms = novate.getRetrofit()
                .create(UserApi.class)
                .getSms(map);
        RtHttp.with(this)
                .setObservable(sms)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> objectResponseEntity) {
                        Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * 注册
     */
    private void register(String mobile, String verify, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", pwd);
        map.put("verify", verify);
        // channel_id is always present; the empty string is sent when JPush has given no ID.
        if (!TextUtils.isEmpty(registrationID)) {
            map.put("channel_id", registrationID);
        } else {
            map.put("channel_id", "");
        }
        Novate novate = new Novate.NetworkApiBuilder(this)
                .build();
        Observable<ResponseEntity<RegisterBean>> observable = novate.getRetrofit()
                .create(UserApi.class)
                .register(map);
        RtHttp.with(this)
                .setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<RegisterBean>>() {
                    @Override
                    public void onNext(ResponseEntity<RegisterBean> registerBeanResponseEntity) {
                        RegisterBean data = registerBeanResponseEntity.getData();
                        // Token, nickname, mobile and uid go into the "user" prefs before
                        // MainActivity is started; the account has the password just chosen.
                        Sp.getSp(RegisterActivity.this, "user").put("token", data.getToken())
                                .put("nick", data.getNickname())
                                .put("mobile", data.getMobile())
                                .putInt("uid", data.getId())
                                .putInt("is_pwd", 1);
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                        finishAll();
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
