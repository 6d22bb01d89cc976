/*
 * Changes the account's mobile number in two steps: the user requests an SMS code for the typed
 * number, then submits the number with that code and the stored token. Sending the code also
 * starts a 60-second countdown that disables the send button and shows the seconds left, and
 * onDestroy cancels it. A successful change writes the new number to the "user" preferences, opens
 * AccountSecurityActivity and closes this screen.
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

import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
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

public class ModifyMobileActivity extends BaseActivity {

    @BindView(R.id.amm_one_et)
    EditText ammOneEt;
    @BindView(R.id.amm_get_sms_tv)
    TextView ammGetSmsTv;
    @BindView(R.id.amm_sms_et)
    EditText ammSmsEt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;
    /**
     * Kept so onDestroy can cancel the running countdown; each send request replaces it with a new
     * one.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar customToolBar = new CustomToolBar(mContext, toolbar);
        customToolBar.setToolbarTitle("修改手机号");
        customToolBar.setLeftBack();
    }

    @OnClick({R.id.amm_get_sms_tv, R.id.amm_sure_tv})
    public void onViewClicked(View view) {
        // Both buttons read the same number field, so each one validates it before acting.
        String phone = ammOneEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.amm_get_sms_tv:
                if (!Utils.isPhone(phone)) {
                    Toast.makeText(this, getString(R.string.pls_input_valid_mobile), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request goes out and the countdown starts at once, without waiting for the
                // server's answer.
                getSmsCode(phone);
                // Runs for 60000 ms with a tick every 1000 ms; the first tick comes right after
                // start(), which disables the button straight away.
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ammGetSmsTv.setEnabled(false);
                        // Whole seconds left: 59400 ms gives 59, shown as "59s后重发".
                        ammGetSmsTv.setText((millisUntilFinished / 1000 + "s后重发"));
                        ammGetSmsTv.setTextColor(getResources().getColor(R.color.main_color));
                    }

                    @Override
                    public void onFinish() {
                        // Re-enables the button with the resend label and the normal text colour
                        // once the minute is over.
                        ammGetSmsTv.setEnabled(true);
                        ammGetSmsTv.setText(getResources().getString(R.string.resent_smscode));
                        ammGetSmsTv.setTextColor(getResources().getColor(R.color.black_3333));
                    }
                }.start();
                break;
            case R.id.amm_sure_tv:
                if (!Utils.isPhone(phone)) {
                    Toast.makeText(mContext, R.string.pls_input_valid_mobile, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The code is only checked for being non-empty here; whether it matches is left to
                // the server.
                String code = ammSmsEt.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(mContext, R.string.pls_input_sms, Toast.LENGTH_SHORT).show();
                    return;
                }
                modifyPhone(phone, code);
                break;
        }
    }

    private void modifyPhone(String mobile, String code) {
        UserApi userApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class);
        // The stored token and the new number with its code all go into the editMobile request.
        String token = Sp.getSp(mContext, "user").get("token");
        Observable<ResponseEntity<Object>> mobile1 = userApi.editMobile(token, mobile, code);
        // The toast, the preference write and the navigation run only in onNext, after the
        // server's response arrives.
        RtHttp.with(this).setObservable(mobile1).subscriber(new ApiSubscriber<ResponseEntity<Object>>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> o) {
                Toast.makeText(mContext, "手机号修改成功", Toast.LENGTH_SHORT).show();
                //改变手机号
                Sp.getSp(mContext, "user").put("mobile", mobile);
                // finish() after the start drops this screen, so going back from the security page
                // does not return here.
                startActivity(new Intent(mContext, AccountSecurityActivity.class));
                finish();
            }
        }));
    }

    private void getSmsCode(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // The body carries the number plus a fixed type value of 3.
        map.put("type", 3);
        UserApi userApi = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<Object>> sms = userApi.getSms(map);
        RtHttp.with(this).setObservable(sms).subscriber(new ApiSubscriber<ResponseEntity<Object>>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> o) {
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
