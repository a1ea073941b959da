package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMOfflinePushInfo (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the push settings a message was sent with.
 */
public class V2TIMOfflinePushInfo {
    private boolean disablePush;

    public boolean isDisablePush() {
        return disablePush;
    }
}
