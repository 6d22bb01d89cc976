/*
 * Shows the signed-in user's avatar, nickname and gender and lets them edit each one. Initial
 * values come from the "user" preference store, and values are written back only after the server
 * confirms a change. On create it fills the views and quietly requests an upload token, which the
 * avatar path needs by the time an image comes back from the picker. All three edits end in
 * commitUserInfo, whose success handler stores the server's values and redraws through valueView.
 * The gender field is shared between the gender dialog, the nickname dialog and that request.
 */
package com.mimevo.qualitygoods.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mimevo.qualitygoods.LoginActivity;
import com.mimevo.qualitygoods.R;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.bean.QiniuBean;
import com.mimevo.qualitygoods.bean.UpdateUserINfoBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.mimevo.qualitygoods.util.GlideHelper;
import com.mimevo.qualitygoods.util.Sp;
import com.mimevo.qualitygoods.view.CustomToolBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

public class PersonInfoActivity extends BaseActivity {


    @BindView(R.id.api_avator_iv)
    CircleImageView apiAvatorIv;
    @BindView(R.id.api_nick_tv)
    TextView apiNickTv;
    @BindView(R.id.api_gender_tv)
    TextView apiGenderTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Context mContext;
    /**
     * Request code that onActivityResult matches to recognise the image picker's result.
     */
    private static final int REQUEST_CODE_SELEC_AVATOR = 101;
    private String avator;
    /**
     * Stays null until getUploadToken's request succeeds, and is fetched again after any failed or
     * skipped upload.
     */
    private String uploadToken;
    /**
     * Gender code: 0 is female, 1 is male, anything else is unset. It starts at 2 and is replaced
     * from the stored "sex" value in valueView.
     */
    private int gender = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        mContext = this;

        CustomToolBar customToolBar = new CustomToolBar(this, toolbar);
        customToolBar.setToolbarTitle(getString(R.string.person_info));
        customToolBar.setLeftBack();
        customToolBar.setBottomLineVisibility(View.VISIBLE);
        // The views are filled before the token request; a missing stored token sends the user to
        // login instead of requesting an upload token.
        Sp user = Sp.getSp(mContext, "user");
        valueView(user);
        getUploadToken(user.get("token"));
    }

    /**
     * Fills the avatar, gender and nickname views from stored values. It runs on create and again
     * after each successful update, so the screen shows what the server returned rather than what
     * was typed. The avatar is only loaded when a head value is stored; otherwise the layout's
     * default image stays.
     */
    private void valueView(Sp user) {
        if (!TextUtils.isEmpty(user.get("head"))) {
            GlideHelper.setDefaultAvatorImage(mContext, user.get("head"), apiAvatorIv);
        }
        // This also resets the gender field, so later dialogs and requests start from the stored
        // value.
        gender = user.getInt("sex");
        if (gender==0){
            apiGenderTv.setText("女");
        }else if (gender == 1) {
            apiGenderTv.setText("男");
        }else{
            apiGenderTv.setText("未设置");
        }
        String nick = user.get("nick");
        if (TextUtils.isEmpty(nick)) {
            apiNickTv.setText("未设置");
        }else{
            apiNickTv.setText(nick);
        }

    }

    /**
     * The avatar row opens the image picker under request code 101, and the picked image is
     * handled in onActivityResult. The other two rows open edit dialogs.
     */
    @OnClick({R.id.api_avator_layout, R.id.api_nick_layout, R.id.api_gender_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.api_avator_layout:
                Intent intent = new Intent(this, ImageGridActivity.class);
                // The picker is a shared instance. Single mode is set before each launch because
                // onActivityResult only reads the first returned image.
                ImagePicker.getInstance().setMultiMode(false);
                startActivityForResult(intent, REQUEST_CODE_SELEC_AVATOR);
                break;
            case R.id.api_nick_layout:
                showNameDialog();
                break;
            case R.id.api_gender_layout:
                showGenderSelectDialog();
                break;
        }
    }

    private void showNameDialog() {
        new MaterialDialog.Builder(mContext)
                .inputRange(2, 10)
                .content("请输入昵称(2-10位)")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(null, null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                    }
                })
                .positiveText(getString(R.string.save))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        String input = dialog.getInputEditText().getText().toString();
                        // Repeats the 2 to 10 character rule from inputRange, so only valid text
                        // starts a request. The empty avatar argument leaves "head" out of the
                        // request, keeping the current avatar.
                        if (!TextUtils.isEmpty(input) && input.length() >= 2 && input.length() <= 10) {
                            commitUserInfo("", input, gender);
                            dialog.dismiss();
                        }
                    }
                })
                .negativeText(getString(R.string.cancle))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds a form map holding the stored token, an optional head key and a sex code. The
     * nickname is sent as a separate argument, with null turned into an empty string. Examples:
     * gender 1 sends "1", 0 sends "0", and 7 sends "2".
     */
    private void commitUserInfo(String avator, String nick, int gender) {
        Map<String, String> data = new HashMap<>();
        data.put("token", Sp.getSp(mContext, "user").get("token"));
        if (!TextUtils.isEmpty(avator)) {
            data.put("head", avator);
        }
        if (gender == 1) {
            data.put("sex", "1");
        } else if (gender == 0) {
            data.put("sex", "0");
        }else{
            data.put("sex", "2");
        }

        // A new network client is built for each call.
        Novate novate = new Novate.NetworkApiBuilder(mContext).build();
        UserApi userApi = novate.getRetrofit().create(UserApi.class);
        Observable<ResponseEntity<UpdateUserINfoBean>> observable = userApi.updateUserInfo(data
                , (nick == null ? "" : nick));
        RtHttp.with(mContext).setObservable(observable)
                .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<UpdateUserINfoBean>>() {
                    @Override
                    public void onNext(ResponseEntity<UpdateUserINfoBean> updateUserINfoBeanResponseEntity) {
                        // On success, the server's nickname, head and sex overwrite the stored
                        // values before the views are redrawn.
                        UpdateUserINfoBean data2 = updateUserINfoBeanResponseEntity.getData();
                        Sp user = Sp.getSp(mContext, "user");
                        user.put("nick", data2.getNickname())
                                .put("head", data2.getHead())
                                .putInt("sex", data2.getSex());
                        valueView(user);
                        Toast.makeText(mContext, "更新成功", Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    /**
     * No item is preselected (-1). Choosing an item sends the update at once, and the positive
     * button only closes the dialog.
     */
    private void showGenderSelectDialog() {
        new MaterialDialog.Builder(mContext)
                .title("请选择性别")
                .items(R.array.genderarray)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // List index 0 maps to code 1 and index 1 maps to code 0. Any other index
                        // leaves gender unchanged, so the stored value is re-sent.
                        switch (which) {
                            case 0:
                                gender = 1;
                                break;
                            case 1:
                                gender = 0;
                                break;
                        }
                        // The stored nickname is read so that a gender change does not clear it.
                        String nick = Sp.getSp(mContext, "user").get("nick");
                        commitUserInfo("", nick, gender);
                        return true;
                    }
                })
                .positiveText(getString(R.string.sure))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })

                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying picked items is handled; any other result code is ignored
        // silently.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The "no data" toast covers both a missing intent and a different request code.
            if (data != null && requestCode == REQUEST_CODE_SELEC_AVATOR) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                        data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // The local image is shown right away as a preview, before the upload
                    // finishes.
                    GlideHelper.setDefaultAvatorImage(mContext, images.get(0).path, apiAvatorIv);
                    // Without a token no upload is attempted. The user is told to retry and a new
                    // token is requested for the next try.
                    if (!TextUtils.isEmpty(uploadToken)) {
                        // AutoZone lets the upload SDK choose the region's upload hosts itself.
                        Configuration config = new Configuration.Builder()
                                .zone(AutoZone.autoZone)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                                .build();

                        UploadManager uploadManager = new UploadManager(config);
                        // The object key is "avator" followed by whole seconds and the stored
                        // mobile. For example, 1500123 ms gives 1500, and mobile "138" then gives
                        // "avator1500138". The trailing null uses the SDK's default upload
                        // options.
                        uploadManager.put(images.get(0).path, "avator" + System.currentTimeMillis() / 1000 + Sp.getSp(mContext, "user").get("mobile"), uploadToken, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()) {
                                            Log.e("qiniu", "Upload Success" + key);
                                            // The uploaded key becomes the new head value. The sex
                                            // sent with it is read from storage, not from the
                                            // gender field.
                                            avator = key;
                                            String nick = Sp.getSp(mContext, "user").get("nick");
                                            commitUserInfo(key, nick, Sp.getSp(mContext, "user").getInt("sex"));
                                        } else {
                                            Log.e("qiniu", "Upload Fail" + info.toString());
                                            Toast.makeText(PersonInfoActivity.this, "头像上传失败,请重试", Toast.LENGTH_SHORT).show();
                                            // A fresh token is fetched so that the next attempt
                                            // uses it.
                                            getUploadToken(Sp.getSp(mContext, "user").get("token"));
                                        }
                                    }
                                }, null
                        );
                    } else {
                        Toast.makeText(PersonInfoActivity.this, "头像上传失败,请重试", Toast.LENGTH_SHORT).show();
                        getUploadToken(Sp.getSp(mContext, "user").get("token"));
                    }

                }
            } else {
                Toast.makeText(PersonInfoActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * If a login token is present, it requests the upload token with no waiting dialog and stores
     * the result in uploadToken. A null token shows a prompt and opens LoginActivity instead. Only
     * null is checked, so an empty string still makes the request.
     */
    private void getUploadToken(String token) {
        if (token != null) {
            Novate novate = new Novate.NetworkApiBuilder(this).build();
            UserApi userApi = novate.getRetrofit().create(UserApi.class);
            Observable<ResponseEntity<QiniuBean>> observable = userApi.getQiniu(token);
            RtHttp.with(this).setShowWaitingDialog(false).setObservable(observable)
                    .subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<QiniuBean>>() {
                        @Override
                        public void onNext(ResponseEntity<QiniuBean> qiniuBeanResponseEntity) {
                            uploadToken = qiniuBeanResponseEntity.getData().getUptoken();
                        }
                    }));
        } else {
            Toast.makeText(this, "请登录后上传", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(mContext, LoginActivity.class));
        }

    }
}
