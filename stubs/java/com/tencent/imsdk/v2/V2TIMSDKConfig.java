package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMSDKConfig (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the settings the SDK is started with.
 */
public class V2TIMSDKConfig {
    int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
