package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMDownloadCallback (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the result of a download, with its progress.
 */
public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
