/*
 * Shows a full-screen splash, and after two seconds opens the main screen and closes itself. When
 * a token is stored, an auto-login runs at the same time and rewrites the stored token and profile
 * in the "user" preferences on success. Navigation does not wait for that response.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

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

import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;

public class SplashActivity extends BaseActivity {
    private Context mContext;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set before super.onCreate and setContentView so the first
        // layout is already full screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mContext = this;
        // Auto-login runs only when a non-empty token is stored.
        if (!TextUtils.isEmpty(Sp.getSp(this, "user").get("token"))) {
            autoLogin();
        }
        timer = new Timer();
        // The task runs on the Timer's own thread, not the UI thread, after a 2000 ms delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        }, 2000);
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        Observable<ResponseEntity<LoginBean>> observable = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class).loginauto(Sp.getSp(mContext, "user").get("token"));
        RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<LoginBean>>() {
            @Override
            public void onNext(ResponseEntity<LoginBean> loginBeanResponseEntity) {
                Sp sp = Sp.getSp(mContext, "user");
                LoginBean data = loginBeanResponseEntity.getData();
                // The server's token replaces the stored one, so later requests use it.
                sp.put("token", data.getToken());
                // The profile fields are saved under fixed keys; the cart screen reads "uid" from
                // here.
                sp.put("nick", data.getNickname()).put("mobile", data.getMobile()).putInt("uid", data.getId())
                        .put("head", data.getHead()).putInt("sex", data.getSex()).putInt("is_qq", data.getIs_qq())
                        .putInt("is_wechat", data.getIs_wechat()).putInt("is_pwd", data.getIs_pwd());
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a splash closed or made again within the two seconds opens no main screen of its own
        timer.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The process is ended right after the activity finishes.
        System.exit(0);
    }
}
