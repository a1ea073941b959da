package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMCallback (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the result of a call that returns nothing.
 */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
