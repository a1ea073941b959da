package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMOfflinePushManager (com.tencent.imsdk, served only in a version that needs
 * libImSDK.so and the IM server): keeps this device's push registration.
 */
public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    V2TIMOfflinePushConfig config;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            this.config = config;
        }
        V2TIMManager.succeed(callback);
    }
}
