package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMSendCallback (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the result of sending a message, with its progress.
 */
public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
