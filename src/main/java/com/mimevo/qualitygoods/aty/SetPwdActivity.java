/*
 * Lets the user set a password. onViewClicked reads two inputs, requires them to match and to pass
 * Utils.isPwd, then calls commitNewPwd. commitNewPwd sends the password with the token stored in
 * the "user" preferences. On a successful response it records is_pwd = 1 in those preferences,
 * opens AccountSecurityActivity and finishes this screen.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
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

import rx.Observable;

public class SetPwdActivity extends BaseActivity {

    @BindView(R.id.asp_one_et)
    EditText aspOneEt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.asp_two_et)
    EditText aspTwoEt;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        // mContext is set after binding, and the toasts and Sp calls below rely on it being
        // non-null.
        mContext = this;

        // The local variable shadows the field, so the bound Toolbar has to be reached through
        // this.toolbar.
        CustomToolBar toolbar = new CustomToolBar(mContext, this.toolbar);
        toolbar.setToolbarTitle("设置密码");
        toolbar.setLeftBack();
    }

    @OnClick(R.id.asp_sure_tv)
    public void onViewClicked() {
        // Both inputs are trimmed, so " abc " and "abc" count as equal. Two empty inputs also
        // match, and then Utils.isPwd alone decides whether they are accepted.
        String pwd = aspOneEt.getText().toString().trim();
        String rePwd = aspTwoEt.getText().toString().trim();
        // The match check runs before the validity check, so a mismatch is reported even when both
        // entries are also invalid.
        if (!pwd.equals(rePwd)) {
            Toast.makeText(mContext, "请输入两次相同的密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Utils.isPwd(pwd)) {
            Toast.makeText(mContext, R.string.pwd_invalid_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        commitNewPwd(pwd);
    }

    private void commitNewPwd(String pwd) {
        // A new network client and API proxy are built on every submit.
        Novate build = new Novate.NetworkApiBuilder(this)
                .build();
        UserApi userApi = build.getRetrofit().create(UserApi.class);
        Sp sp = Sp.getSp(mContext, "user");
        // The token is read from the same "user" preferences that later store is_pwd, and it is
        // sent unchanged.
        String token = sp.get("token");
        Observable<ResponseEntity<Object>> observable = userApi.setPwd(token, pwd);
        RtHttp.with(this).setObservable(observable)
                .subscriber(new ApiSubscriber<ResponseEntity<Object>>(new SubscriberOnNextListener<ResponseEntity<Object>>() {
            @Override
            public void onNext(ResponseEntity<Object> objectResponseEntity) {
                Toast.makeText(mContext, "密码设置成功", Toast.LENGTH_SHORT).show();
                //记录密码设置状态
                Sp.getSp(mContext,"user").putInt("is_pwd",1);
                startActivity(new Intent(mContext,AccountSecurityActivity.class));
                // finish removes this screen, so going back from AccountSecurityActivity does not
                // return to the password form.
                finish();
            }
        }));

    }

}
