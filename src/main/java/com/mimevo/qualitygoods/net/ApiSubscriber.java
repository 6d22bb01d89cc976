/*
 * Extends an RxJava Subscriber so that requests react in one shared way: an optional loading
 * dialog around the call, then on failure a LoadSir page, a toast and a call to onFail. mContext,
 * loadService and showWaitingDialog are package-private and start as null, null and false; with
 * those defaults no dialog, page or toast appears, and only the listener runs on success.
 */
package com.mimevo.qualitygoods.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.kingja.loadsir.core.LoadService;
import com.mimevo.qualitygoods.base.BaseActivity;
import com.mimevo.qualitygoods.callback.ErrorCallback;
import com.mimevo.qualitygoods.callback.TimeoutCallback;

import java.net.SocketTimeoutException;

import rx.Subscriber;

/**
 * 统一处理: 加载框, 失败提示, LoadSir 错误页; 成功(code 1, 100)才回调 onNext
 */
public class ApiSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "ApiSubscriber";
    private SubscriberOnNextListener<T> mListener;
    Context mContext;
    LoadService loadService;
    boolean showWaitingDialog;

    public ApiSubscriber(SubscriberOnNextListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public void onStart() {
        // Only a BaseActivity can show the dialog; any other context, or null, skips it.
        if (showWaitingDialog && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showLoadingDialog();
        }
    }

    @Override
    public void onNext(T t) {
        // Values that are not a ResponseEntity skip the code check and go straight to the
        // listener.
        if (t instanceof ResponseEntity) {
            ResponseEntity entity = (ResponseEntity) t;
            // 100: 有结果但不完整 (如物流暂无轨迹, 第三方账号未绑定)
            if (entity.getCode() != 1 && entity.getCode() != 100) {
                // For example, code 0 shows ErrorCallback, toasts msg, runs onFail and returns
                // without calling the listener.
                if (loadService != null) loadService.showCallback(ErrorCallback.class);
                toast(entity.getMsg());
                onFail();
                return;
            }
        }
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    @Override
    public void onCompleted() {
        // Both onCompleted and onError hide the dialog, because a stream ends with only one of the
        // two.
        hideDialog();
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
        hideDialog();
        if (loadService != null) {
            // A SocketTimeoutException gets the timeout page; any other throwable gets the error
            // page.
            loadService.showCallback(e instanceof SocketTimeoutException ? TimeoutCallback.class : ErrorCallback.class);
        }
        toast("网络异常");
        onFail();
    }

    /**
     * 失败(错误码或无应答)后调用; 需要收尾的页面(如加载更多)覆写
     */
    protected void onFail() {
    }

    private void hideDialog() {
        if (showWaitingDialog && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).hideLoadingDialog();
        }
    }

    private void toast(String msg) {
        // Skips the toast when no context is set or the message is null or empty, so a failure
        // code that arrives without a msg shows nothing.
        if (mContext != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
