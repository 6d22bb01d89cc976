/*
 * Shows and changes how the account is linked: phone number, password, QQ and WeChat. Each time
 * the screen resumes, initBindStatus reads the "user" Sp store into the mobile and is_* fields and
 * into the labels. onViewClicked then uses those cached fields to choose whether to open another
 * screen, start a bind, or ask to unbind. Binding and unbinding go through UserApi calls with the
 * stored token. Each success callback updates the label, the field and the Sp value together, so
 * the three stay in step.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mimevo.qualitygoods.LoginActivity;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.aas_mobile_tv)
    TextView aasMobileTv;
    @BindView(R.id.aas_pwd_tv)
    TextView aasPwdTv;
    @BindView(R.id.aas_qq_tv)
    TextView aasQqTv;
    @BindView(R.id.aas_wechat_tv)
    TextView aasWechatTv;
    private Context mContext;
    /**
     * Cached from Sp by initBindStatus. Empty or null means no phone is stored, which sends a tap
     * on the phone row to LoginActivity instead of ModifyMobileActivity.
     */
    private String mobile;
    /**
     * Status flags cached from Sp. Only the exact value 1 means set or bound; any other value is
     * treated as not set.
     */
    private int is_pwd;
    private int is_qq;
    private int is_wechat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        mContext = this;
        CustomToolBar ctb = new CustomToolBar(mContext, toolbar);
        ctb.setToolbarTitle("账号安全");
        ctb.setLeftBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so values written to Sp while another screen was on
        // top show up here.
        initBindStatus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with "bindwx" true marks WeChat as bound on the label at once. initBindStatus
        // then re-renders every label from the stored flags.
        boolean bindwx = intent.getBooleanExtra("bindwx", false);
        if (bindwx) {
            aasWechatTv.setText("已绑定");
        }
        initBindStatus();//重置绑定状态
    }

    private void initBindStatus() {
        Sp sp = Sp.getSp(mContext, "user");
        mobile = sp.get("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            aasMobileTv.setText(mobile);
        } else {
            aasMobileTv.setText("点击登录");
        }

        // Only 1 counts as a set password; for example, both 0 and 2 show the "set now" text.
        is_pwd = sp.getInt("is_pwd");
        if (is_pwd == 1) {
            aasPwdTv.setText("点击修改密码");
        } else {
            aasPwdTv.setText("立即设置");
        }

        is_qq = sp.getInt("is_qq");
        if (is_qq == 1) {
            aasQqTv.setText("已绑定");
        } else {
            aasQqTv.setText("点击绑定");
        }


        is_wechat = sp.getInt("is_wechat");
        if (is_wechat == 1) {
            aasWechatTv.setText("已绑定");
        } else {
            aasWechatTv.setText("点击绑定");
        }

    }

    @OnClick({R.id.aas_mobile_layout, R.id.aas_pwd_layout, R.id.aas_wechat_layout, R.id.aas_qq_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aas_mobile_layout:
                if (!TextUtils.isEmpty(mobile)) {
                    startActivity(new Intent(mContext, ModifyMobileActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
            case R.id.aas_pwd_layout:
                startActivity(new Intent(mContext, SetPwdActivity.class));
                break;
            case R.id.aas_qq_layout:
                // The cached flag decides the action. showUnbind takes type 2 for QQ and type 1
                // for WeChat.
                if (is_qq == 1) {
                    showUnbind(2);
                } else {
                    QQBind();
                }


                break;
            case R.id.aas_wechat_layout:
                if (is_wechat == 1) {
                    showUnbind(1);
                } else {
                    WXBind();
                }
                break;
        }
    }

    private void WXBind() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // Clearing the sign bit keeps the random suffix non-negative, so the state never contains
        // a minus sign. For example, a nextLong of -1 becomes 9223372036854775807.
        req.state = "weart" + (new SecureRandom().nextLong() & Long.MAX_VALUE);
        // Only sends the authorisation request; nothing in this method waits for the result.
        wxapi.sendReq(req);
    }

    /**
     * 绑定qq
     */
    private Tencent mTencent;

    /**
     * Creates a fresh client on each tap and starts login with scope "all". The result reaches
     * baseUIListener through onActivityResult below, so both places must use the same listener.
     */
    private void QQBind() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mTencent.login(this, "all", baseUIListener);
    }


    /**
     * Takes the openid from a successful login and passes it to unbindQQOpenid. A missing
     * access_token or expires_in key also throws JSONException, which stops before any request is
     * sent.
     */
    private IUiListener baseUIListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            try {
                values.getString("access_token");
                values.getString("expires_in");
                String openId = values.getString("openid");
                unbindQQOpenid(openId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sends the token and the QQ openid through UserApi.unbindQQ. In onNext it records QQ as bound
     * in the label, the field and Sp.
     */
    private void unbindQQOpenid(String openId) {

        UserApi apiService = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class);
        RtHttp.with(this)
                .setObservable(apiService.unbindQQ(Sp.getSp(mContext, "user").get("token"), openId))
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> entity) {
                        aasQqTv.setText("已绑定");
                        is_qq = 1;
                        Sp.getSp(mContext, "user").putInt("is_qq", 1);
                    }
                }));
    }


    /**
     * Filters the SDK's completion callback: null or empty JSON responses are dropped, and only
     * non-empty ones reach doComplete, which subclasses override. Errors and cancels are ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {

                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login / app bar request codes
        if (requestCode == 11101 || requestCode == 10102) {
            // Hands the result to the SDK so it can call baseUIListener. super runs for every
            // request code, including these two.
            Tencent.onActivityResultData(requestCode, resultCode, data, baseUIListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Callers in onViewClicked pass type 1 to unbind WeChat and type 2 to unbind QQ.
     */
    private void showUnbind(int type) {
        // Types other than 1 or 2 only dismiss the dialog.
        new MaterialDialog.Builder(mContext)
                .content("是否解除绑定")
                .positiveText("是")
                .negativeText("否")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (type == 1) {
                            unbindWX();
                        } else if (type == 2) {
                            unbindQQ();
                        }

                        // The dialog closes as soon as the request is started, before the server
                        // answers.
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Sends the token with an empty second argument. The label, field and Sp value are reset to
     * unbound only in onNext, so until that runs the screen keeps showing bound.
     */
    private void unbindWX() {
        UserApi apiService = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class);
        RtHttp.with(this)
                .setObservable(apiService.unbindWX(Sp.getSp(mContext, "user").get("token"), ""))
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> entity) {
                        aasWechatTv.setText("点击绑定");
                        is_wechat = 0;
                        Sp.getSp(mContext, "user").putInt("is_wechat", 0);
                    }
                }));
    }

    private void unbindQQ() {
        UserApi apiService = new Novate.NetworkApiBuilder(this).build().getRetrofit().create(UserApi.class);
        RtHttp.with(this)
                .setObservable(apiService.unbindQQ(Sp.getSp(mContext, "user").get("token"), ""))
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
                    @Override
                    public void onNext(ResponseEntity<Object> entity) {
                        aasQqTv.setText("点击绑定");
                        is_qq = 0;
                        Sp.getSp(mContext, "user").putInt("is_qq", 0);
                    }
                }));
    }


}
