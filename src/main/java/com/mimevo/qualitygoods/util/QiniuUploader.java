package com.mimevo.qualitygoods.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mimevo.qualitygoods.bean.QiniuBean;
import com.mimevo.qualitygoods.net.ApiSubscriber;
import com.mimevo.qualitygoods.net.Novate;
import com.mimevo.qualitygoods.net.ResponseEntity;
import com.mimevo.qualitygoods.net.RtHttp;
import com.mimevo.qualitygoods.net.SubscriberOnNextListener;
import com.mimevo.qualitygoods.net.UserApi;
import com.lzy.imagepicker.bean.ImageItem;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.util.List;

import rx.Observable;

/**
 * 表单图片上传七牛 (售后申请, 退货物流, 留言反馈): each upload token starts a round in which every
 * selected image is uploaded again and its key is written at the image's index in keys. Completions
 * of an earlier round are dropped. The first failed upload of a submit fetches a new token and starts
 * over; a second one gives up. When every image of a round is up, the listener posts the form.
 */
public class QiniuUploader {
    private Context mContext;
    private List<ImageItem> images;
    private List<String> keys;
    private OnUploadedListener listener;
    private int uploadCount;
    private int round;
    private boolean retried;

    public interface OnUploadedListener {
        void onUploaded();
    }

    public QiniuUploader(Context context, List<ImageItem> images, List<String> keys, OnUploadedListener listener) {
        this.mContext = context;
        this.images = images;
        this.keys = keys;
        this.listener = listener;
    }

    /**
     * One submit: a failed upload is retried once, with a new token.
     */
    public void upload() {
        retried = false;
        getUploadToken(Sp.getSp(mContext, "user").get("token"));
    }

    /**
     * A null session token only shows a login prompt; nothing is uploaded.
     */
    private void getUploadToken(String token) {
        if (token != null) {
            Observable<ResponseEntity<QiniuBean>> observable = new Novate.NetworkApiBuilder(mContext).build().getRetrofit().create(UserApi.class).getQiniu(token);
            RtHttp.with(mContext).setShowWaitingDialog(false).setObservable(observable).subscriber(new ApiSubscriber<>(new SubscriberOnNextListener<ResponseEntity<QiniuBean>>() {
                @Override
                public void onNext(ResponseEntity<QiniuBean> qiniuBeanResponseEntity) {
                    // Assumes getData() is non-null. An empty token means no upload and no post.
                    String uploadToken = qiniuBeanResponseEntity.getData().getUptoken();
                    if (!TextUtils.isEmpty(uploadToken)) {
                        Configuration config = new Configuration.Builder().zone(AutoZone.autoZone).build();
                        UploadManager uploadManager = new UploadManager(config);
                        uploadCount = 0;
                        keys.clear();
                        final int thisRound = ++round;
                        int index = 0;
                        for (ImageItem item : images) {
                            final int finalI = index;
                            // A placeholder per image lets each completion write its key at its
                            // own index, whatever order the uploads finish in.
                            keys.add("");
                            // The key joins the user id, the image's index and the current
                            // milliseconds, so images of one round and repeat rounds get fresh keys.
                            uploadManager.put(item.path, String.valueOf(Sp.getSp(mContext, "user").getInt("uid")) + finalI + String.valueOf(System.currentTimeMillis()), uploadToken, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            // An upload of an earlier round counts no more.
                                            if (thisRound != round) {
                                                return;
                                            }
                                            if (info.isOK()) {
                                                //上传成功
                                                keys.set(finalI, key);
                                                uploadCount++;
                                                Log.e("qiniu", "Upload image Success" + uploadCount + "张" + String.valueOf(System.currentTimeMillis()));
                                                // Fires once, when the last of the selected images
                                                // reports success.
                                                if (uploadCount == images.size()) {
                                                    listener.onUploaded();
                                                }
                                            } else {
                                                //上传失败，重新获取token后重传
                                                Log.e("qiniu", "Upload image Fail" + info.toString());
                                                // A failed upload ends its round. The first one of a
                                                // submit fetches a new token and starts all uploads
                                                // again; a second one gives up.
                                                round++;
                                                if (!retried) {
                                                    retried = true;
                                                    getUploadToken(Sp.getSp(mContext, "user").get("token"));
                                                } else {
                                                    Toast.makeText(mContext, "图片上传失败,请重试", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                        }
                                    }, null
                            );
                            index++;
                        }
                    }
                }
            }));
        } else {
            Toast.makeText(mContext, "请登录后上传", Toast.LENGTH_SHORT).show();
        }
    }
}
