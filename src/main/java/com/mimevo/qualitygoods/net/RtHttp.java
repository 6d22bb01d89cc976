/*
 * Runs a Retrofit observable with threading and lifecycle handling: callers chain with(),
 * setObservable() and any optional setters, then call subscriber() last, because it copies the
 * context, load service and dialog flag into the ApiSubscriber before subscribing. Work runs on
 * the io scheduler and results come back on the main thread.
 */
package com.mimevo.qualitygoods.net;

import android.content.Context;

import com.kingja.loadsir.core.LoadService;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求发起: RtHttp.with(this).setObservable(observable).subscriber(new ApiSubscriber<>(listener))
 */
public class RtHttp {
    private Context mContext;
    private Observable observable;
    private LoadService loadService;
    /**
     * The dialog is shown by default; setShowWaitingDialog(false) turns it off for background
     * calls.
     */
    private boolean showWaitingDialog = true;

    private RtHttp(Context context) {
        this.mContext = context;
    }

    public static RtHttp with(Context context) {
        return new RtHttp(context);
    }

    public RtHttp setObservable(Observable observable) {
        this.observable = observable;
        return this;
    }

    public RtHttp setLoadsir(LoadService loadService) {
        this.loadService = loadService;
        return this;
    }

    public RtHttp setShowWaitingDialog(boolean showWaitingDialog) {
        this.showWaitingDialog = showWaitingDialog;
        return this;
    }

    public void subscriber(ApiSubscriber subscriber) {
        subscriber.mContext = mContext;
        subscriber.loadService = loadService;
        subscriber.showWaitingDialog = showWaitingDialog;
        // setObservable must be called before this; otherwise observable is null here.
        Observable o = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // 页面销毁后不再回调
        if (mContext instanceof RxAppCompatActivity) {
            o = o.compose(((RxAppCompatActivity) mContext).bindUntilEvent(ActivityEvent.DESTROY));
        }
        o.subscribe(subscriber);
    }
}
