package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMValueCallback (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the result of a call that returns a value.
 */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
