/*
 * In QiniuUploader this receives the whole parsed ResponseEntity, not only its data.
 */
package com.mimevo.qualitygoods.net;

/**
 * 请求成功回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);
}
