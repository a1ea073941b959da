package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMOfflinePushConfig (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the push service registration of this device.
 */
public class V2TIMOfflinePushConfig {
    final long businessID;
    final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
